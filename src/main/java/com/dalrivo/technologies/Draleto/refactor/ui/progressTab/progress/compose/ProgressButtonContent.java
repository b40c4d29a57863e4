/*
 * Draws the progress bottom sheet by passing the captured view model, selected flag and click
 * callback to AppUtils.progressBottomSheet with the given composer. Both switch branches make the
 * same call, so the kind does not change what is drawn. The incoming changed flags are replaced by
 * a fixed value run through updateChangedFlags.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.Composer;
import app.datastore.provider.AppUtils;
import app.progress.chart.ProgressTrackerViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Composable lambda that draws the progress bottom sheet for the captured state. */
public final class ProgressButtonContent implements Function2 {
    /**
     * Taken from the constructor's last argument; every value leads to the same call.
     */
    public final int kind;
    public final ProgressTrackerViewModel config;
    public final boolean selected;
    public final Function0 onClick;

    public ProgressButtonContent(
            ProgressTrackerViewModel progressTrackerViewModel,
            boolean z,
            Function0 function0,
            int i,
            int i2) {
        this.kind = i2;
        this.config = progressTrackerViewModel;
        this.selected = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                {
                    // The flags are recomputed from the same constant on each invoke, so change
                    // hints from the caller never reach the bottom sheet.
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(393);
                    boolean z = this.selected;
                    Function0 function0 = this.onClick;
                    ProgressTrackerViewModel progressButtonConfig = this.config;

                    AppUtils.progressBottomSheet(
                            progressButtonConfig, z, function0, composer, changedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(393);
                    boolean z = this.selected;
                    Function0 function0 = this.onClick;
                    ProgressTrackerViewModel progressButtonConfig = this.config;

                    AppUtils.progressBottomSheet(
                            progressButtonConfig, z, function0, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
