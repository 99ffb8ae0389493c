package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One general-purpose record of the wallet: a title and up to seven free fields. The screens read
 * and write the public fields directly; the whole object travels to the edit screen as a
 * Serializable extra.
 */
@DatabaseTable(tableName = "tblGeneralPurpose")
public class GeneralPurpose implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "title")
    public String title;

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

    @DatabaseField(columnName = "custom6")
    public String custom6;

    @DatabaseField(columnName = "custom7")
    public String custom7;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back from the table.
     */
    public GeneralPurpose() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
