/*
 * Draws the given slices as a pie in the largest square that fits the padded view, centred.
 * setDataList swaps the list (null becomes empty) and invalidates. The next onDraw sums the values
 * and then either paints one gray circle, when the total is 0 or less, or sweeps the slices
 * clockwise from the top in list order.
 */
package com.pellavia.mfexam.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pellavia.mfexam.entity.PieDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pie of the given slices, each an arc as large as its share of the total; a gray circle when
 * the total is 0.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PieDataEntity> dataList = new ArrayList<>();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(List<PieDataEntity> dataList) {
        this.dataList = dataList == null ? new ArrayList<PieDataEntity>() : dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // Centres the square along the longer side: a 300×200 view without padding gives size 200,
        // left 50 and top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left, top, left + size, top + size);
        float total = 0;
        for (PieDataEntity data : dataList) {
            total += data.value;
        }
        if (total <= 0) {
            paint.setColor(0xFFBDBDBD);
            canvas.drawOval(oval, paint);
            return;
        }
        float start = -90;
        for (PieDataEntity data : dataList) {
            // Each slice's angle is its share of 360. Values 1 and 3 give a total of 4 and sweeps
            // of 90 and 270 degrees, starting from -90, the top of the circle.
            float sweep = data.value / total * 360;
            paint.setColor(data.color);
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }
    }
}
