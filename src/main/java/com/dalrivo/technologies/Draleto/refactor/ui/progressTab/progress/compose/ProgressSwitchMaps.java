/*
 * Builds tables once at class load that turn an enum constant's ordinal into a 1-based branch
 * number for switch statements, with 0 for ordinals not listed. Each table is sized from the
 * enum's current values(), so added constants only add zero entries. Only the Frequency and
 * MetricType tables are published through the static fields.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.chart2.ChartRange;
import app.chart2.PeriodDirection;
import app.metrics.MetricType;
import app.schedule.Frequency;

/** Ordinal-to-branch lookup tables for enum switches of the progress screen. */
public abstract class ProgressSwitchMaps {
    /**
     * frequencySwitchMap[o] is o + 1 for ordinals 0 to 2 and 0 beyond that; for example, ordinal 1
     * gives branch 2.
     */
    public static final int[] frequencySwitchMap;
    public static final int[] metricSwitchMap;

    static {
        int[] rangeMap = new int[ChartRange.values().length];
        try {
            rangeMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            rangeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            rangeMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            rangeMap[1] = 4;
        } catch (NoSuchFieldError e) {
        }
        // The catch covers only NoSuchFieldError. Frequency needs at least three constants, or
        // writing index 2 throws ArrayIndexOutOfBoundsException and class initialisation fails.
        int[] frequencyMap = new int[Frequency.values().length];
        try {
            frequencyMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            frequencyMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            frequencyMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        frequencySwitchMap = frequencyMap;
        int[] directionMap = new int[PeriodDirection.values().length];
        try {
            directionMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            directionMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // For the same reason MetricType needs at least four constants; ordinals 0 to 3 map to
        // branches 1 to 4.
        int[] metricMap = new int[MetricType.values().length];
        try {
            metricMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            metricMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            metricMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            metricMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        metricSwitchMap = metricMap;
    }
}
