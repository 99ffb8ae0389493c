package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One ATM card record of the wallet. The screens read and write the public fields directly; the
 * whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblATM")
public class ATM implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "cardName")
    public String cardName;

    @DatabaseField(columnName = "bankName")
    public String bankName;

    @DatabaseField(columnName = "pin")
    public String pin;

    @DatabaseField(columnName = "holderName")
    public String holderName;

    @DatabaseField(columnName = "cardNumber")
    public String cardNumber;

    @DatabaseField(columnName = "accountNumber")
    public String accountNumber;

    @DatabaseField(columnName = "phoneNumber")
    public String phoneNumber;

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
    public ATM() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
