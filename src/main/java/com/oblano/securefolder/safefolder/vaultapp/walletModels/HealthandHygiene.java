package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One health and hygiene card record of the wallet. The screens read and write the public fields
 * directly; the whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblHealthAndHygiene")
public class HealthandHygiene implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "cardTitle")
    public String cardTitle;

    @DatabaseField(columnName = "idNumber")
    public String idNumber;

    @DatabaseField(columnName = "bloodGroup")
    public String bloodGroup;

    @DatabaseField(columnName = "plan")
    public String plan;

    @DatabaseField(columnName = "telephone")
    public String telephone;

    @DatabaseField(columnName = "infectionAllergy")
    public String infectionAllergy;

    @DatabaseField(columnName = "healthNumber")
    public String healthNumber;

    @DatabaseField(columnName = "emergencyNumber")
    public String emergencyNumber;

    @DatabaseField(columnName = "url")
    public String url;

    @DatabaseField(columnName = "username")
    public String username;

    @DatabaseField(columnName = "password")
    public String password;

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
    public HealthandHygiene() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
