/*
 * Holds a configuration describing which car screens exist and how they are laid out: air
 * conditioning limits and capabilities, grouped car-setting items, and grouped car-info items.
 * Each section has a has-flag plus its own fields or nested lists, and each group or item carries
 * an index field. Lombok generates getters and chained setters, so a sender can fill an instance
 * in one expression. The command key comes from the CMD constant through wcmd.
 */
package com.torlarex.fyt7862.base.rservice.warp.s2c;

import com.torlarex.fyt7862.base.rservice.RemoteCommand;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * With chain set to true, each generated setter returns this, so calls like
 * setHasAirConUi(true).setAirConMaxTemp(...) can be chained; ToString is declared only on this
 * outer class, not on the nested types.
 */
@Setter
@Getter
@ToString
@Accessors(chain = true)
public class S2CCarUiConfigSyn extends RemoteCommand {
    /**
     * 空调相关配置
     */
    private boolean hasAirConUi = false;
    private boolean airConHasRearAirCon;
    private int airConTempZoneType;
    private int airConMinTemp;
    private int airConMaxTemp;
    private boolean airConMinTempEdge;
    private boolean airConMaxTempEdge;
    private int airConTempStep;
    private int airConMaxWind;
    /**
     * The four chair-type fields start at 10 instead of the int default 0, so an instance whose
     * chair types are never set still reports 10 for each seat.
     */
    private int airConLeftFrontChairType = 10;
    private int airConRightFrontChairType = 10;
    private int airConLeftRearChairType = 10;
    private int airConRightRearChairType = 10;
    private int airConLeftFrontHeatingmMaxRank;
    private int airConLeftFrontVentilateMaxRank;
    private int airConLeftFrontMassageMaxRank;
    private int airConRightFrontHeatingmMaxRank;
    private int airConRightFrontVentilateMaxRank;
    private int airConRightFrontMassageMaxRank;
    private int airConLeftRearHeatingmMaxRank;
    private int airConLeftRearVentilateMaxRank;
    private int airConLeftRearMassageMaxRank;
    private int airConRightRearHeatingmMaxRank;
    private int airConRightRearVentilateMaxRank;
    private int airConRightRearMassageMaxRank;
    private boolean airConSuppurtRearDefrost;
    private boolean airConSuppurtFrontDefrost;
    private boolean airConSuppurtFreeWind;
    /**
     * This array stays null until a setter assigns it, so readers must handle null.
     */
    private int[] airConSuppurtWindMode;
    private boolean airConSuppurtAirPurge;
    private boolean airConSuppurtAuto;
    private boolean airConSuppurtEco;
    private boolean airConSuppurtIon;
    private String airConControlRestrict;

    /**
     * 车辆设置配置
     */
    private boolean hasCarSetUi = false;
    /**
     * Nothing here sorts groups or items, so any ordering by the index fields is left to the code
     * that reads them.
     */
    private List<CarSetGroup> carSetList;

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class CarSetGroup {
        private String name;
        private String about;
        private int index;
        private int icon;
        private List<CarSetItem> carSetItems;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class CarSetItem {
        private int id;
        private int index;
        private int itemType;
        private String name;
        private String about;
        private String dialogMessage;
        private int minValue;
        private int maxValue;
        private int valueStep;
        private String valueSuffix;
        private List<CarSetSelectCell> selectCells;
        private boolean lineFeed;
        private boolean operateShow = false;
        /**
         * This map stays null until set, and operateShow starts false.
         */
        private Map<Integer, int[]> operateShowIds;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class CarSetSelectCell {
        private int id;
        private int index;
        private String name;
    }

    /**
     * 车况配置
     */
    private boolean hasCarInfoUi = false;
    private boolean hasCarInfoBaseUi = false;
    private boolean hasCarInfoExtendUi = false;
    private List<CarInfoGroup> carInfoList;
    private boolean carInfoHasTaiya = false;
    private boolean carInfoHasLight = false;

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class CarInfoGroup {
        private String name;
        private int index;
        private List<CarInfoItem> carInfoItems;
    }

    @Getter
    @Setter
    @Accessors(chain = true)
    public static class CarInfoItem {
        private int id;
        private String name;
        private int group;
        private int icon;
        private int index;
    }

    /**
     * Every instance returns the same static CMD value, so the command key does not depend on any
     * field.
     */
    @Override
    public String wcmd() {
        return CMD;
    }

    public static final String CMD = "X1";

}
