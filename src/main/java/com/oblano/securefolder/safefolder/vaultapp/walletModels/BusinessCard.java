package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One business card record of the wallet. The screens read and write the public fields directly;
 * the whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblBusinessCard")
public class BusinessCard implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "name")
    public String name;

    @DatabaseField(columnName = "company")
    public String company;

    @DatabaseField(columnName = "cell")
    public String cell;

    @DatabaseField(columnName = "fax")
    public String fax;

    @DatabaseField(columnName = "email")
    public String email;

    @DatabaseField(columnName = "address")
    public String address;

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
    public BusinessCard() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
