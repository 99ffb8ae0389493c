package app.vault.shared.common.core.adapter;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditLicenseDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.License;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored license entries. A tap opens AddEditLicenseDetailActivity in edit mode, with
 * the entry under "action_get_license_detail" and its id under "action_getid_license", for result
 * 502.
 */
public class LicenseAdapter extends WalletAdapter<License> {

    public LicenseAdapter(List<License> items, Context context) {
        super(items, context, AddEditLicenseDetailActivity.class, "action_get_license_detail", "action_getid_license", 502);
    }

    @Override
    public String title(License license) {
        return license.licenseName;
    }

    @Override
    public String content(License license) {
        return license.licenseHolder;
    }

    @Override
    public int id(License license) {
        return license.getId();
    }
}
