/*
 * Event carrying the package name of a skin package that PackageScanner just stored.
 */
package com.torlarex.carlauncher.event;

public class SkinChangedEvent {
    private String packageName;

    public SkinChangedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

}
