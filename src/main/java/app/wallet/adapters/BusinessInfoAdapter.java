package app.wallet.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBusinessInfoDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessInfo;

import java.util.List;

/**
 * Rows of the stored business info entries. A tap opens AddEditBusinessInfoDetailActivity in edit
 * mode, with the entry under "action_get_business_info_detail" and its id under
 * "action_getid_business_info", for result 1302.
 */
public class BusinessInfoAdapter extends WalletAdapter<BusinessInfo> {

    public BusinessInfoAdapter(List<BusinessInfo> items, Context context) {
        super(items, context, AddEditBusinessInfoDetailActivity.class, "action_get_business_info_detail", "action_getid_business_info", 1302);
    }

    @Override
    public String title(BusinessInfo businessInfo) {
        return businessInfo.company;
    }

    @Override
    public String content(BusinessInfo businessInfo) {
        return businessInfo.businessStatus;
    }

    @Override
    public int id(BusinessInfo businessInfo) {
        return businessInfo.getId();
    }
}
