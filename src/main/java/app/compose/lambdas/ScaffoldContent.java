/*
 * Holds every argument of a ChatScreen.Content call and repeats that call when invoked with a
 * composer, ignoring the second invoke argument. Both stored masks go through updateChangedFlags,
 * the first with bit 1 set, so the repeated call receives the same parameters with refreshed
 * change information. It returns Unit.
 */
package app.compose.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import profilemodel.Profile;
import app.jalvazo.MealData;
import app.jalvazo.MelbeTroUIState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;

public final class ScaffoldContent implements Function2 {
    public final SharedTransitionScope transitionScope;
    public final AnimatedContentScope animatedScope;
    public final MelbeTroUIState uiState;
    public final Function1 onAction;
    public final Profile profile;
    public final Long anchorId;
    public final MealData meal;
    public final Function1 onMealChange;
    public final mm.l_2 actionFlow;
    public final Function0 onBack;
    public final Function1 onReply;
    public final Function1 onDelete;
    public final Function1 onImage;
    /**
     * Change mask for the first group of parameters; bit 1 is forced on before forwarding.
     */
    public final int changed;
    /**
     * Mask for the remaining parameters, forwarded without extra bits.
     */
    public final int changed1;

    public ScaffoldContent(SharedTransitionScope transitionScope, AnimatedContentScope animatedScope, MelbeTroUIState uiState, Function1 onAction, Profile profile, Long anchorId, MealData meal, Function1 onMealChange, mm.l_2 actionFlow, Function0 onBack, Function1 onReply, Function1 onDelete, Function1 onImage, int changed, int changed1) {
        this.transitionScope = transitionScope;
        this.animatedScope = animatedScope;
        this.uiState = uiState;
        this.onAction = onAction;
        this.profile = profile;
        this.anchorId = anchorId;
        this.meal = meal;
        this.onMealChange = onMealChange;
        this.actionFlow = actionFlow;
        this.onBack = onBack;
        this.onReply = onReply;
        this.onDelete = onDelete;
        this.onImage = onImage;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composerRef = (Composer) composer;
        // Both masks are recomputed on each call from the final fields, so repeated invocations
        // pass identical values.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        ChatScreen.Content(transitionScope, animatedScope, uiState, onAction, profile, anchorId, meal, onMealChange, actionFlow, onBack, onReply, onDelete, onImage, composerRef, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
