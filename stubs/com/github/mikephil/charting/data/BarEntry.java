// Part of the stand-in for MPAndroidChart (not served; see charts/BarChart.java): one bar, plain or stacked.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    private final float[] yVals;
    private final Range[] ranges;
    private final float positiveSum;
    private final float negativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
        yVals = null;
        ranges = new Range[0];
        positiveSum = Math.max(y, 0f);
        negativeSum = Math.max(-y, 0f);
    }

    /** A stacked bar: its y is the sum of the values. */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        yVals = vals.clone();
        ranges = new Range[vals.length];
        float positive = 0f;
        float negative = 0f;
        for (int i = 0; i < vals.length; i++) {
            if (vals[i] < 0) {
                ranges[i] = new Range(-negative, -negative + vals[i]);
                negative -= vals[i];
            } else {
                ranges[i] = new Range(positive, positive + vals[i]);
                positive += vals[i];
            }
        }
        positiveSum = positive;
        negativeSum = negative;
    }

    private static float sum(float[] vals) {
        float total = 0f;
        for (float val : vals) {
            total += val;
        }
        return total;
    }

    public boolean isStacked() {
        return yVals != null;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public float getPositiveSum() {
        return positiveSum;
    }

    /** The magnitude of the negative values, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }
}
