/*
 * Carries chart data, a title, a chart mode, a label and the visible-range data for one
 * ProgressChartComposablesKt.ChartSummaryCard call, and replays that call each time invoke gets a
 * Composer. The mode field picks a switch branch, but mode 0, mode 1 and any other value all make
 * the same call with the same flags, so mode has no effect on the result. The boxed second
 * argument is cast, which rejects null, and otherwise ignored.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.widgets.ChartViewMode;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DraletoComposeChartData;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.FullScreenBarChartVisibleData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChartVisibilityLambda implements Function2 {
    public final DraletoComposeChartData chartData;
    public final String title;
    public final int mode;
    public final ChartViewMode chartType;
    public final String label;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
            {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // updateChangedFlags gets the constant 1 rather than a stored value, so every
                // branch sends the same flag word.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // visibleData goes fifth, after label and before the composer.
                ProgressChartComposablesKt.ChartSummaryCard(chartData, title, chartType, label, visibleData, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProgressChartComposablesKt.ChartSummaryCard(chartData, title, chartType, label, visibleData, composer, $changed2);
                return Unit.INSTANCE;
            }
            default:
            {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProgressChartComposablesKt.ChartSummaryCard(chartData, title, chartType, label, visibleData, composer, $changed3);
                return Unit.INSTANCE;
            }
        }
    }

    public ChartVisibilityLambda(DraletoComposeChartData chartData, String title, ChartViewMode chartType, String label, FullScreenBarChartVisibleData visibleData, int i, int mode) {
        this.mode = mode;
        this.chartData = chartData;
        this.title = title;
        this.chartType = chartType;
        this.label = label;
        this.visibleData = visibleData;
    }

    /**
     * Declared after the constructor but assigned in it like the other fields, and read in all
     * three branches.
     */
    public final FullScreenBarChartVisibleData visibleData;
}
