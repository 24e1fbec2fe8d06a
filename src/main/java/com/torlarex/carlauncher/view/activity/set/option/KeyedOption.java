package com.torlarex.carlauncher.view.activity.set.option;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

/**
 * A named choice backed by a keyed entry; the select pages compare two options by the entry's key.
 */
public interface KeyedOption extends NamedItem {
    Entry getEntry();

    class Entry {
        public final String key;

        public Entry(String key) {
            this.key = key;
        }
    }
}
