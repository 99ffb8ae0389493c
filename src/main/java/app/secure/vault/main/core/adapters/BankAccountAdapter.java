package app.secure.vault.main.core.adapters;

import android.content.Context;

import com.oblano.securefolder.safefolder.vaultapp.wallet.AddEditBankAccountDetailActivity;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BankAccount;

import java.util.List;

import app.wallet.adapters.WalletAdapter;

/**
 * Rows of the stored bank account entries. A tap opens AddEditBankAccountDetailActivity in edit
 * mode, with the entry under "action_get_bank_account_detail" and its id under
 * "action_getid_bank_account", for result 202.
 */
public class BankAccountAdapter extends WalletAdapter<BankAccount> {

    public BankAccountAdapter(List<BankAccount> items, Context context) {
        super(items, context, AddEditBankAccountDetailActivity.class, "action_get_bank_account_detail", "action_getid_bank_account", 202);
    }

    @Override
    public String title(BankAccount bankAccount) {
        return bankAccount.bankName;
    }

    @Override
    public String content(BankAccount bankAccount) {
        return bankAccount.accountNumber;
    }

    @Override
    public int id(BankAccount bankAccount) {
        return bankAccount.getId();
    }
}
