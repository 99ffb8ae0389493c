package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One contact kept in the vault: a name and a phone number. The list sorts and indexes on the
 * first letter of the name.
 */
@DatabaseTable(tableName = "tblContacts")
public class Contacts {

    /**
     * generatedId lets the database assign the id on create. Update and delete match rows by it.
     */
    @DatabaseField(columnName = "contactId", generatedId = true)
    private int contactId;

    @DatabaseField(columnName = "contactName")
    public String contactName;

    @DatabaseField(columnName = "contactNumber")
    public String contactNumber;

    /**
     * ORMLite needs a no-argument constructor to build rows it reads back from the table.
     */
    public Contacts() {
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }
}
