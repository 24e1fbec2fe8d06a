/*
 * Wraps an AppInfo as a named settings item. The display label is the app name followed, in
 * parentheses, by either its class or, for entries marked 5, the shortcut's action URI. Equality
 * delegates to the wrapped AppInfo.
 */
package com.torlarex.carlauncher.view.activity.set.item;

import com.torlarex.carlauncher.ex.appinfo.ActionMenuItem;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;

public class SetAppInfo implements NamedItem {
    private final AppInfo appInfo;

    public SetAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    @Override // com.torlarex.carlauncher.view.activity.set.item.NamedItem
    public String getName() {
        // An entry marked 5 is treated as an ActionMenuItem, and the cast throws
        // ClassCastException for any other type.
        if (this.appInfo.mark == 5) {
            ActionMenuItem shortcut = (ActionMenuItem) this.appInfo;
            return this.appInfo.name + "(" + shortcut.actionUri + " 的快捷方式)";
        }
        return this.appInfo.name + "(" + this.appInfo.clazz + ")";
    }

    public AppInfo getAppInfo() {
        return this.appInfo;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // With a null AppInfo or a non-SetAppInfo argument, this falls back to identity
        // comparison.
        if (this.appInfo == null || !(obj instanceof SetAppInfo)) {
            return super.equals(obj);
        }
        return this.appInfo.equals(((SetAppInfo) obj).getAppInfo());
    }

    public String getAppKey() {
        // Appending an empty string turns a null name into the text "null" instead of returning
        // null.
        return this.appInfo.name + "";
    }

    @Override // java.lang.Object
    public String toString() {
        return "SetAppInfo{appInfo=" + this.appInfo + '}';
    }
}
