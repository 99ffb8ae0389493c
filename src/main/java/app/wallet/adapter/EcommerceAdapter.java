package app.wallet.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditEcommerceDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Ecommerce;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored e-commerce entries. A tap opens AddEditEcommerceDetailActivity in edit mode,
 * with the entry under "action_get_ecommerce_detail" and its id under "action_getid_ecommerce", for
 * result 1102.
 */
public class EcommerceAdapter extends WalletAdapter<Ecommerce> {

    public EcommerceAdapter(List<Ecommerce> items, Context context) {
        super(items, context, AddEditEcommerceDetailActivity.class, "action_get_ecommerce_detail", "action_getid_ecommerce", 1102);
    }

    @Override
    public String title(Ecommerce ecommerce) {
        return ecommerce.cardName;
    }

    @Override
    public String content(Ecommerce ecommerce) {
        return ecommerce.username;
    }

    @Override
    public int id(Ecommerce ecommerce) {
        return ecommerce.getId();
    }
}
