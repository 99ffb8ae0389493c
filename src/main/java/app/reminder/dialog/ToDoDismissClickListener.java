package app.reminder.dialog;

import android.view.View;

import com.oblano.securefolder.safefolder.vaultapp.toDoList.ToDoListActivity;

// ToDoListActivity 대화 상자 닫기 listener리스너
public class ToDoDismissClickListener implements View.OnClickListener {
    public final ToDoListActivity activity;
    public ToDoDismissClickListener(ToDoListActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the activity's current dialog; dialog must be set before the click arrives.
     */
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
