package app.wallet.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditCreditCardDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.CreditCard;

import java.util.List;

/**
 * Rows of the stored credit card entries. A tap opens AddEditCreditCardDetailActivity in edit mode,
 * with the entry under "action_get_credit_card_detail" and its id under "action_getid_credit_card",
 * for result 302.
 */
public class CreditCardAdapter extends WalletAdapter<CreditCard> {

    public CreditCardAdapter(List<CreditCard> items, Context context) {
        super(items, context, AddEditCreditCardDetailActivity.class, "action_get_credit_card_detail", "action_getid_credit_card", 302);
    }

    @Override
    public String title(CreditCard creditCard) {
        return creditCard.cardName;
    }

    @Override
    public String content(CreditCard creditCard) {
        return creditCard.cardNumber;
    }

    @Override
    public int id(CreditCard creditCard) {
        return creditCard.getId();
    }
}
