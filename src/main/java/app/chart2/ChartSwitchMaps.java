/*
 * Builds, once in its static initializer, an int table sized to DateLabelMode and publishes it as
 * $SwitchMap$app$chart2$ChartPeriod. In that table, ordinals 0, 1 and 2 map to cases 1, 2 and 3.
 */
package app.chart2;

public abstract class ChartSwitchMaps {
    public static final int[] $SwitchMap$app$chart2$ChartPeriod;

    static {
        int[] periodMap = new int[ChartPeriod.values().length];
        try {
            periodMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChartPeriod period = ChartPeriod.THREE_MONTHS;
            periodMap[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ChartPeriod period = ChartPeriod.THREE_MONTHS;
            periodMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ChartPeriod period = ChartPeriod.THREE_MONTHS;
            periodMap[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Sizing by values().length keeps every ordinal in range, and any ordinal without a store
        // reads 0, which is the default case.
        int[] labelModeMap = new int[DateLabelMode.values().length];
        // Each entry has its own try, so a NoSuchFieldError in one is caught and the remaining
        // entries are still filled.
        try {
            labelModeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DateLabelMode labelMode = DateLabelMode.ONLY_DAY;
            labelModeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DateLabelMode labelMode = DateLabelMode.ONLY_DAY;
            labelModeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The published field holds the DateLabelMode-sized table.
        $SwitchMap$app$chart2$ChartPeriod = labelModeMap;
    }

}
