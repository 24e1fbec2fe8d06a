/*
 * Reply message with code "A5" carrying a list of records, each with a type, a time string and a
 * phone number.
 */
package com.torlarex.fyt7862.base.rservice.warp.btphone.s;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

import java.util.List;

public class MGetRecordRes extends RemoteCommand {
    public static final String CMD = "A5";
    private List<RecordModel> recordModels;

    public static class RecordModel {
        /**
         * Type is boxed and starts null, unlike time and phone, which start as empty strings.
         */
        private Integer type;
        private String time = "";
        private String phone = "";

        public String getPhone() {
            return this.phone;
        }

        public String getTime() {
            return this.time;
        }

        public Integer getType() {
            return this.type;
        }

        public RecordModel setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public RecordModel setTime(String time) {
            this.time = time;
            return this;
        }

        public RecordModel setType(Integer type) {
            this.type = type;
            return this;
        }
    }

    public List<RecordModel> getRecordModels() {
        return this.recordModels;
    }

    /**
     * Keeps the given list as is, without copying; getRecordModels returns null until this is
     * called.
     */
    public MGetRecordRes setRecordModels(List<RecordModel> recordModels) {
        this.recordModels = recordModels;
        return this;
    }

    @Override
    public String wcmd() {
        // Returns the CMD code "A5"; keep the two in step.
        return "A5";
    }
}
