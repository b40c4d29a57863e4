/*
 * Resets part of the recipe-creation UI state held by a view model, then runs a completion
 * callback. It reads the current CreateRecipeUiState from the captured State and builds a copy
 * through copyWith. It publishes that copy with setUiState before invoking onDone. The mode field
 * selects between two branches that make the same calls.
 */
package app.recipe.editor;

import androidx.compose.runtime.State;

import app.database.coroutines.DatabaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAndInvokeAction implements Function0 {
    public final int mode;
    public final DatabaseViewModel owner;
    public final Function0 onDone;
    public final State stateHolder;

    public ResetAndInvokeAction(DatabaseViewModel databaseViewModel, Function0 function0, State state, int i) {
        this.mode = i;
        this.owner = databaseViewModel;
        this.onDone = function0;
        this.stateHolder = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Function0 function0 = this.onDone;
        State state = this.stateHolder;
        DatabaseViewModel databaseViewModel = this.owner;
        switch (i) {
            case 0:
                // The cast assumes the State holds a CreateRecipeUiState. Any other value throws
                // ClassCastException before setUiState or onDone runs.
                databaseViewModel.setUiState(CreateRecipeUiState.copyWith((CreateRecipeUiState) state.getValue(), false, false, false, false, null, null, null, null, null, null, null, null, null, false, null, false, 0, false, 0, null, null, null, null, null, null, -2, 63));
                // onDone runs only after setUiState returns. If setUiState throws, the callback is
                // skipped.
                function0.invoke();
                return unit;
            default:
                databaseViewModel.setUiState(CreateRecipeUiState.copyWith((CreateRecipeUiState) state.getValue(), false, false, false, false, null, null, null, null, null, null, null, null, null, false, null, false, 0, false, 0, null, null, null, null, null, null, -2, 63));
                function0.invoke();
                return unit;
        }
    }
}
