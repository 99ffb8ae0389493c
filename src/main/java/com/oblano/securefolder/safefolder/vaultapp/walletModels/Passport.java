package com.oblano.securefolder.safefolder.vaultapp.walletModels;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One passport record of the wallet. The screens read and write the public fields directly; the
 * whole object travels to the edit screen as a Serializable extra.
 */
@DatabaseTable(tableName = "tblPassport")
public class Passport implements Serializable {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "passportCardNumber")
    public String passportCardNumber;

    @DatabaseField(columnName = "givenName")
    public String givenName;

    @DatabaseField(columnName = "surname")
    public String surname;

    @DatabaseField(columnName = "passportNumber")
    public String passportNumber;

    @DatabaseField(columnName = "dateOfIssue")
    public String dateOfIssue;

    @DatabaseField(columnName = "dateOfExpiry")
    public String dateOfExpiry;

    @DatabaseField(columnName = "gender")
    public String gender;

    @DatabaseField(columnName = "dateOfBirth")
    public String dateOfBirth;

    @DatabaseField(columnName = "placeOfBirth")
    public String placeOfBirth;

    @DatabaseField(columnName = "authority")
    public String authority;

    @DatabaseField(columnName = "type")
    public String type;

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
    public Passport() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
