/*
 * Holds the arguments for one ComposeUtils.StatLabel call and replays them each time invoke runs
 * with a Composer and a boxed int, returning Unit.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import common.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChartContentLambda implements Function2 {
    public final long time;
    public final String label;
    public final boolean enabled;
    public final int flags;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // ORing 1 sets bit 0 of the stored flags before they are updated, so flags 6 goes in as 7.
        int $changed1 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        // changed comes from the field declared after the constructor and is passed through
        // unchanged as the last argument.
        ComposeUtils.StatLabel(time, label, enabled, composer, $changed1, changed);
        return Unit.INSTANCE;
    }

    public ChartContentLambda(long time, String label, boolean enabled, int flags, int changed) {
        this.time = time;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    public final int changed;
}
