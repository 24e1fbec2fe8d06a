package com.torlarex.carlauncher.common.view.dragListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list whose rows are reordered by dragging their handle (the view with the dragger id, or the
 * whole row when none is set). A picture of the row, on the item background and under the float
 * colour, follows the finger; the rows move as it passes them, through the DraggableAdapter, and the
 * listener hears the first and last position when the finger lifts.
 */
public class DragListView extends ListView {

    public interface MyDragListener {
        void onDragFinish(int from, int to);
    }

    private int draggerId;
    private int itemFloatColor = Color.TRANSPARENT;
    private float itemFloatAlpha = 1f;
    private int itemBackground = Color.TRANSPARENT;
    private MyDragListener dragListener;

    private boolean dragging;
    private int dragFrom;
    private int dragPos;
    private int touchOffset;
    private BitmapDrawable floatImage;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragger(int draggerId) {
        this.draggerId = draggerId;
    }

    public void setItemFloatColor(String color) {
        this.itemFloatColor = Color.parseColor(color);
    }

    public void setItemFloatAlpha(float alpha) {
        this.itemFloatAlpha = alpha;
    }

    public void setItemBackground(int color) {
        this.itemBackground = color;
    }

    public void setMyDragListener(MyDragListener listener) {
        this.dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveFloat(y);
                int target = pointToPosition(x, y);
                if (target != INVALID_POSITION && target != dragPos && getAdapter() instanceof DraggableAdapter) {
                    // The rows stay where they are: a list with stable ids would otherwise follow
                    // its selected item to the new position.
                    int first = getFirstVisiblePosition();
                    int top = getChildAt(0) == null ? 0 : getChildAt(0).getTop();
                    ((DraggableAdapter) getAdapter()).moveItem(dragPos, target);
                    setSelectionFromTop(first, top);
                    dragPos = target;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                getOverlay().remove(floatImage);
                floatImage = null;
                if (dragFrom != dragPos && dragListener != null) {
                    dragListener.onDragFinish(dragFrom, dragPos);
                }
                break;
        }
        return true;
    }

    private boolean startDrag(int x, int y) {
        int pos = pointToPosition(x, y);
        if (pos == INVALID_POSITION || !(getAdapter() instanceof DraggableAdapter)) {
            return false;
        }
        View row = getChildAt(pos - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        if (draggerId != 0) {
            View handle = row.findViewById(draggerId);
            if (handle == null) {
                return false;
            }
            Rect r = new Rect();
            handle.getDrawingRect(r);
            offsetDescendantRectToMyCoords(handle, r);
            if (!r.contains(x, y)) {
                return false;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(itemBackground);
        row.draw(canvas);
        canvas.drawColor(itemFloatColor);
        floatImage = new BitmapDrawable(getResources(), bitmap);
        floatImage.setAlpha((int) (itemFloatAlpha * 255));
        touchOffset = y - row.getTop();
        getOverlay().add(floatImage);
        dragging = true;
        dragFrom = dragPos = pos;
        moveFloat(y);
        return true;
    }

    private void moveFloat(int y) {
        int top = y - touchOffset;
        floatImage.setBounds(0, top, getWidth(), top + floatImage.getBitmap().getHeight());
        invalidate();
    }
}
