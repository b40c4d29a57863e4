/*
 * Wraps one of nine composables as a two-argument Compose lambda: kind, fixed at construction,
 * chooses which one, and $height is its only content argument. Each case casts the first argument
 * to Composer, checks that the second is a non-null Integer, then calls the target with recomputed
 * changed flags and returns Unit.
 */
package app.progress.actions;

import app.coroutines.UiHelpers;
import app.paywall4.ActivityContextResolver;
import app.ui.util.ComposeHelpers;

import app.compose.util.ActionCardsKt;
import tasks.TaskAwaitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MealScreenDispatcher implements Function2 {
    /**
     * Values 0 to 7 pick a specific row, placeholder, progress bar or shimmer; any other value
     * falls to ActivityContextResolver.Content.
     */
    public final int kind;
    public final float $height;

    // The second argument is accepted but not stored.
    public MealScreenDispatcher(float f, int i, int i2) {
        this.kind = i2;
        this.$height = f;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                ((Integer) arg).getClass();
                // Cases 0 to 4, 7 and the default pass updateChangedFlags(7), while cases 5 and 6
                // pass updateChangedFlags(1), so each target receives the same flags on every call
                // whatever the caller passes.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpers.ShareOptionRow(this.$height, $composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpers.MessageShareRow(this.$height, $composer2, $dirty2);
                return Unit.INSTANCE;
            case 2:
                Composer $composer3 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpers.ShareIconRow(this.$height, $composer3, $dirty3);
                return Unit.INSTANCE;
            case 3:
                Composer $composer4 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty4 = RecomposeScopeImplKt.updateChangedFlags(7);
                ComposeHelpers.SmsRow(this.$height, $composer4, $dirty4);
                return Unit.INSTANCE;
            case 4:
                Composer $composer5 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty5 = RecomposeScopeImplKt.updateChangedFlags(7);
                ShareComposablesKt.dividerSpacer(this.$height, $composer5, $dirty5);
                return Unit.INSTANCE;
            case 5:
                Composer $composer6 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty6 = RecomposeScopeImplKt.updateChangedFlags(1);
                TaskAwaitKt.Placeholder(this.$height, $composer6, $dirty6);
                return Unit.INSTANCE;
            case 6:
                Composer $composer7 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty7 = RecomposeScopeImplKt.updateChangedFlags(1);
                UiHelpers.ProgressBar(this.$height, $composer7, $dirty7);
                return Unit.INSTANCE;
            case 7:
                Composer $composer8 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty8 = RecomposeScopeImplKt.updateChangedFlags(7);
                ActionCardsKt.ShimmerPlaceholder(this.$height, $composer8, $dirty8);
                return Unit.INSTANCE;
            // Reached for every kind outside 0 to 7, including negative values.
            default:
                Composer $composer9 = (Composer) obj;
                ((Integer) arg).getClass();
                int $dirty9 = RecomposeScopeImplKt.updateChangedFlags(7);
                ActivityContextResolver.Content(this.$height, $composer9, $dirty9);
                return Unit.INSTANCE;
        }
    }
}
