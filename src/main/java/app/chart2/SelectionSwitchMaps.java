/*
 * Builds, once in its static initializer, an int table sized to RepeatInterval and publishes it as
 * $SwitchMap$app$chart2$ChartSelection. Ordinal 1 maps to case 1 and ordinal 2 to case 2.
 */
package app.chart2;

import schedule.RepeatInterval;

public abstract class SelectionSwitchMaps {
    public static final int[] $SwitchMap$app$chart2$ChartSelection;

    static {
        int[] selectionMap = new int[ChartSelection.values().length];
        try {
            selectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ChartSelection selection = ChartSelection.DAY;
            selectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] labelStyleMap = new int[LabelStyle.values().length];
        try {
            labelStyleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LabelStyle labelStyle = LabelStyle.NUMBERS;
            labelStyleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LabelStyle labelStyle = LabelStyle.NUMBERS;
            labelStyleMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // Sizing by values().length keeps every ordinal in range; for example, ordinal 0 gets no
        // store and reads 0, the default case.
        int[] intervalMap = new int[RepeatInterval.values().length];
        // Each entry has its own try, so a NoSuchFieldError in one is caught and does not stop the
        // next.
        try {
            intervalMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RepeatInterval interval = RepeatInterval.WEEKLY;
            intervalMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        // The published field holds the RepeatInterval-sized table.
        $SwitchMap$app$chart2$ChartSelection = intervalMap;
    }
}
