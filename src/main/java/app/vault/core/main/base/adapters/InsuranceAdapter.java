package app.vault.core.main.base.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditInsuranceDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Insurance;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored insurance entries. A tap opens AddEditInsuranceDetailActivity in edit mode,
 * with the entry under "action_get_insurance_detail" and its id under "action_getid_insurance", for
 * result 702.
 */
public class InsuranceAdapter extends WalletAdapter<Insurance> {

    public InsuranceAdapter(List<Insurance> items, Context context) {
        super(items, context, AddEditInsuranceDetailActivity.class, "action_get_insurance_detail", "action_getid_insurance", 702);
    }

    @Override
    public String title(Insurance insurance) {
        return insurance.cardName;
    }

    @Override
    public String content(Insurance insurance) {
        return insurance.companyName;
    }

    @Override
    public int id(Insurance insurance) {
        return insurance.getId();
    }
}
