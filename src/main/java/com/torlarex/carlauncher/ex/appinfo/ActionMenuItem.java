/*
 * Menu entry that holds an action string, its data and an external flag, and passes the title, uri
 * and a fixed type of 5 to its base.
 */
package com.torlarex.carlauncher.ex.appinfo;

public class ActionMenuItem extends AppInfo {
    public String actionUri;
    public String actionData;
    public boolean external;

    public ActionMenuItem(String uri, String title, String actionUri, String actionData, boolean external) {
        super(title, uri, 5);
        this.actionUri = actionUri;
        this.actionData = actionData;
        this.external = external;
    }
}
