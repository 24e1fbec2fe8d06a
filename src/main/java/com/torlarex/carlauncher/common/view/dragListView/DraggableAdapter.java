package com.torlarex.carlauncher.common.view.dragListView;

/**
 * An adapter whose rows DragListView may move: the row at from leaves the list and goes in again
 * at to, to counted after the removal.
 */
public interface DraggableAdapter {
    void moveItem(int from, int to);
}
