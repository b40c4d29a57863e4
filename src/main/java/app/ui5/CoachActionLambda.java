/*
 * Holds a modifier pair, an enabled flag and a defaults mask, and when invoked as a Compose
 * restart lambda it composes coachAction again with them on the given Composer and returns Unit.
 */
package app.ui5;

import androidx.compose.runtime.Composer;
import app.coroutines.UiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CoachActionLambda implements Function2 {
    public final int kind;
    public final Modifier.Companion modifier;
    public final Modifier.Companion contentModifier;
    public final boolean enabled;
    public final int defaults;

    public CoachActionLambda(Modifier.Companion modifierCompanion, Modifier.Companion modifierCompanion2, boolean z, int i, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifierCompanion;
        this.contentModifier = modifierCompanion2;
        this.enabled = z;
        this.defaults = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The 0 branch and the default branch make the same coachAction call, so every kind value
        // gives the same result; the second argument is never read.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Changed flags come from the constant 1, not from a captured value.
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                UiHelpers.coachAction(this.modifier, this.contentModifier, this.enabled, this.defaults, composer, x);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                UiHelpers.coachAction(this.modifier, this.contentModifier, this.enabled, this.defaults, composer, x);
                return Unit.INSTANCE;
            }
        }
    }
}
