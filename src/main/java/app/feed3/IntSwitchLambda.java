/*
 * Maps an integer variant to one of ten composable calls, each given the stored modifier, the
 * composer passed in and a changed-flags value. Variants 0 through 8 each pick a distinct
 * composable; any other value, including negatives, renders ScreenContent. The second invoke
 * argument is only checked as a Number and then dropped.
 */
package app.feed3;

import app.plan.ui.PhaseCompletedContentKt;
import app.prefs.keys.ScreenComposables;
import app.social.ui.InviteComposables;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressChartComposablesKt;
import common.TaskAwaitKt;
import exercise.menu.ExerciseComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class IntSwitchLambda implements Function2 {
    public final int variant;
    /**
     * Passed as-is to whichever composable the variant selects.
     */
    public final Modifier modifier;

    // The second argument is not used.
    public IntSwitchLambda(Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The cast throws ClassCastException before any branch runs if the first argument is not a
        // Composer.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Every branch returns Unit, so callers see no difference between variants beyond the
        // composable that is called.
        switch (variant) {
            case 0:
                // updateChangedFlags adjusts the raw flag value before it reaches the callee; nine
                // of the ten branches use the same input of 1.
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                FeedShareUiKt.ShareContent(this.modifier, composer, x);
                return Unit.INSTANCE;
            case 1:
                int x2 = RecomposeScopeImplKt.updateChangedFlags(1);
                FeedShareUiKt.ShareItemContent(this.modifier, composer, x2);
                return Unit.INSTANCE;
            case 2:
                int x3 = RecomposeScopeImplKt.updateChangedFlags(1);
                TaskAwaitKt.TaskPlaceholder(this.modifier, composer, x3);
                return Unit.INSTANCE;
            case 3:
                int x4 = RecomposeScopeImplKt.updateChangedFlags(1);
                ProgressChartComposablesKt.ChartNoDataMessage(this.modifier, composer, x4);
                return Unit.INSTANCE;
            case 4:
                // This branch alone feeds 7 into updateChangedFlags where the rest feed 1, so
                // PhaseCompletedContent receives changed bits that differ from the other branches.
                int x5 = RecomposeScopeImplKt.updateChangedFlags(7);
                PhaseCompletedContentKt.PhaseCompletedContent(this.modifier, composer, x5);
                return Unit.INSTANCE;
            case 5:
                int x6 = RecomposeScopeImplKt.updateChangedFlags(1);
                InviteComposables.ShimmerArticlePlaceholder(this.modifier, composer, x6);
                return Unit.INSTANCE;
            case 6:
                int x7 = RecomposeScopeImplKt.updateChangedFlags(1);
                TaskAwaitKt.TaskLoadingIndicator(this.modifier, composer, x7);
                return Unit.INSTANCE;
            case 7:
                int x8 = RecomposeScopeImplKt.updateChangedFlags(1);
                TaskAwaitKt.TaskEmptyState(this.modifier, composer, x8);
                return Unit.INSTANCE;
            case 8:
                int x9 = RecomposeScopeImplKt.updateChangedFlags(1);
                ExerciseComposablesKt.ExerciseContent(this.modifier, composer, x9);
                return Unit.INSTANCE;
            // Reached for 9 and for any value outside 0 to 8.
            default:
                int x10 = RecomposeScopeImplKt.updateChangedFlags(1);
                ScreenComposables.ScreenContent(this.modifier, composer, x10);
                return Unit.INSTANCE;
        }
    }
}
