package com.welrabex.lazychathelper.model;

/**
 * One tile of the home screen: its title, a second text and its icon resource id.
 */
public class MenuItem {
    private String title;
    private String description;
    private int icon;

    public MenuItem(String title, String description, int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
