package app.vault.shared.common.core.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditWebAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.WebAccount;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored web account entries. A tap opens AddEditWebAccountDetailActivity in edit mode,
 * with the entry under "action_get_web_account_detail" and its id under "action_getid_web_account",
 * for result 1202.
 */
public class WebAccountAdapter extends WalletAdapter<WebAccount> {

    public WebAccountAdapter(List<WebAccount> items, Context context) {
        super(items, context, AddEditWebAccountDetailActivity.class, "action_get_web_account_detail", "action_getid_web_account", 1202);
    }

    @Override
    public String title(WebAccount webAccount) {
        return webAccount.websiteName;
    }

    @Override
    public String content(WebAccount webAccount) {
        return webAccount.username;
    }

    @Override
    public int id(WebAccount webAccount) {
        return webAccount.getId();
    }
}
