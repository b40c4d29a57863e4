/*
 * Static table sized to the ChartViewMode constant count with only slots 0 to 2 filled, holding 1
 * to 3.
 */
package app.progress.chart;

import app.widgets.ChartViewMode;

/**
 * Lookup table used by switches over {@link TimePeriod}.
 */
public abstract class PeriodSwitchMapTwo {
    public static final int[] $SwitchMap$period$TimePeriod;

    static {
        int[] ordinals = new int[ChartViewMode.values().length];
        try {
            ChartViewMode period = ChartViewMode.WEEKLY;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChartViewMode period = ChartViewMode.WEEKLY;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChartViewMode period = ChartViewMode.WEEKLY;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Any slot from 3 upward keeps 0, as does a slot whose guarded store hit NoSuchFieldError.
        $SwitchMap$period$TimePeriod = ordinals;
    }
}
