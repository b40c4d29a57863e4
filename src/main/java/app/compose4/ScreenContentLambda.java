/*
 * Re-runs RankingContent with the arguments captured when the lambda was created, passing the
 * composer given to invoke; the runtime uses a lambda like this to recompose that call on its own.
 * The kind field picks one of two branches, but both make the identical call with the same fields,
 * so every kind behaves the same. The flags stored in changedFlags are reused for the new call
 * rather than taken from invoke's argument.
 */
package app.compose4;

import app.challenges.RankingUIState;
import androidx.compose.runtime.Composer;
import androidx.compose.material3.SheetState;
import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * Selects a branch in invoke. Values other than 0 go to the default branch, which behaves
     * exactly like 0.
     */
    public final int kind;
    public final RankingUIState state;
    public final Profile uiState;
    public final SheetState modifier;
    public final float padding;
    public final String title;
    public final Function0 onPrimaryAction;
    public final Function1 onQueryChange;
    public final Function0 onSecondaryAction;
    public final Function1 onItemSelected;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function0 onBack;
    public final Function0 onClearQuery;
    public final Function0 onSubmit;
    /**
     * Change flags from the original call. Each re-run passes them through updateChangedFlags with
     * the low bit set.
     */
    public final int changedFlags;

    public ScreenContentLambda(RankingUIState state, Profile uiState, SheetState modifier, float padding, String title,
            Function0 onPrimaryAction, Function1 onQueryChange, Function0 onSecondaryAction, Function1 onItemSelected,
            Function0 onDismiss, Function0 onRetry, Function0 onRefresh, Function0 onBack, Function0 onClearQuery,
            Function0 onSubmit, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.uiState = uiState;
        this.modifier = modifier;
        this.padding = padding;
        this.title = title;
        this.onPrimaryAction = onPrimaryAction;
        this.onQueryChange = onQueryChange;
        this.onSecondaryAction = onSecondaryAction;
        this.onItemSelected = onItemSelected;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.onClearQuery = onClearQuery;
        this.onSubmit = onSubmit;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The second argument must be an Integer, or the cast above throws. Its value is
                // ignored, and the recorded flags with the low bit set are passed through
                // updateChangedFlags instead.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RankingUIState it = this.state;
                Profile profile = this.uiState;
                SheetState sheetState = this.modifier;
                float f = this.padding;
                String str = this.title;
                Function0 function0 = this.onPrimaryAction;
                Function1 function1 = this.onQueryChange;
                Function0 function02 = this.onSecondaryAction;
                Function1 function12 = this.onItemSelected;
                Function0 function03 = this.onDismiss;
                Function0 function04 = this.onRetry;
                Function0 function05 = this.onRefresh;
                Function0 function06 = this.onBack;
                Function0 function07 = this.onClearQuery;
                Function0 function08 = this.onSubmit;
                // The arguments follow the order of the constructor, with the composer and the
                // flags last. Swapping two callbacks of the same type here would still compile but
                // would wire the wrong handlers.
                RankingComposablesKt.RankingContent(it, profile, sheetState, f, str, function0, function1, function02, function12, function03, function04, function05, function06, function07, function08, composer, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                RankingUIState state = this.state;
                Profile uiState = this.uiState;
                SheetState modifier = this.modifier;
                float padding2 = this.padding;
                String title = this.title;
                Function0 onPrimaryAction = this.onPrimaryAction;
                Function1 onQueryChange = this.onQueryChange;
                Function0 onSecondaryAction = this.onSecondaryAction;
                Function1 onItemSelected = this.onItemSelected;
                Function0 onDismiss = this.onDismiss;
                Function0 onRetry = this.onRetry;
                Function0 onRefresh = this.onRefresh;
                Function0 onBack = this.onBack;
                Function0 onClearQuery = this.onClearQuery;
                Function0 onSubmit = this.onSubmit;
                // This is the same call as in case 0 and reads the same fields, so any change to
                // one branch must be repeated here to keep both kinds in step.
                RankingComposablesKt.RankingContent(state, uiState, modifier, padding2, title, onPrimaryAction, onQueryChange, onSecondaryAction, onItemSelected, onDismiss, onRetry, onRefresh, onBack, onClearQuery, onSubmit, composer2, $changed2);
                return Unit.INSTANCE;
        }
    }
}
