/*
 * Represents a music source group as an id with a display name. Outside this package it is built
 * only through fromId, since the constructor is package-private, and equality and hash code use
 * the id alone.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

public class MusicGroupType implements NamedItem, IndexedItem {
    private final String name;
    private final int id;

    MusicGroupType(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getValue() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        // A non-MusicGroupType argument falls back to Object identity, which is false for it.
        return !(other instanceof MusicGroupType) ?
                super.equals(other) : this.id == ((MusicGroupType) other).id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    @Override
    public String toString() {
        return "MusicGroupType(name=" + this.getName() + ", id=" + this.getValue() + ")";
    }

    /**
     * Ids 1 to 6 get their own names; null becomes 6, and any other id, such as 9, also returns
     * the id-6 group.
     */
    public static MusicGroupType fromId(Integer id) {
        if (id == null) {
            id = 6;
        }
        switch (id.intValue()) {
            case 1:
                return new MusicGroupType("完整支持", id);
            case 2:
                return new MusicGroupType("自带音乐", id);
            case 3:
                return new MusicGroupType("手机播放器", id);
            case 4:
                return new MusicGroupType("车机专属播放器", id);
            case 5:
                return new MusicGroupType("在线广播", id);
            case 6:
                return new MusicGroupType("其他", id);
        }
        return new MusicGroupType("其他", 6);
    }
}
