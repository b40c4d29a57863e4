/*
 * Restarts one of two manage-group composables when Compose recomposes a scope. invoke takes the
 * composer and ignores the passed int. It calls ManageGroupContent for variant 0 or MemberList for
 * any other variant, passing the stored action, state and value-change function.
 */
package app.groups.ui;

import androidx.compose.runtime.Composer;
import app.functions.ManageGroupUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeLambdaInvoker implements Function2 {
    public final int variant;
    public final Function0 onAction;
    public final ManageGroupUiState state;
    public final Function1 onValueChange;
    /**
     * These are the change flags from the original call; they are reused on each restart instead
     * of the int passed to invoke.
     */
    public final int changed;

    public ComposeLambdaInvoker(Function0 function0, ManageGroupUiState manageGroupUiState, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.onAction = function0;
        this.state = manageGroupUiState;
        this.onValueChange = function1;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer or the next statement throws, but its
        // value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changedFlags;
        switch (this.variant) {
            case 0:
                // Setting bit 0 forces the callee to recompose rather than skip, and
                // updateChangedFlags then adjusts the rest of the flags for the restart.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ManageGroupScreenKt.ManageGroupContent(this.onAction, this.state, this.onValueChange, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ManageGroupComposables.MemberList(this.onAction, this.state, this.onValueChange, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
