// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): the pixel rects (left, top, right, bottom) of one set's bars.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {

    public final float[] buffer;
    private int index;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;

    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    /** The set's index in its chart (kept for stacked sets in MPAndroidChart; unused here). */
    public void setDataSet(int index) {
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Fills the buffer with the set's bars, in values; the renderer turns them into pixels. */
    public void feed(IBarDataSet data) {
        index = 0;
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry entry = data.getEntryForIndex(i);
            float top = (entry.getY() >= 0 ? entry.getY() : 0f) * phaseY;
            float bottom = (entry.getY() <= 0 ? entry.getY() : 0f) * phaseY;
            if (inverted) {
                float swap = top;
                top = bottom;
                bottom = swap;
            }
            buffer[index++] = entry.getX() - barWidth / 2f;
            buffer[index++] = top;
            buffer[index++] = entry.getX() + barWidth / 2f;
            buffer[index++] = bottom;
        }
    }

    /** How many floats the last feed wrote. */
    public int size() {
        return index;
    }
}
