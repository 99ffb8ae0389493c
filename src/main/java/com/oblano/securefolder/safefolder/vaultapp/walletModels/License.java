package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One licence record of the wallet. The screens read and write the public fields directly; the
 * whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblLicense")
public class License implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "licenseName")
    public String licenseName;

    @DatabaseField(columnName = "licenseHolder")
    public String licenseHolder;

    @DatabaseField(columnName = "idNumber")
    public String idNumber;

    @DatabaseField(columnName = "cityLocation")
    public String cityLocation;

    @DatabaseField(columnName = "dateIssued")
    public String dateIssued;

    @DatabaseField(columnName = "expirationDate")
    public String expirationDate;

    @DatabaseField(columnName = "nic")
    public String nic;

    @DatabaseField(columnName = "stateProvince")
    public String stateProvince;

    @DatabaseField(columnName = "licenseClass")
    public String licenseClass;

    @DatabaseField(columnName = "phoneNumber")
    public String phoneNumber;

    @DatabaseField(columnName = "address")
    public String address;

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
    public License() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
