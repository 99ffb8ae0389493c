/*
 * Theme holds one theme entry's name, picture reference, selected and local flags, two version
 * strings, package name, color and APK URL as a serializable bean. Every field has a getter and
 * setter, and equality depends on the name alone, so two instances with different flags or
 * versions still compare equal.
 */
package com.oblano.securefolder.safefolder.vaultapp.model;

import java.io.Serializable;

public class Theme implements Serializable
{
    private String name;
    private String pic;
    private boolean isSelected;
    private boolean isLocal;
    private String version;
    private String app_lock_version;
    private String packageName;
    private String themeColor;
    private String apkURL;

    /**
     * Fills every field except packageName and apkURL, which stay null until their setters run.
     */
    public Theme(String name, String pic, boolean isSelected, boolean isLocal, String version, String app_lock_version, String themeColor)
    {
        this.name = name;
        this.pic = pic;
        this.isSelected = isSelected;
        this.isLocal = isLocal;
        this.version = version;
        this.app_lock_version = app_lock_version;
        this.themeColor = themeColor;
    }

    /**
     * Compares names only, so list lookups such as contains or indexOf find a theme by name
     * whatever its other fields hold. The argument must be a Theme and this instance's name must
     * be non-null, or the cast or the call throws.
     */
    @Override
    public boolean equals(Object obj)
    {
        Theme theme = (Theme) obj;
        return this.getName().equals(theme.getName());
    }

    /**
     * Leaves every string null and both flags false until the setters fill them.
     */
    public Theme()
    {
    }

    public String getApkURL()
    {
        return apkURL;
    }

    public void setApkURL(String apkURL)
    {
        this.apkURL = apkURL;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPic()
    {
        return pic;
    }

    public void setPic(String pic)
    {
        this.pic = pic;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public boolean isLocal()
    {
        return isLocal;
    }

    public void setLocal(boolean local)
    {
        isLocal = local;
    }


    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getApp_lock_version()
    {
        return app_lock_version;
    }

    public void setApp_lock_version(String app_lock_version)
    {
        this.app_lock_version = app_lock_version;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    public String getThemeColor()
    {
        return themeColor;
    }

    public void setThemeColor(String themeColor)
    {
        this.themeColor = themeColor;
    }


    /**
     * Prints every field except apkURL.
     */
    @Override
    public String toString() {
        return "Theme{" +
                "name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", isSelected=" + isSelected +
                ", isLocal=" + isLocal +
                ", version='" + version + '\'' +
                ", app_lock_version='" + app_lock_version + '\'' +
                ", packageName='" + packageName + '\'' +
                ", themeColor='" + themeColor + '\'' +
                '}';
    }
}
