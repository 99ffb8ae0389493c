package com.oblano.securefolder.safefolder.vaultapp.model;

/**
 * One row of the home screen's drawer: its title and icon resource.
 */
public class NavDrawerItem {
    private String title;
    private int img;

    public NavDrawerItem(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
