/*
 * Alternative holiday reply shape in which each data entry holds a single Holiday rather than a
 * list. BaiduService parses into it only when the HolidayRes parse yields null, and then converts
 * the result.
 */
package com.torlarex.carlauncher.repertory.web.baidu.res;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
public class Holiday2Res extends BaseRes {

    /**
     * 数据列表
     */
    private List<Data> data;

    public List<Data> getData() {
        return this.data;
    }

    public Holiday2Res setData(List<Data> data) {
        this.data = data;
        return this;
    }

    /**
     * 数据项
     */
    @Getter
    @ToString
    public static class Data {
        /**
         * 假期
         */
        private HolidayRes.Holiday holiday;
        /**
         * 万年历
         */
        private List<HolidayRes.Almanac> almanac;

        /**
         * Setters return this so an entry can be built in one chained expression.
         */
        public Data setAlmanac(List<HolidayRes.Almanac> almanac) {
            this.almanac = almanac;
            return this;
        }

        public Data setHoliday(HolidayRes.Holiday holiday) {
            this.holiday = holiday;
            return this;
        }
    }
}
