/*
 * Opens the app's single SQLite file through ORMLite and hands out one Dao per entity. The open
 * helper calls onCreate for a new file and onUpgrade when the stored version is lower than
 * DATABASE_VERSION; both walk TABLES and create each table that does not exist yet. Each getter
 * fills its private field on the first call through lookupDao, which turns ORMLite's checked
 * SQLException into Android's unchecked one, and returns that same Dao afterwards.
 * OpenHelperManager shares one helper instance among its users, so these cached Daos are shared as
 * well until the last user releases the helper.
 */
package com.oblano.securefolder.safefolder.vaultapp.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.oblano.securefolder.safefolder.vaultapp.model.AppListInfo;
import com.oblano.securefolder.safefolder.vaultapp.model.Contacts;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMovie;
import com.oblano.securefolder.safefolder.vaultapp.model.HideMusic;
import com.oblano.securefolder.safefolder.vaultapp.model.HidePhoto;
import com.oblano.securefolder.safefolder.vaultapp.model.Intruder;
import com.oblano.securefolder.safefolder.vaultapp.model.Notepad;
import com.oblano.securefolder.safefolder.vaultapp.model.ToDoList;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.ATM;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BankAccount;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessCard;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.BusinessInfo;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.CreditCard;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Ecommerce;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.EmailAccount;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.GeneralPurpose;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.HealthandHygiene;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.IdCard;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Insurance;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.License;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.Passport;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.SocialNetwork;
import com.oblano.securefolder.safefolder.vaultapp.walletModels.WebAccount;

import java.sql.SQLException;

