/*
 * Stores a view model, a chart mode, three display switches and a label, and on each invoke passes
 * them with a Composer to ProgressChartComposablesKt.ChartViewModeSection, returning Unit.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import app.widgets.ChartViewMode;
import app.progress.chart.ProgressTrackerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChartSwitchLambda implements Function2 {
    /**
     * The field named theme holds a ProgressTrackerViewModel and is passed as the first argument
     * of the section call.
     */
    public final ProgressTrackerViewModel theme;
    public final ChartViewMode chartType;
    public final boolean showLegend;
    public final boolean showGrid;
    public final boolean animated;
    public final String label;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // A fixed 9 goes into updateChangedFlags instead of a stored flag word, so every replay
        // sends the same updated value.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(9);
        ProgressChartComposablesKt.ChartViewModeSection(theme, chartType, showLegend, showGrid, animated, label, composer, $changed);
        return Unit.INSTANCE;
    }

    public ChartSwitchLambda(ProgressTrackerViewModel theme, ChartViewMode chartType, boolean showLegend, boolean showGrid, boolean animated, String label, int constant) {
        this.theme = theme;
        this.chartType = chartType;
        this.showLegend = showLegend;
        this.showGrid = showGrid;
        this.animated = animated;
        this.label = label;
    }
}
