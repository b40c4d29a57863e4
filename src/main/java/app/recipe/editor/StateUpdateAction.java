/*
 * Writes a modified copy of the current recipe-creation UI state back to its view model, with no
 * completion callback. Each call reads the latest value from the captured State, so repeated
 * invocations copy whatever state is current at that moment.
 */
package app.recipe.editor;

import androidx.compose.runtime.State;

import app.database.coroutines.DatabaseViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int mode;
    public final DatabaseViewModel owner;
    public final State stateHolder;

    public StateUpdateAction(DatabaseViewModel databaseViewModel, State state, int i) {
        this.mode = i;
        this.owner = databaseViewModel;
        this.stateHolder = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                this.owner.setUiState(CreateRecipeUiState.copyWith((CreateRecipeUiState) this.stateHolder.getValue(), false, false, false, false, null, null, null, null, null, null, null, null, null, false, null, false, 0, false, 0, null, null, null, null, null, null, -2, 63));
                return unit;
            default:
                // Differs from mode 0 only in passing true as the first argument, and -6 instead
                // of -2 before the final 63.
                this.owner.setUiState(CreateRecipeUiState.copyWith((CreateRecipeUiState) this.stateHolder.getValue(), true, false, false, false, null, null, null, null, null, null, null, null, null, false, null, false, 0, false, 0, null, null, null, null, null, null, -6, 63));
                return unit;
        }
    }
}
