package app.vault.core.main.base.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditIdCardDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.IdCard;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored ID card entries. A tap opens AddEditIdCardDetailActivity in edit mode, with
 * the entry under "action_get_id_card_detail" and its id under "action_getid_id_card", for result
 * 402.
 */
public class IdCardAdapter extends WalletAdapter<IdCard> {

    public IdCardAdapter(List<IdCard> items, Context context) {
        super(items, context, AddEditIdCardDetailActivity.class, "action_get_id_card_detail", "action_getid_id_card", 402);
    }

    @Override
    public String title(IdCard idCard) {
        return idCard.cardName;
    }

    @Override
    public String content(IdCard idCard) {
        return idCard.idNumber;
    }

    @Override
    public int id(IdCard idCard) {
        return idCard.getId();
    }
}
