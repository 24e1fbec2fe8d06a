/*
 * Target model for holiday and almanac data: a list of Data entries, each holding lists of Holiday
 * and Almanac records. A Holiday may also carry a list of HolidayItem date and status pairs.
 * Getters come from Lombok, while every setter is hand-written to return this, which lets
 * BaiduService build converted instances in chained expressions. Holiday2Res reuses the same
 * nested types.
 */
package com.torlarex.carlauncher.repertory.web.baidu.res;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * 节假日
 */
@ToString
public class HolidayRes extends BaseRes {

    /**
     * 节假日数据
     */
    private List<Data> data;

    public List<Data> getData() {
        return this.data;
    }

    /**
     * Returns this; BaiduService uses it to wrap a converted list in a fresh instance.
     */
    public HolidayRes setData(List<Data> data) {
        this.data = data;
        return this;
    }

    /**
     * One entry of the reply. Here holiday is a list, and entries converted from Holiday2Res hold
     * zero or one element.
     */
    @Getter
    @ToString
    public static class Data {
        /**
         * 假期
         */
        private List<Holiday> holiday;
        /**
         * 万年历
         */
        private List<Almanac> almanac;

        public Data setAlmanac(List<Almanac> almanac) {
            this.almanac = almanac;
            return this;
        }

        public Data setHoliday(List<Holiday> holiday) {
            this.holiday = holiday;
            return this;
        }
    }

    /**
     * Describes one holiday, with every scalar field kept as the string that was deserialized.
     */
    @Getter
    @ToString
    public static class Holiday {
        /**
         * 节假日信息
         */
        private String desc;
        /**
         * 具体节假日
         */
        private String festival;
        /**
         * 列表
         */
        private List<HolidayItem> list;
        /**
         * 名称
         */
        private String name;
        /**
         * 休息
         */
        private String rest;

        public Holiday setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Holiday setFestival(String festival) {
            this.festival = festival;
            return this;
        }

        public Holiday setList(List<HolidayItem> list) {
            this.list = list;
            return this;
        }

        public Holiday setName(String name) {
            this.name = name;
            return this;
        }

        public Holiday setRest(String rest) {
            this.rest = rest;
            return this;
        }
    }

    /**
     * Almanac record for one date, with the date kept as a string rather than parsed.
     */
    @Getter
    @ToString
    public static class Almanac {
        /**
         * 避讳
         */
        private String avoid;
        /**
         * 日期
         */
        private String date;
        /**
         * 宜
         */
        private String suit;

        public Almanac setAvoid(String avoid) {
            this.avoid = avoid;
            return this;
        }

        public Almanac setDate(String date) {
            this.date = date;
            return this;
        }

        public Almanac setSuit(String suit) {
            this.suit = suit;
            return this;
        }
    }

    /**
     * A dated entry inside Holiday.list, with its status stored as a raw string.
     */
    @Getter
    @ToString
    public static class HolidayItem {
        /**
         * 状态
         */
        private String status;
        /**
         * 日期
         */
        private String date;

        public HolidayItem setDate(String date) {
            this.date = date;
            return this;
        }

        public HolidayItem setStatus(String status) {
            this.status = status;
            return this;
        }
    }
}
