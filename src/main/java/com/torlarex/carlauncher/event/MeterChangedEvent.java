/*
 * Event carrying the package name of a meter package that PackageScanner just stored.
 */
package com.torlarex.carlauncher.event;

public class MeterChangedEvent {
    private String packageName;

    public MeterChangedEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
