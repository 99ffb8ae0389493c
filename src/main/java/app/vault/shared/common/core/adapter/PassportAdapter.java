package app.vault.shared.common.core.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditPassportDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Passport;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored passport entries. A tap opens AddEditPassportDetailActivity in edit mode, with
 * the entry under "action_get_passport_detail" and its id under "action_getid_passport", for result
 * 602.
 */
public class PassportAdapter extends WalletAdapter<Passport> {

    public PassportAdapter(List<Passport> items, Context context) {
        super(items, context, AddEditPassportDetailActivity.class, "action_get_passport_detail", "action_getid_passport", 602);
    }

    @Override
    public String title(Passport passport) {
        return passport.givenName;
    }

    @Override
    public String content(Passport passport) {
        return passport.passportNumber;
    }

    @Override
    public int id(Passport passport) {
        return passport.getId();
    }
}
