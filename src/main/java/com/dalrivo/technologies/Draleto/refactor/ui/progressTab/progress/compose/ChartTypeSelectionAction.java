/*
 * Handles a choice of chart mode: a CUSTOM choice always triggers onCustom, while any other choice
 * is passed to onSelect only when it differs from the mode currently shown.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import zalretec.MultiLambda;
import app.widgets.ChartViewMode;
import app.ui.lambdas.ProgressState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChartTypeSelectionAction implements Function0 {
    public final ChartViewMode selected;
    public final ProgressState onCustom;
    public final ChartViewMode current;
    public final MultiLambda onSelect;
    public final int mode;

    @Override
    public final Object invoke() {
        // case 0 and default run identical steps, so the value of mode does not change the
        // outcome.
        switch (this.mode) {
            case 0: {
                ChartViewMode selected = this.selected;
                ProgressState onCustom = this.onCustom;
                MultiLambda onSelect = this.onSelect;
                // CUSTOM is checked first, so it calls onCustom even when current is already
                // CUSTOM.
                if (selected == ChartViewMode.CUSTOM) {
                    onCustom.invoke();
                } else if (current != selected) {
                    onSelect.invoke(selected);
                }
                return Unit.INSTANCE;
            }
            default: {
                ChartViewMode selected = this.selected;
                ProgressState onCustom = this.onCustom;
                MultiLambda onSelect = this.onSelect;
                if (selected == ChartViewMode.CUSTOM) {
                    onCustom.invoke();
                } else if (current != selected) {
                    onSelect.invoke(selected);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ChartTypeSelectionAction(ChartViewMode selected, ProgressState onCustom, ChartViewMode current, MultiLambda onSelect, int mode) {
        this.mode = mode;
        this.selected = selected;
        this.onCustom = onCustom;
        this.current = current;
        this.onSelect = onSelect;
    }
}
