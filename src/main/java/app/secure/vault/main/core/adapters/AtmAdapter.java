package app.secure.vault.main.core.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditAtmDetailsActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored ATM card entries. A tap opens AddEditAtmDetailsActivity in edit mode, with the
 * entry under "action_get_atm_detail" and its id under "action_getid_atm", for result 102.
 */
public class AtmAdapter extends WalletAdapter<ATM> {

    public AtmAdapter(List<ATM> items, Context context) {
        super(items, context, AddEditAtmDetailsActivity.class, "action_get_atm_detail", "action_getid_atm", 102);
    }

    @Override
    public String title(ATM atm) {
        return atm.cardName;
    }

    @Override
    public String content(ATM atm) {
        return atm.bankName;
    }

    @Override
    public int id(ATM atm) {
        return atm.getId();
    }
}
