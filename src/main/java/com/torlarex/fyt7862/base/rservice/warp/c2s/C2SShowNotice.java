/*
 * Notice message with code "10" carrying a message, an extra param string and two int fields,
 * built through chained setters.
 */
package com.torlarex.fyt7862.base.rservice.warp.c2s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class C2SShowNotice extends RemoteCommand {
    public static final String CMD = "10";
    /**
     * appType and backAction are primitive ints, so they read as 0 when never set, while message
     * and param read as null.
     */
    private int appType;
    private int backAction;
    private String message;
    private String param;

    public int getAppType() {
        return this.appType;
    }

    public int getBackAction() {
        return this.backAction;
    }

    public String getMessage() {
        return this.message;
    }

    public String getParam() {
        return this.param;
    }

    public C2SShowNotice setAppType(int appType) {
        this.appType = appType;
        return this;
    }

    public C2SShowNotice setBackAction(int backAction) {
        this.backAction = backAction;
        return this;
    }

    public C2SShowNotice setMessage(String message) {
        this.message = message;
        return this;
    }

    public C2SShowNotice setParam(String param) {
        this.param = param;
        return this;
    }

    @Override
    public String wcmd() {
        // Returns the CMD code "10"; change both together.
        return "10";
    }
}
