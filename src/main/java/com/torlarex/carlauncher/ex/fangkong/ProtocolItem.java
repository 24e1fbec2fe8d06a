/*
 * Immutable name, code and flags triple, exposed only through getters; the two-argument
 * constructor sets flags to 0.
 */
package com.torlarex.carlauncher.ex.fangkong;

public class ProtocolItem {
    private final int code;
    private final int flags;
    private final String name;

    public ProtocolItem(String name,int code){
        this.name = name;
        this.code = code;
        this.flags = 0;
    }

    public ProtocolItem(String name,int code,int flags){
        this.name = name;
        this.code = code;
        this.flags = flags;
    }

    public int getCode() {
        return this.code;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getName() {
        return this.name;
    }
}
