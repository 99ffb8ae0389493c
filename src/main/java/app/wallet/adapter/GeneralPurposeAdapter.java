package app.wallet.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditGeneralPurposeDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.GeneralPurpose;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored general purpose entries. A tap opens AddEditGeneralPurposeDetailActivity in
 * edit mode, with the entry under "action_get_general_purpose_detail" and its id under
 * "action_getid_general_purpose", for result 1402.
 */
public class GeneralPurposeAdapter extends WalletAdapter<GeneralPurpose> {

    public GeneralPurposeAdapter(List<GeneralPurpose> items, Context context) {
        super(items, context, AddEditGeneralPurposeDetailActivity.class, "action_get_general_purpose_detail", "action_getid_general_purpose", 1402);
    }

    @Override
    public String title(GeneralPurpose generalPurpose) {
        return generalPurpose.title;
    }

    @Override
    public String content(GeneralPurpose generalPurpose) {
        return generalPurpose.custom1;
    }

    @Override
    public int id(GeneralPurpose generalPurpose) {
        return generalPurpose.getId();
    }
}
