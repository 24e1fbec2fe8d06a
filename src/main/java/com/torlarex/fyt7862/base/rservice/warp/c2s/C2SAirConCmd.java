/*
 * Air-conditioning command with code "61": an int cmd that defaults to 0, plus optional step and
 * target values that are null when unset.
 */
package com.torlarex.fyt7862.base.rservice.warp.c2s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

public class C2SAirConCmd extends RemoteCommand {
    public static final String CMD = "61";
    private int cmd;
    /**
     * Boxed so an absent step or target stays null rather than reading as 0.
     */
    private Integer step;
    private Integer target;

    public int getCmd() {
        return this.cmd;
    }

    public Integer getStep() {
        return this.step;
    }

    public Integer getTarget() {
        return this.target;
    }

    public C2SAirConCmd setCmd(int cmd) {
        this.cmd = cmd;
        return this;
    }

    public C2SAirConCmd setStep(Integer step) {
        this.step = step;
        return this;
    }

    public C2SAirConCmd setTarget(Integer target) {
        this.target = target;
        return this;
    }

    @Override
    public String wcmd() {
        return "61";
    }
}
