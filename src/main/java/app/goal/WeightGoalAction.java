/*
 * Click action bound to a ConfigurePlanViewModel and a Compose State, with kind selecting the
 * work. Kind 0 turns the deficit percentage held in the state into a fraction and launches
 * CalorieGoalCoroutine in the view model's scope on the IO dispatcher. Kind 1 and any other kind
 * instead replace the profile state with a copy of the current CaloriesEditUiState.
 */
package app.goal;

import androidx.compose.runtime.State;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.MainCoroutineDispatcher;

import mathutil.NumberParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.calories.CalorieGoalCoroutine;
import app.calories.ConfigurePlanViewModel;
import app.calories.ui.CaloriesEditUiState;

public final class WeightGoalAction implements Function0 {
    public final int kind;
    public final ConfigurePlanViewModel viewModel;
    public final State state;

    @Override
    public final Object invoke() {
        State state = this.state;
        ConfigurePlanViewModel configurePlanViewModel = this.viewModel;
        // The state must hold a WeightGoalUiState for kind 0 and a CaloriesEditUiState otherwise,
        // or the casts below throw ClassCastException.
        switch (this.kind) {
            case 0: {
                // The percentage is divided by 100, formatted with the argument 2 and parsed back,
                // so 25 becomes 0.25 before formatting; a null parse result falls back to 0.0 on
                // the next line.
                Double parsed = NumberParser.parseDouble(app.util.UnitConverter.formatNumber(((WeightGoalUiState) state.getValue()).deficitPercentage / 100.0, 2));
                Double deficitFraction = parsed != null ? parsed.doubleValue() : 0.0;
                CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(configurePlanViewModel);
                MainCoroutineDispatcher defaultDispatcher = Dispatchers.getMain();
                // Launching in viewModelScope ties the coroutine to the view model, so it is
                // cancelled when the view model is cleared.
                BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new CalorieGoalCoroutine(configurePlanViewModel, deficitFraction, null));
                return Unit.INSTANCE;
            }
            case 1:
                // This branch and the default differ only in the second boolean, false here and
                // true below; both pass the same mask 65527.
                configurePlanViewModel.setProfileState(CaloriesEditUiState.copy$default((CaloriesEditUiState) state.getValue(), false, false, null, null, null, null, null, null, null, null, 65527));
                return Unit.INSTANCE;
            default:
                configurePlanViewModel.setProfileState(CaloriesEditUiState.copy$default((CaloriesEditUiState) state.getValue(), false, true, null, null, null, null, null, null, null, null, 65527));
                return Unit.INSTANCE;
        }
    }

    public WeightGoalAction(ConfigurePlanViewModel configurePlanViewModel, State state, int kind) {
        this.kind = kind;
        this.viewModel = configurePlanViewModel;
        this.state = state;
    }
}
