package app.wallet.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEmailAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.EmailAccount;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored e-mail account entries. A tap opens AddEditEmailAccountDetailActivity in edit
 * mode, with the entry under "action_get_email_account_detail" and its id under
 * "action_getid_email_account", for result 802.
 */
public class EmailAccountAdapter extends WalletAdapter<EmailAccount> {

    public EmailAccountAdapter(List<EmailAccount> items, Context context) {
        super(items, context, AddEditEmailAccountDetailActivity.class, "action_get_email_account_detail", "action_getid_email_account", 802);
    }

    @Override
    public String title(EmailAccount emailAccount) {
        return emailAccount.title;
    }

    @Override
    public String content(EmailAccount emailAccount) {
        return emailAccount.userId;
    }

    @Override
    public int id(EmailAccount emailAccount) {
        return emailAccount.getId();
    }
}
