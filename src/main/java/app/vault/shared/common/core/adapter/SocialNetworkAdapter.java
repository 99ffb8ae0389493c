package app.vault.shared.common.core.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditSocialNetworkDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.SocialNetwork;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored social network entries. A tap opens AddEditSocialNetworkDetailActivity in edit
 * mode, with the entry under "action_get_social_nework_detail" and its id under
 * "action_getid_social_network", for result 902.
 */
public class SocialNetworkAdapter extends WalletAdapter<SocialNetwork> {

    public SocialNetworkAdapter(List<SocialNetwork> items, Context context) {
        super(items, context, AddEditSocialNetworkDetailActivity.class, "action_get_social_nework_detail", "action_getid_social_network", 902);
    }

    @Override
    public String title(SocialNetwork socialNetwork) {
        return socialNetwork.title;
    }

    @Override
    public String content(SocialNetwork socialNetwork) {
        return socialNetwork.username;
    }

    @Override
    public int id(SocialNetwork socialNetwork) {
        return socialNetwork.getId();
    }
}
