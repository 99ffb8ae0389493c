package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One bank account record of the wallet. The screens read and write the public fields directly; the
 * whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblBankAccount")
public class BankAccount implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "bankName")
    public String bankName;

    @DatabaseField(columnName = "accountNumber")
    public String accountNumber;

    @DatabaseField(columnName = "accountHolder")
    public String accountHolder;

    @DatabaseField(columnName = "accountType")
    public String accountType;

    @DatabaseField(columnName = "pin")
    public String pin;

    @DatabaseField(columnName = "email")
    public String email;

    @DatabaseField(columnName = "motherName")
    public String motherName;

    @DatabaseField(columnName = "surname")
    public String surname;

    @DatabaseField(columnName = "sortCode")
    public String sortCode;

    @DatabaseField(columnName = "swiftCode")
    public String swiftCode;

    @DatabaseField(columnName = "abaRoutingNumber")
    public String abaRoutingNumber;

    @DatabaseField(columnName = "pin2")
    public String pin2;

    @DatabaseField(columnName = "url")
    public String url;

    @DatabaseField(columnName = "custom1")
    public String custom1;

    @DatabaseField(columnName = "custom2")
    public String custom2;

    @DatabaseField(columnName = "custom3")
    public String custom3;

    @DatabaseField(columnName = "custom4")
    public String custom4;

    @DatabaseField(columnName = "custom5")
    public String custom5;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back from the table.
     */
    public BankAccount() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
