package app.vault.core.main.base.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditHealthAndHygieneDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.HealthandHygiene;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored health and hygiene entries. A tap opens AddEditHealthAndHygieneDetailActivity
 * in edit mode, with the entry under "action_get_health-and_hygiene_detail" and its id under
 * "action_getid_health_hygiene", for result 1502.
 */
public class HealthAndHygieneAdapter extends WalletAdapter<HealthandHygiene> {

    public HealthAndHygieneAdapter(List<HealthandHygiene> items, Context context) {
        super(items, context, AddEditHealthAndHygieneDetailActivity.class, "action_get_health-and_hygiene_detail", "action_getid_health_hygiene", 1502);
    }

    @Override
    public String title(HealthandHygiene healthandHygiene) {
        return healthandHygiene.cardTitle;
    }

    @Override
    public String content(HealthandHygiene healthandHygiene) {
        return healthandHygiene.idNumber;
    }

    @Override
    public int id(HealthandHygiene healthandHygiene) {
        return healthandHygiene.getId();
    }
}
