package com.torlarex.carlauncher.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical container around a list or grid. Pulling down while its content is at the top asks the
 * header listener for a reload; pulling up at the bottom asks the footer listener for the next page,
 * while footer refresh is allowed. Each refresh runs until its complete call.
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    private boolean allowFootRefresh = true;
    private boolean headerRefreshing;
    private boolean footerRefreshing;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down from the top, -1 while pulling up from the bottom, 0 otherwise. */
    private int pulling;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    public void setAllowFootRefresh(boolean allowFootRefresh) {
        this.allowFootRefresh = allowFootRefresh;
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
    }

    private boolean canScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && !canScroll(-1)) {
                    pulling = 1;
                } else if (dy < -touchSlop && allowFootRefresh && !canScroll(1)) {
                    pulling = -1;
                }
                return pulling != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && pulling != 0) {
            float dy = event.getY() - downY;
            if (pulling > 0 && dy > touchSlop * 3 && !headerRefreshing && headerListener != null) {
                headerRefreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (pulling < 0 && -dy > touchSlop * 3 && allowFootRefresh && !footerRefreshing && footerListener != null) {
                footerRefreshing = true;
                footerListener.onFooterRefresh(this);
            }
            pulling = 0;
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
        }
        return pulling != 0 || super.onTouchEvent(event);
    }
}
