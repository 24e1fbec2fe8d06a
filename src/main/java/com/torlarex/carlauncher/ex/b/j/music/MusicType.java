/*
 * Describes one selectable music source: display name, numeric id, description text, group, and
 * whether it needs notification access. fromId builds a fresh instance on each call, and equality
 * uses the id alone, so two separately built instances compare equal. The chosen id is kept under
 * the SDATA_MUSIC_CONTROLLER preference, read back by getCurrent and written by save or saveId. A
 * null or unknown id resolves to 667. getAll returns every offered source in a fixed display
 * order.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.DescribedItem;
import com.torlarex.carlauncher.view.activity.set.item.GroupedItem;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class MusicType implements NamedItem, DescribedItem, GroupedItem<MusicGroupType> {
    /**
     * Ids stored in preferences and matched by MusicManager's switch; a stored id that matches no
     * case in fromId falls back to 667.
     */
    public static final int MUSIC_DC_ID = 667;
    public static final int MUSIC_FOLLOW_ID = 668;
    public static final int MUSIC_NORMAL_ID = 669;
    public static final int MUSIC_QQ_CAR_ID = 6;
    public static final int MUSIC_SFY_CAR_ID = 7;
    public static final int MUSIC_DUDUYA_ID = 9;
    public static final int MUSIC_ZHANGYU_ID = 10;
    public static final int MUSIC_IMUSIC_CAR_ID = 11;
    public static final int MUSIC_KUGOU_CAR_ID = 12;
    public static final int MUSIC_POWER_AMP_ID = 13;
    public static final int MUSIC_NETOR_ID = 14;
    public static final int MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID = 15;
    public static final int MUSIC_KUGOU_ID = 16;
    public static final int MUSIC_VIPER_ID = 17;
    public static final int MUSIC_IMOOO_ID = 18;
    public static final int MUSIC_WECARFLOW_ID = 20;
    public static final int MUSIC_UV_ID = 21;
    public static final int MUSIC_HOOMPH_ID = 22;
    public static final int MUSIC_APPLE_ID = 23;
    public static final int MUSIC_XIMALAYA_CAR_ID = 24;
    public static final int MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_LITE = 25;
    public static final int MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_IOT = 31;
    public static final int MUSIC_EOP_ID = 26;
    public static final int MUSIC_LIZHIKE_ID = 40;
    public static final int MUSIC_STUB = 30;
    public static final int MUSIC_KA_ID = 41;

    private final String name;
    private final int id;
    private final String extendInfo;
    private final MusicGroupType group;

    /**
     * True for the sources that MusicManager allows only with notification-listener access on API
     * 19 or higher.
     */
    private final boolean needNotice;

    /**
     * Shorthand for sources that need no notification access.
     */
    MusicType(String name, int id, String extendInfo, MusicGroupType group) {
        this(name, id, false, extendInfo, group);
    }

    public static MusicType getCurrent() {
        // Reads the preference on every call and returns a new instance each time.
        return fromId(getSavedId());
    }

    public static int getSavedId() {
        // Defaults to 667 when nothing has been saved.
        return PrefUtils.getInt("SDATA_MUSIC_CONTROLLER", MUSIC_DC_ID);
    }

    public static List<MusicType> getAll() {
        // Display order, not numeric order. An id left out of this array is still accepted by
        // fromId but is not offered in the list.
        int[] ids = {MUSIC_DC_ID,
                MUSIC_NORMAL_ID,
                MUSIC_FOLLOW_ID,
                MUSIC_QQ_CAR_ID,
                MUSIC_KUGOU_CAR_ID,
                MUSIC_EOP_ID,
                MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_LITE,
                MUSIC_STUB,
                MUSIC_APPLE_ID,
                MUSIC_XIMALAYA_CAR_ID,
                MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID,
                MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_IOT,
                MUSIC_SFY_CAR_ID,
                MUSIC_DUDUYA_ID,
                MUSIC_ZHANGYU_ID,
                MUSIC_IMUSIC_CAR_ID,
                MUSIC_POWER_AMP_ID,
                MUSIC_NETOR_ID,
                MUSIC_KUGOU_ID,
                MUSIC_VIPER_ID,
                MUSIC_IMOOO_ID,
                MUSIC_WECARFLOW_ID,
                MUSIC_UV_ID,
                MUSIC_HOOMPH_ID,
                MUSIC_LIZHIKE_ID,
                MUSIC_KA_ID};
        List<MusicType> list = new ArrayList<>();
        for (int id : ids) {
            // fromId makes a new instance per entry, so the list never shares objects with
            // getCurrent.
            list.add(MusicType.fromId(id));
        }
        return list;
    }


    public int getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return extendInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality by id only, consistent with hashCode; name, description and group are ignored.
        if (obj instanceof MusicType) {
            MusicType right = (MusicType) obj;
            return this.id == right.id;
        }
        // A non-MusicType argument falls to Object.equals, which compares identity, so it is never
        // equal.
        return super.equals(obj);
    }

    public boolean needsNotice() {
        return needNotice;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "MusicType(name=" + this.getName() + ", id=" + this.getId() + ", extendInfo=" + this.extendInfo + ", needNotice=" + this.needsNotice() + ", groupType=" + this.group + ")";
    }

    MusicType(String name, int id, boolean needNotice, String extendInfo, MusicGroupType group) {
        this.name = name;
        this.id = id;
        this.needNotice = needNotice;
        this.extendInfo = extendInfo;
        this.group = group;
    }

    public static MusicType fromId(Integer id) {
        // Null is replaced before the switch, because switching on a null Integer would throw
        // NullPointerException on unboxing.
        if (id == null) {
            id = MUSIC_DC_ID;
        }
        // Entries passing true need notification access: 15, 23, 24, 25, 30, 31 and 669. All
        // others use the shorter constructor and default to false.
        switch (id) {
            case MUSIC_DC_ID:
                return new MusicType("DC Player", id, "完整支持", MusicGroupType.fromId(1));
            case MUSIC_FOLLOW_ID:
                return new MusicType("绿乐音乐", id, "完整支持", MusicGroupType.fromId(1));
            case MUSIC_QQ_CAR_ID:
                return new MusicType("QQ音乐车机版", id, "完整支持", MusicGroupType.fromId(1));
            case MUSIC_SFY_CAR_ID:
                return new MusicType("极豆音乐", id, "无歌词和进度", MusicGroupType.fromId(2));
            case MUSIC_DUDUYA_ID:
                return new MusicType("诺威达音乐", id, "无歌词和进度", MusicGroupType.fromId(2));
            case MUSIC_ZHANGYU_ID:
                return new MusicType("掌讯音乐", id, "无歌词", MusicGroupType.fromId(2));
            case MUSIC_IMUSIC_CAR_ID:
                return new MusicType("酷我音乐车机版", id, "请不要使用破解版", MusicGroupType.fromId(4));
            case MUSIC_KUGOU_CAR_ID:
                return new MusicType("酷狗音乐车机版", id, "完整支持,歌词展示可能不稳定", MusicGroupType.fromId(1));
            case MUSIC_POWER_AMP_ID:
                return new MusicType("PowerAmp", id, "无歌词,进度不可靠", MusicGroupType.fromId(3));
            case MUSIC_NETOR_ID:
                return new MusicType("Neutron", id, "无歌词,进度不可靠", MusicGroupType.fromId(3));
            case MUSIC_KUGOU_ID:
                return new MusicType("酷狗音乐", id, "无歌词,需设置桌面插件", MusicGroupType.fromId(3));
            case MUSIC_VIPER_ID:
                return new MusicType("VIPER", id, "无歌词,需设置桌面插件", MusicGroupType.fromId(3));
            case MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID:
                return new MusicType("网易云音乐", id, true, "需安卓4.4+,歌词展示可能不稳定", MusicGroupType.fromId(3));
            case MUSIC_IMOOO_ID:
                return new MusicType("长安IN CALL音乐", id, "无歌词和进度", MusicGroupType.fromId(2));


            case MUSIC_WECARFLOW_ID:
                return new MusicType("爱趣听", id, "无歌词", MusicGroupType.fromId(4));
            case MUSIC_UV_ID:
                return new MusicType("晴天FM", id, "", MusicGroupType.fromId(5));
            case MUSIC_HOOMPH_ID:
                return new MusicType("嘟嘟FM", id, "", MusicGroupType.fromId(5));
            case MUSIC_APPLE_ID:
                return new MusicType("Apple Music", id, true, "需安卓4.4+,歌词展示可能不稳定", MusicGroupType.fromId(3));
            case MUSIC_XIMALAYA_CAR_ID:
                return new MusicType("喜马拉雅FM车机版", id, true, "需安卓4.4+", MusicGroupType.fromId(5));
            case MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_LITE:
                return new MusicType("网易云极速版", id, true, "需安卓4.4+,歌词展示可能不稳定", MusicGroupType.fromId(3));
            case MUSIC_EOP_ID:
                return new MusicType("方易通本地音乐", id, "需设置桌面为默认,歌词展示可能不稳定", MusicGroupType.fromId(2));
            case MUSIC_LIZHIKE_ID:
                return new MusicType("荔枝FM", id, "完整支持,推荐使用", MusicGroupType.fromId(1));
            case MUSIC_KA_ID:
                return new MusicType("云听FM", id, "完整支持,推荐使用", MusicGroupType.fromId(5));
            case MUSIC_STUB:
                return new MusicType("酷我音乐", id, true, "需安卓4.4+,歌词展示可能不稳定", MusicGroupType.fromId(3));
            case MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_IOT:
                return new MusicType("网易云音乐车机版", id, true, "需安卓4.4+,歌词展示可能不稳定", MusicGroupType.fromId(4));

            case MUSIC_NORMAL_ID:
                return new MusicType("通用音乐", id, true, "支持安卓规范的音乐播放器都可使用，不支持快捷切换", MusicGroupType.fromId(1));

            default:
                // Unknown ids map to the 667 entry with 667 as its id, not the requested one, so
                // fromId(999).getId() returns 667.
                return new MusicType("DC Player", MUSIC_DC_ID, "完整支持", MusicGroupType.fromId(1));
        }
    }

    public static void saveId(Integer id) {
        // Null is stored as 667 rather than skipped, unlike save, which ignores a null type.
        if (id == null) {
            id = MUSIC_DC_ID;
        }
        PrefUtils.putInt("SDATA_MUSIC_CONTROLLER", id);
    }

    @Override
    public MusicGroupType getGroup() {
        return this.group;
    }

    public static void save(MusicType type) {
        if (type != null) {
            saveId(type.getId());
        }
    }

}
