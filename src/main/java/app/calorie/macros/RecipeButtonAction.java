/*
 * Click handler bound to a RecipeUiState: kind 0 runs the state's delete callback and any other
 * kind its add callback, and neither runs while the state reports loading.
 */
package app.calorie.macros;

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecipeButtonAction implements Function0 {
    public final int kind;
    public final RecipeUiState state;

    public RecipeButtonAction(RecipeUiState recipeUiState, int i) {
        this.kind = i;
        this.state = recipeUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RecipeUiState state = this.state;
                // isLoading is read at click time, so a tap during a load is dropped, not queued.
                if (!state.isLoading()) {
                    state.getOnClickDeleteRecipe().invoke();
                }
                return Unit.INSTANCE;
            default:
                RecipeUiState state2 = this.state;
                if (!state2.isLoading()) {
                    state2.getOnClickAddRecipe().invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
