package com.torlarex.carlauncher.ex.device.bluetooth;

/**
 * One phone book entry of the connected phone: a name and its number.
 */
public class ContactInfo {
    public String name;
    public String number;

    public ContactInfo(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
