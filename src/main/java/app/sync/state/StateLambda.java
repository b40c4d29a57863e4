/*
 * Composable content lambda that stores the arguments of one screen call and replays them when
 * invoked with a Composer. The constructor taking ExerciseSyncContentState stores the kind it is
 * given, and kinds 0 and 1 both call ExerciseSummaryCard with the same arguments. The constructor
 * taking EditCaloriesUIState fixes kind to 2, which reaches the default branch and calls
 * EditCaloriesContent. The untyped fields handler, target and extra change meaning with the kind,
 * so each branch casts them back.
 */
package app.sync.state;

import androidx.compose.runtime.Composer;

import app.calorie.CalorieMacroTrackingSummaryUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.calories.ui.EditGoalScreenKt;
import app.calories.ui.EditCaloriesUIState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class StateLambda implements Function2 {
    public final int kind;
    /**
     * Holds the ExerciseSyncContentState for kinds 0 and 1, or the EditCaloriesUIState for kind 2.
     */
    public final Object handler;
    /**
     * Holds the String text for kinds 0 and 1, or the CalorieMacroTrackingSummaryUiState for kind
     * 2.
     */
    public final Object target;
    public final boolean enabled;
    /**
     * Holds a Function1 change callback for kind 2, and the constructor's extra parameter for
     * kinds 0 and 1.
     */
    public final Object extra;
    public final boolean flag;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onCancel;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind must match the constructor that built the object; a kind other than 0 or 1 from the
        // first constructor reaches the default branch, where the casts throw ClassCastException.
        switch (this.kind) {
            default: {
                Composer composer = (Composer) composerArg;
                // The changed flags come from a fixed constant passed through updateChangedFlags,
                // not from changedArg.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1572929);
                EditCaloriesUIState uiState = (EditCaloriesUIState) this.handler;
                CalorieMacroTrackingSummaryUiState summaryUiState = (CalorieMacroTrackingSummaryUiState) this.target;
                boolean enabled = this.enabled;
                Function1 onChange = this.onChange;
                Function1 onExtraChange = (Function1) this.extra;
                Function0 onClick = this.onClick;
                Function0 onDismiss = this.onDismiss;
                boolean flag = this.flag;
                Function0 onRetry = this.onRetry;
                Function0 onCancel = this.onCancel;
                // Argument order differs from field order: onChange and the extra callback come
                // before onClick and onDismiss, and flag sits between onDismiss and onRetry.
                EditGoalScreenKt.EditCaloriesContent(uiState, summaryUiState, enabled, onChange, onExtraChange, onClick, onDismiss, flag, onRetry, onCancel, composer, changed);
                return Unit.INSTANCE;
            }
            // Same call as case 0 below; both kinds render ExerciseSummaryCard from the stored
            // arguments.
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ExerciseSyncContentState contentState = (ExerciseSyncContentState) this.handler;
                String text = (String) this.target;
                boolean enabled = this.enabled;
                com.facebook.appevents.g_2 extra = (com.facebook.appevents.g_2) this.extra;
                boolean flag = this.flag;
                Function0 onClick = this.onClick;
                Function1 onChange = this.onChange;
                Function0 onDismiss = this.onDismiss;
                Function0 onRetry = this.onRetry;
                Function0 onCancel = this.onCancel;
                ExerciseSummaryCardKt.ExerciseSummaryCard(contentState, text, enabled, extra, flag, onClick, onChange, onDismiss, onRetry, onCancel, composer, changed);
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ExerciseSyncContentState contentState = (ExerciseSyncContentState) this.handler;
                String text = (String) this.target;
                boolean enabled = this.enabled;
                com.facebook.appevents.g_2 extra = (com.facebook.appevents.g_2) this.extra;
                boolean flag = this.flag;
                Function0 onClick = this.onClick;
                Function1 onChange = this.onChange;
                Function0 onDismiss = this.onDismiss;
                Function0 onRetry = this.onRetry;
                Function0 onCancel = this.onCancel;
                ExerciseSummaryCardKt.ExerciseSummaryCard(contentState, text, enabled, extra, flag, onClick, onChange, onDismiss, onRetry, onCancel, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores kind as given; invoke expects 0 or 1 for objects built here.
     */
    public StateLambda(ExerciseSyncContentState contentState, String text, boolean enabled, com.facebook.appevents.g_2 extra, boolean flag, Function0 onClick, Function1 onChange, Function0 onDismiss, Function0 onRetry, Function0 onCancel, int changed, int kind) {
        this.kind = kind;
        this.handler = contentState;
        this.target = text;
        this.enabled = enabled;
        this.extra = extra;
        this.flag = flag;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
    }

    /**
     * Fixes kind to 2 so invoke takes the default branch; the extra callback goes into the shared
     * extra field.
     */
    public StateLambda(EditCaloriesUIState uiState, CalorieMacroTrackingSummaryUiState summaryUiState, boolean enabled, Function1 onChange, Function1 extra, Function0 onClick, Function0 onDismiss, boolean flag, Function0 onRetry, Function0 onCancel, int changed) {
        this.kind = 2;
        this.handler = uiState;
        this.target = summaryUiState;
        this.enabled = enabled;
        this.onChange = onChange;
        this.extra = extra;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.flag = flag;
        this.onRetry = onRetry;
        this.onCancel = onCancel;
    }
}
