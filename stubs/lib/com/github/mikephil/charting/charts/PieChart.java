/* Stand-in (MPAndroidChart is not served): a pie chart view that draws each entry as a slice in its
 * colour, and a legend line per entry with its label and value. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import c.b.a.a.b.h;
import c.b.a.a.c.e_2;

public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final h legend = new h();
    private e_2 data;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e_2 getData() { return data; }
    public void o(e_2 data) { this.data = data; invalidate(); }
    public h i() { return legend; }
    /**
     * The hole radius is ignored and slices are drawn full, where MPAndroidChart's pie chart cuts
     * a centre hole of that size.
     */
    public void P(float holeRadius) { }
    public void p(Object description) { }
    /**
     * Redraws at once with no animation over the given durations, unlike the library's animate
     * call.
     */
    public void a(int durationX, int durationY) { invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float total = 0;
        for (int k = 0; k < data.getEntryCount(); k++) total += data.getValue(k);
        float size = Math.min(getWidth(), getHeight() * 0.7f);
        RectF oval = new RectF((getWidth() - size) / 2, 0, (getWidth() + size) / 2, size);
        float start = -90, textY = size + data.getValueTextSize() * 2;
        for (int k = 0; k < data.getEntryCount() && total > 0; k++) {
            float sweep = 360 * data.getValue(k) / total;
            paint.setColor(data.getColor(k));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
            paint.setTextSize(legend.textSize * getResources().getDisplayMetrics().density);
            canvas.drawText(data.getLabel(k) + ": " + (int) data.getValue(k), 10, textY, paint);
            textY += paint.getTextSize() * 1.4f;
        }
    }
}