/**
 * The app's one database, purplesafefolder.db, with a table for every entity. Obtain it through
 * OpenHelperManager.getHelper(context, DatabaseHelper.class) and give it back with releaseHelper().
 * Each Dao is made on first use and kept; a failure to make one is thrown as the unchecked
 * android.database.SQLException, so callers need no try.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * The backup service and the restore code copy this file by name.
     */
    private static final String DATABASE_NAME = "purplesafefolder.db";
    /**
     * Raising this makes onUpgrade run on existing installs. That only creates missing tables, so
     * a column added to an existing entity is not added to its table.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Every table, created in onCreate and, if missing, in onUpgrade.
     */
    private static final Class<?>[] TABLES = {
            AppListInfo.class, Contacts.class, HideMovie.class, HideMusic.class, HidePhoto.class,
            Intruder.class, Notepad.class, ToDoList.class,
            ATM.class, BankAccount.class, BusinessCard.class, BusinessInfo.class, CreditCard.class,
            Ecommerce.class, EmailAccount.class, GeneralPurpose.class, HealthandHygiene.class,
            IdCard.class, Insurance.class, License.class, Passport.class, SocialNetwork.class,
            WebAccount.class
    };

    /**
     * Each Dao field stays null until its getter first succeeds; this class reads them only
     * through those getters.
     */
    private Dao<Notepad, Integer> notepadDao;
    private Dao<Contacts, Integer> contactsDao;
    private Dao<ToDoList, Integer> todoModelDao;
    private Dao<AppListInfo, Integer> appListInfoDao;
    private Dao<HidePhoto, Integer> hidePhotosDao;
    private Dao<HideMovie, Integer> hideMoviesDao;
    private Dao<HideMusic, Integer> hideMusicDao;
    private Dao<Intruder, Integer> intruderDao;
    private Dao<ATM, Integer> atmDao;
    private Dao<BankAccount, Integer> bankAccountDao;
    private Dao<BusinessCard, Integer> businessCardDao;
    private Dao<BusinessInfo, Integer> businessInfoDao;
    private Dao<CreditCard, Integer> creditCardDao;
    private Dao<Ecommerce, Integer> eCommerceDao;
    private Dao<EmailAccount, Integer> emailAccountDao;
    private Dao<GeneralPurpose, Integer> generalPurposeDao;
    private Dao<HealthandHygiene, Integer> healthAndHygieneDao;
    private Dao<IdCard, Integer> idCardDao;
    private Dao<Insurance, Integer> insuranceDao;
    private Dao<License, Integer> licenseDao;
    private Dao<Passport, Integer> passportDao;
    private Dao<SocialNetwork, Integer> socialNetworkDao;
    private Dao<WebAccount, Integer> webAccountDao;

    public DatabaseHelper(Context context) {
        // The file name and version go to the SQLite open helper, which compares the version with
        // the one stored in the file; null as the factory keeps the default cursor factory.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // createTableIfNotExists skips tables that are already present, so onUpgrade can run
            // this same loop over a database that already has some of them. A new entity needs its
            // class in TABLES as well as a getter below, or its table is never made.
            for (Class<?> table : TABLES) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // onCreate cannot throw a checked exception, so the failure is rethrown unchecked and
            // the database open that triggered it fails with it.
            throw new android.database.SQLException("Could not create the tables", e);
        }
    }

    /**
     * Keeps every row: it only adds the tables that the old version lacked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // For example, going from version 1 to 2 after adding an entity class to TABLES creates
        // only that entity's table, and every existing table and row stays as it was.
        onCreate(database, connectionSource);
    }

    /**
     * getDao without the checked exception.
     */
    private <T> Dao<T, Integer> lookupDao(Class<T> clazz) {
        try {
            // Every Dao here is typed with an Integer id, so the generic result fits only entities
            // whose id field is an Integer.
            return getDao(clazz);
        } catch (SQLException e) {
            // The message names the entity, for example "Could not get the Dao for Passport", and
            // keeps the ORMLite error as its cause.
            throw new android.database.SQLException("Could not get the Dao for " + clazz.getSimpleName(), e);
        }
    }

    public Dao<Notepad, Integer> getNotepadDao() {
        // When lookupDao throws, the field stays null, so the next call tries again and never
        // returns a half-made Dao.
        if (notepadDao == null) {
            notepadDao = lookupDao(Notepad.class);
        }
        return notepadDao;
    }

    /**
     * AddEditContactDetailsActivity calls this in onCreate, and every screen that holds the same
     * helper gets this one instance.
     */
    public Dao<Contacts, Integer> getContactsDao() {
        if (contactsDao == null) {
            contactsDao = lookupDao(Contacts.class);
        }
        return contactsDao;
    }

    public Dao<ToDoList, Integer> getTodoModelDao() {
        if (todoModelDao == null) {
            todoModelDao = lookupDao(ToDoList.class);
        }
        return todoModelDao;
    }

    public Dao<AppListInfo, Integer> getAppListInfoDao() {
        if (appListInfoDao == null) {
            appListInfoDao = lookupDao(AppListInfo.class);
        }
        return appListInfoDao;
    }

    public Dao<HidePhoto, Integer> gethidePhotosDao() {
        if (hidePhotosDao == null) {
            hidePhotosDao = lookupDao(HidePhoto.class);
        }
        return hidePhotosDao;
    }

    public Dao<HideMovie, Integer> gethideMoviesDao() {
        if (hideMoviesDao == null) {
            hideMoviesDao = lookupDao(HideMovie.class);
        }
        return hideMoviesDao;
    }

    public Dao<HideMusic, Integer> getHideMusicDao() {
        if (hideMusicDao == null) {
            hideMusicDao = lookupDao(HideMusic.class);
        }
        return hideMusicDao;
    }

    public Dao<Intruder, Integer> getIntruderDao() {
        if (intruderDao == null) {
            intruderDao = lookupDao(Intruder.class);
        }
        return intruderDao;
    }

    /**
     * From here to the end the getters serve the wallet entity tables, the second group in TABLES,
     * with the same first-call caching.
     */
    public Dao<ATM, Integer> getAtmIntegerDao() {
        if (atmDao == null) {
            atmDao = lookupDao(ATM.class);
        }
        return atmDao;
    }

    public Dao<BankAccount, Integer> getBankAccountIntegerDao() {
        if (bankAccountDao == null) {
            bankAccountDao = lookupDao(BankAccount.class);
        }
        return bankAccountDao;
    }

    public Dao<BusinessCard, Integer> getBusinessCardIntegerDao() {
        if (businessCardDao == null) {
            businessCardDao = lookupDao(BusinessCard.class);
        }
        return businessCardDao;
    }

    public Dao<BusinessInfo, Integer> getBusinessInfoIntegerDao() {
        if (businessInfoDao == null) {
            businessInfoDao = lookupDao(BusinessInfo.class);
        }
        return businessInfoDao;
    }

    /**
     * CreditCardAdapter shows CreditCard objects, the entity this Dao reads and writes.
     */
    public Dao<CreditCard, Integer> getCreditCardIntegerDao() {
        if (creditCardDao == null) {
            creditCardDao = lookupDao(CreditCard.class);
        }
        return creditCardDao;
    }

    public Dao<Ecommerce, Integer> geteCommerceIntegerDao() {
        if (eCommerceDao == null) {
            eCommerceDao = lookupDao(Ecommerce.class);
        }
        return eCommerceDao;
    }

    public Dao<EmailAccount, Integer> getEmailAccountIntegerDao() {
        if (emailAccountDao == null) {
            emailAccountDao = lookupDao(EmailAccount.class);
        }
        return emailAccountDao;
    }

    public Dao<GeneralPurpose, Integer> getGeneralPurposeIntegerDao() {
        if (generalPurposeDao == null) {
            generalPurposeDao = lookupDao(GeneralPurpose.class);
        }
        return generalPurposeDao;
    }

    public Dao<HealthandHygiene, Integer> getHealthAndHygieneIntegerDao() {
        if (healthAndHygieneDao == null) {
            healthAndHygieneDao = lookupDao(HealthandHygiene.class);
        }
        return healthAndHygieneDao;
    }

    public Dao<IdCard, Integer> getIdCardIntegerDao() {
        if (idCardDao == null) {
            idCardDao = lookupDao(IdCard.class);
        }
        return idCardDao;
    }

    public Dao<Insurance, Integer> getInsuranceIntegerDao() {
        if (insuranceDao == null) {
            insuranceDao = lookupDao(Insurance.class);
        }
        return insuranceDao;
    }

    public Dao<License, Integer> getLicenseIntegerDao() {
        if (licenseDao == null) {
            licenseDao = lookupDao(License.class);
        }
        return licenseDao;
    }

    public Dao<Passport, Integer> getPassportIntegerDao() {
        if (passportDao == null) {
            passportDao = lookupDao(Passport.class);
        }
        return passportDao;
    }

    public Dao<SocialNetwork, Integer> getSocialNetworkIntegerDao() {
        if (socialNetworkDao == null) {
            socialNetworkDao = lookupDao(SocialNetwork.class);
        }
        return socialNetworkDao;
    }

    public Dao<WebAccount, Integer> getWebAccountIntegerDao() {
        if (webAccountDao == null) {
            webAccountDao = lookupDao(WebAccount.class);
        }
        // A helper built again after the last releaseHelper starts with all these fields null, so
        // its Daos are fetched anew.
        return webAccountDao;
    }
}
