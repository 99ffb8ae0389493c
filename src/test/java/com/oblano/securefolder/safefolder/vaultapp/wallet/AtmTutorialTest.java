/*
 * Checks that the ATM list and form screens lay a showcase hint over themselves the first time and
 * not again. Each check builds a fresh activity and waits in hint() past the hint's delay. It then
 * finds the first MaterialShowcaseView in the window's view tree and reads its first TextView.
 * tap() sends a touch to the showcase. The seen state outlives the activity: a second build of the
 * same screen, with the same intent, finds no hint.
 */
package com.oblano.securefolder.safefolder.vaultapp.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblano.securefolder.safefolder.vaultapp.R;
import com.oblano.securefolder.safefolder.vaultapp.VaultTest;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;

import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * The ATM screens' tutorial hints: each is laid over its screen the first time, and never again once seen.
 */
public class AtmTutorialTest extends VaultTest {

    @Test
    public void listHintOnThePlusShowsOnce() {
        // The first list build shows the add hint. A second build within the same test shows none.
        assertTrue(hint(Robolectric.buildActivity(ViewAtmDetailActivity.class).setup().get()).startsWith("You can add ATM"));
        assertNull(hint(Robolectric.buildActivity(ViewAtmDetailActivity.class).setup().get()));
    }

    @Test
    public void formHintsShowOnceEach() throws Exception {
        Activity adding = Robolectric.buildActivity(AddEditAtmDetailsActivity.class).setup().get();
        assertTrue(hint(adding).startsWith("Click \" ✓ \""));
        // After the hint is tapped away, a new add form finds no showcase.
        tap(adding);
        assertNull(hint(Robolectric.buildActivity(AddEditAtmDetailsActivity.class).setup().get()));

        // Edit mode, from a row of the list: a two-step sequence, on update and then on delete.
        ATM atm = new ATM();
        atm.cardName = "Visa";
        // A stored row gives the list a position 0 to click, and the click is what leads into edit
        // mode.
        db().getAtmIntegerDao().create(atm);
        Activity list = Robolectric.buildActivity(ViewAtmDetailActivity.class).setup().get();
        idle(100);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent the list started carries the clicked row, so building the form with it opens
        // edit mode rather than add mode.
        Intent edit = nextStarted(list);
        Activity editing = Robolectric.buildActivity(AddEditAtmDetailsActivity.class, edit).setup().get();
        assertTrue(hint(editing).startsWith("You can edit"));
        // Each tap on the same activity moves the sequence on: first the edit hint, then the
        // delete hint, then nothing.
        tap(editing);
        assertTrue(hint(editing).startsWith("You can permanently delete"));
        tap(editing);
        assertNull(hint(editing));
        assertNull(hint(Robolectric.buildActivity(AddEditAtmDetailsActivity.class, edit).setup().get()));
    }

    /** The text of the hint laid over the activity once its delay has passed, or null if none. */
    private static String hint(Activity activity) {
        // Waits 1500 ms so a delayed hint has been added. Looking any earlier would find no
        // showcase and return null.
        idle(1500);
        MaterialShowcaseView showcase = find(activity.getWindow().getDecorView(), MaterialShowcaseView.class);
        if (showcase == null) {
            return null;
        }
        assertEquals(View.VISIBLE, showcase.getVisibility());
        // Takes the first TextView under the showcase, depth first, as the hint's text. Callers
        // compare only its start.
        return find(showcase, TextView.class).getText().toString();
    }

    private static void tap(Activity activity) {
        MaterialShowcaseView showcase = find(activity.getWindow().getDecorView(), MaterialShowcaseView.class);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and the same point inside the showcase make a tap.
        showcase.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        showcase.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The first view of the given type in the tree, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is tested first, so a matching root is returned without searching its
        // children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
