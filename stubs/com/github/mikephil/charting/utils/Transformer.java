// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): turns chart values into pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** The value ranges that fill the content area. */
    public void prepare(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax > xMin ? xMax - xMin : 1f;
        this.yMin = yMin;
        this.yRange = yMax > yMin ? yMax - yMin : 1f;
    }

    /** Values as (x, y) pairs, replaced by their pixels. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = pixelX(points[i]);
            points[i + 1] = pixelY(points[i + 1]);
        }
    }

    /** A rect in values (top is the larger y), replaced by its pixels. */
    public void rectValueToPixel(RectF rect) {
        float left = pixelX(rect.left);
        float right = pixelX(rect.right);
        float top = pixelY(rect.top);
        float bottom = pixelY(rect.bottom);
        rect.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }

    private float pixelX(float x) {
        RectF content = viewPortHandler.content;
        return content.left + (x - xMin) / xRange * content.width();
    }

    private float pixelY(float y) {
        RectF content = viewPortHandler.content;
        return content.bottom - (y - yMin) / yRange * content.height();
    }
}
