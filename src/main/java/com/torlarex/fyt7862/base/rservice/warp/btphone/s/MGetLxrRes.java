/*
 * Reply message with code "A4" carrying a list of name and phone pairs.
 */
package com.torlarex.fyt7862.base.rservice.warp.btphone.s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

import java.util.List;

public class MGetLxrRes extends RemoteCommand {
    public static final String CMD = "A4";
    private List<LxrModel> lxrModels;

    public static class LxrModel {
        /**
         * Name and phone start as empty strings, so a new entry reads non-null, though the setters
         * accept null.
         */
        private String name = "";
        private String phone = "";

        public String getName() {
            return this.name;
        }

        public String getPhone() {
            return this.phone;
        }

        public LxrModel setName(String name) {
            this.name = name;
            return this;
        }

        public LxrModel setPhone(String phone) {
            this.phone = phone;
            return this;
        }
    }

    public List<LxrModel> getLxrModels() {
        return this.lxrModels;
    }

    /**
     * Stores the caller's list itself without copying, so later changes to that list show through;
     * the getter returns null until this is called.
     */
    public MGetLxrRes setLxrModels(List<LxrModel> lxrModels) {
        this.lxrModels = lxrModels;
        return this;
    }

    @Override
    public String wcmd() {
        return "A4";
    }
}
