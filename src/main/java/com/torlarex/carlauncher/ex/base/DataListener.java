/*
 * Callback that receives a list of items when they change.
 */
package com.torlarex.carlauncher.ex.base;

import java.util.List;

public interface DataListener {
    public void onItemsChanged(List<Object> datas);
}
