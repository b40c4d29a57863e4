/*
 * Static table sized to the ChartViewMode constant count; slots 0 and 1 hold 1 and 2, while slot 3
 * holds 3 and slot 2 holds 4.
 */
package app.progress.chart;

import app.widgets.ChartViewMode;

/**
 * Lookup table used by switches over {@link TimePeriod}.
 */
public abstract class PeriodSwitchMapOne {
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
        // Filled out of order: a switch reading slot 3 lands on case 3, slot 2 on case 4; a
        // NoSuchFieldError leaves that slot at 0.
        try {
            ChartViewMode period = ChartViewMode.WEEKLY;
            ordinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChartViewMode period = ChartViewMode.WEEKLY;
            ordinals[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$period$TimePeriod = ordinals;
    }
}
