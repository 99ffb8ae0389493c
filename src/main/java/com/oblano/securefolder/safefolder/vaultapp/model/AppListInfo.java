/*
 * ORMLite-mapped entry for an app, or for an entry known only by name, with lock state, version
 * strings and a sort priority. An entry counts as an app when packageName is non-empty. equals and
 * hashCode then key on the package name, and otherwise on appName, so the two kinds never match
 * each other. compareTo orders by descending priority, then by lock state, then by appName.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class AppListInfo implements Serializable, Comparable<AppListInfo> {
    /**
     * Sort ranks from 1 to 8, alternating an apps value and a category value. compareTo puts
     * higher numbers first, so setting entries come before important, system and normal ones.
     */
    public static final int PRIORITY_NORMAL_APPS = 1;

    public static final int PRIORITY_NORMAL_CATEGORY = 2;

    public static final int PRIORITY_SYSTEM_APPS = 3;

    public static final int PRIORITY_SYSTEM_CATEGORY = 4;
    public static final int PRIORITY_IMPORTANT_APPS = 5;
    public static final int PRIORITY_IMPORTANT_CATEGORY = 6;

    public static final int PRIORITY_SETTING_APPS = 7;
    public static final int PRIORITY_SETTING_CATEGORY = 8;

    /**
     * uniqueCombo on this single field makes package_name unique on its own in the schema ORMLite
     * generates.
     */
    @DatabaseField(columnName = "package_name", uniqueCombo = true)
    public String packageName;

    @DatabaseField(columnName = "app_name")
    public String appName;

    @DatabaseField(columnName = "islocked")
    public Boolean isLocked;

    @DatabaseField(columnName = "version_code")
    public String versionCode;
    @DatabaseField(columnName = "version_name")
    public String verionName;
    @DatabaseField(columnName = "priority")
    public int priority;

    public AppListInfo() {
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }

        if (!(o instanceof AppListInfo)) {
            return false;
        }

        final AppListInfo t = (AppListInfo) o;

        // An app and a non-app entry are never equal, even when a name matches.
        if (isApp() != t.isApp()) {
            return false;
        }

        if (!isApp()) {
            // A null key makes the result false.
            return appName != null && appName.equals(t.appName);
        } else {
            return packageName != null && packageName.equals(t.packageName);
        }
    }

    public String getAppName() {
        return appName;
    }

    public Boolean getLocked() {
        return isLocked;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getPriority() {
        return priority;
    }

    public String getVerionName() {
        return verionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public int hashCode() {
        // The prefix keeps the two kinds apart: packageName "a" hashes "bypkgnamea", while appName
        // "a" hashes "bytitlea". A null appName hashes the text "bytitlenull".
        if (isApp()) {
            return ("bypkgname" + packageName).hashCode();
        } else {
            return ("bytitle" + appName).hashCode();
        }
    }

    public boolean isApp() {
        // An empty string counts the same as null, so such an entry is compared by appName.
        return packageName != null && packageName.length() > 0;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLocked(Boolean locked) {
        isLocked = locked;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setVerionName(String verionName) {
        this.verionName = verionName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "AppListInfo{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", isLocked=" + isLocked +
                ", versionCode='" + versionCode + '\'' +
                ", verionName='" + verionName + '\'' +
                ", priority=" + priority +
                '}';
    }

    public AppListInfo(String packageName, String appName, Boolean isLocked, String versionCode, String verionName, int priority) {
        this.packageName = packageName;
        this.appName = appName;
        this.isLocked = isLocked;
        this.versionCode = versionCode;
        this.verionName = verionName;
        this.priority = priority;
    }

    @Override
    public int compareTo(AppListInfo another) {
        // Subtracting this from another gives descending order: priority 7 against 1 gives 1 - 7 =
        // -6, so the 7 sorts first. Values from 1 to 8 cannot overflow.
        if (this.priority != another.priority) {
            return another.priority - this.priority;
        }

        // When lock state differs, the locked entry sorts first. this.isLocked is unboxed, so it
        // must be non-null when the two differ.
        if (this.isLocked != another.isLocked) {
            return this.isLocked ? -1 : 1;
        }
        // A null appName on either side ends the comparison as equal.
        if (this.appName != null && another.appName != null) {
            return this.appName.compareTo(another.appName);
        } else {
            return 0;
        }
    }

    /**
     * No package name is set, so isApp() is false and equality and hashing go by appName.
     */
    public AppListInfo(String appName, int priority, Boolean isLocked) {
        this.appName = appName;
        this.priority = priority;
        this.isLocked = isLocked;
    }
}
