/*
 * Wraps a call to MacroRows.actionRow as a Function2 that Compose invokes with a Composer and a
 * changed value. The constructor captures expanded, enabled, onAction and mode. invoke casts its
 * first argument to Composer and ignores the second. It forwards the captured values with flags
 * from RecomposeScopeImplKt.updateChangedFlags(1) and returns Unit.
 */
package app.calorie.macros;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ActionRowComposable implements Function2 {
    public final boolean expanded;
    public final boolean enabled;
    public final Function0 onAction;
    public final int mode;

    /**
     * The changed argument is accepted but not stored, so only mode reaches invoke.
     */
    public ActionRowComposable(boolean expanded, boolean enabled, Function0 onAction, int changed, int mode) {
        this.mode = mode;
        this.expanded = expanded;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // both modes render the same row
        switch (this.mode) {
            case 0: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                MacroRows.actionRow(this.expanded, this.enabled, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                MacroRows.actionRow(this.expanded, this.enabled, this.onAction, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
