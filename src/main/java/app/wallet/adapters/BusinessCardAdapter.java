package app.wallet.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessCardDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessCard;

import java.util.List;

/**
 * Rows of the stored business card entries. A tap opens AddEditBusinessCardDetailsActivity in edit
 * mode, with the entry under "action_get_business_card_detail" and its id under
 * "action_getid_business_card", for result 1002.
 */
public class BusinessCardAdapter extends WalletAdapter<BusinessCard> {

    public BusinessCardAdapter(List<BusinessCard> items, Context context) {
        super(items, context, AddEditBusinessCardDetailsActivity.class, "action_get_business_card_detail", "action_getid_business_card", 1002);
    }

    @Override
    public String title(BusinessCard businessCard) {
        return businessCard.name;
    }

    @Override
    public String content(BusinessCard businessCard) {
        return businessCard.company;
    }

    @Override
    public int id(BusinessCard businessCard) {
        return businessCard.getId();
    }
}
