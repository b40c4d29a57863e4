/*
 * Captures every argument of ProgressChartComposablesKt.ChartValueLabel, including the click
 * callback, and calls it with them each time invoke receives a Composer. The boxed second argument
 * is only cast, which rejects null, and its value is never used.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChartParamsLambda implements Function2 {
    public final String title;
    public final Function0 onClick;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on before updateChangedFlags, so stored flags 4 go in as 5.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        String titleText = title;
        String subtitleText = subtitle;
        String unitText = unit;
        Function0 clickAction = onClick;
        int changedFlags = changed;
        // Argument order matters: the three strings, then value, selected, enabled, the click
        // action, the composer, the updated flags and finally the raw changed field.
        ProgressChartComposablesKt.ChartValueLabel(titleText, subtitleText, unitText, value, selected, enabled, clickAction, composer, $changed, changedFlags);
        return Unit.INSTANCE;
    }

    public ChartParamsLambda(String title, String subtitle, String unit, long value, boolean selected, boolean enabled, Function0 onClick, int flags, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.unit = unit;
        this.value = value;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    public final String subtitle;
    public final String unit;
    public final long value;
    public final boolean selected;
    public final boolean enabled;
    public final int flags;
    public final int changed;
}
