package com.torlarex.libs.lrcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torlarex.carlauncher.common.lrc.LrcParser;
import com.torlarex.carlauncher.common.lrc.model.LrcRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Lyric view: the line sung at the time last given is drawn in the middle in the current colour,
 * the lines before and after it above and below in the normal colour, as many as fit.
 */
public class LrcView extends View {

    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LrcRow> rows = new ArrayList<>();
    private int currentLine;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        currentPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(size);
        normalPaint.setTextSize(size);
        currentPaint.setColor(0xFFFFFFFF);
        normalPaint.setColor(0x99FFFFFF);
    }

    /** Parses lyric text in LRC form ("[mm:ss.xx]line") and shows it from its first line. */
    public void loadLrc(String lrcText) {
        rows = LrcParser.parseLrc(lrcText);
        currentLine = 0;
        invalidate();
    }

    /** Moves to the line sung at the given time in milliseconds. */
    public void updateTime(long time) {
        int line = 0;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getStartTime() <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine) {
            currentLine = line;
            invalidate();
        }
    }

    public boolean hasLrc() {
        return !rows.isEmpty();
    }

    public void setCurrentColor(int color) {
        currentPaint.setColor(color);
        invalidate();
    }

    public void setNormalColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setCurrentTextSize(float size) {
        currentPaint.setTextSize(size);
        invalidate();
    }

    public void setNormalTextSize(float size) {
        normalPaint.setTextSize(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rows.isEmpty()) {
            return;
        }
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float lineHeight = Math.max(currentPaint.getTextSize(), normalPaint.getTextSize()) * 1.2f;
        drawLine(canvas, currentLine, x, centerY, currentPaint);
        for (int offset = 1; centerY - offset * lineHeight > 0; offset++) {
            drawLine(canvas, currentLine - offset, x, centerY - offset * lineHeight, normalPaint);
            drawLine(canvas, currentLine + offset, x, centerY + offset * lineHeight, normalPaint);
        }
    }

    private void drawLine(Canvas canvas, int index, float x, float centerY, Paint paint) {
        if (index < 0 || index >= rows.size() || rows.get(index).getContent() == null) {
            return;
        }
        float baseline = centerY - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(rows.get(index).getContent(), x, baseline, paint);
    }
}
