/*
 * Turns a two-argument composable call (composer, changed flags) into a call of one of two screens
 * with the captured progress tracker view model, plan view model and dismiss callback. The kind
 * fixed at construction picks the screen: 0, 1 and 2 draw PermissionComposables.permissionScreen,
 * and 3 and any other value draw ProgressTrackerComposeKt.ProgressScreen. The incoming flags are
 * not forwarded; each branch passes a fixed value through updateChangedFlags instead.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import androidx.compose.runtime.Composer;
import app.permissions.PermissionComposables;
import app.plan.coroutines.PlanViewModel;
import app.progress.chart.ProgressTrackerViewModel;
import app.progress.widgets.ProgressTrackerComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Composable lambda that draws a progress screen for the captured view models; {@code kind}
 * selects which screen.
 */
public final class ProgressActionLambda implements Function2 {
    /**
     * Branch selector taken from the constructor's last argument; negative or larger values fall
     * to the default branch.
     */
    public final int kind;
    public final PlanViewModel data;
    public final ProgressTrackerViewModel state;
    public final Function0 onDismiss;

    /**
     * The kind comes last, after the two view models and the callback, so the order differs from
     * the field order.
     */
    public ProgressActionLambda(
            ProgressTrackerViewModel progressTrackerViewModel,
            PlanViewModel planViewModel,
            Function0 function0,
            int i,
            int i2) {
        this.kind = i2;
        this.state = progressTrackerViewModel;
        this.data = planViewModel;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: kind 2 draws the permission screen, while kind 7 reaches the default branch and
        // draws the progress screen.
        switch (kind) {
            case 0:
                {
                    PermissionComposables.permissionScreen(
                            this.state,
                            this.data,
                            this.onDismiss,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(73));
                    // Returning Unit meets the Function2 contract; neither screen call reports
                    // anything back.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PermissionComposables.permissionScreen(
                            this.state,
                            this.data,
                            this.onDismiss,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(73));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PermissionComposables.permissionScreen(
                            this.state,
                            this.data,
                            this.onDismiss,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(73));
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // The progress screen gets its own fixed flag value, different from the one
                    // the permission branches pass.
                    ProgressTrackerComposeKt.ProgressScreen(
                            this.state,
                            this.data,
                            this.onDismiss,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(457));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ProgressTrackerComposeKt.ProgressScreen(
                            this.state,
                            this.data,
                            this.onDismiss,
                            composer,
                            RecomposeScopeImplKt.updateChangedFlags(457));
                    return Unit.INSTANCE;
                }
        }
    }
}
