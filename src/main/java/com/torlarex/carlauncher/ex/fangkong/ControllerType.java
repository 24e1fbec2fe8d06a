/*
 * Describes the selectable steering-wheel key controllers by numeric id and stores the chosen id
 * in preferences. fromId maps an id to a label and an extended flag, and listSupported picks the
 * ids the current build edition offers, in display order. Equality and hashing use only the id, so
 * items built separately for the same id compare equal.
 */
package com.torlarex.carlauncher.ex.fangkong;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ControllerType implements NamedItem {
    private final int id;
    private final String label;
    /**
     * True only for ids 1, 4, 5 and 9 in fromId; the two-argument constructor leaves it false.
     */
    private final boolean extended;

    ControllerType(String label, int id, boolean extended){
        this.label = label;
        this.id = id;
        this.extended = extended;
    }

    ControllerType(String label, int id){
        this.label = label;
        this.id = id;
        this.extended = false;
    }

    public static void saveType(ControllerType controllerType) {
        if(controllerType != null) {
            saveTypeId(controllerType.getId());
        }
    }

    /**
     * A null id is stored as 0, the id that fromId treats as the no-controller choice.
     */
    public static void saveTypeId(Integer typeId){
        if(typeId == null){
            typeId = 0;
        }
        PrefUtils.setInt("SDATA_FANGKONG_CONTROLLER",typeId);
    }

    public static ControllerType loadType(){
        int id = loadTypeId();
        return fromId(id);
    }

    public static int loadTypeId(){
        // Returns 0 when nothing has been saved yet.
        return PrefUtils.getInt("SDATA_FANGKONG_CONTROLLER", 0);
    }


    public static List<ControllerType> listSupported(){
        int[] list = null;
        // Editions one, two and three offer only ids 0 and 1; every other build gets the full list
        // in the order shown, which is not sorted by id.
        if(BuildEdition.isEditionOne()){
            list = new int[]{0,1};//不使用 蓝牙方控
        }else if(BuildEdition.isEditionThree() || BuildEdition.isEditionTwo()){
            list = new int[]{0,1};//不使用 蓝牙方控
        }else{
            list = new int[]{0,1,2,3,4,10,15,5,6,7,8,9,12,16,17};
        }
        List<ControllerType> result = new ArrayList<>();
        for(int id:list){
            result.add(ControllerType.fromId(id));
        }
        return result;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof ControllerType){
            return this.id == ((ControllerType) o).id;
        }
        // Objects that are not ControllerType fall back to identity comparison.
        return super.equals(o);
    }

    public boolean isExtended() {
        return this.extended;
    }

    @Override
    public String getName() {
        return this.label;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * A null id is treated as 0. Ids without a case, such as 11, 13 or 14, produce a new id-0
     * item, so the returned id can differ from the one requested.
     */
    public static ControllerType fromId(Integer id){
        if(id == null){
            id = 0;
        }
        switch (id){
            case 0:return new ControllerType("不使用(不会占用系统资源)", id);
            // Only the label for id 1 depends on the trial edition; its id and extended flag stay
            // the same.
            case 1:return new ControllerType(BuildEdition.isTrialEdition()?"云帆专属蓝牙方控(蓝牙4.0)":"亿连方控(蓝牙4.0)", id,true);
            case 2:return new ControllerType("吉利方控(远景SUV)", id);
            case 3:return new ControllerType("长安方控协议1(长安欧尚A800 V版)", id);
            case 4:return new ControllerType("长安方控协议2(长安欧尚A800 O版,CS75 18款)", id,true);
            case 5:return new ControllerType("雪佛兰方控(迈锐宝)", id,true);
            case 6:return new ControllerType("传祺方控(GS4-18/19,GS5-18/19)", id);
            case 7:return new ControllerType("诺威达按键1", id);
            case 8:return new ControllerType("众泰方控(T300)", id);
            case 9:return new ControllerType("嘟嘟方控扩展(USB外设)", id,true);
            case 10:return new ControllerType("长安方控协议3(CS55 17款)", id);
            case 12:return new ControllerType("猎豹CS9/CS10先锋车机", id);
            case 15:return new ControllerType("长安方控协议4(需要日志权限)", id);
            case 16:return new ControllerType("奔腾B70", id);
            case 17:return new ControllerType("哈弗百度OS", id);
            default:return new ControllerType("不使用(不会占用系统资源)", 0,false);
        }
    }
}
