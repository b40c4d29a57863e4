package createfood;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Flips one expand flag on the create-food UI state and reports it in two ways. classId picks the
 * flag: 0 for food details, 1 for nutrition facts and any other value for micronutrients. The new
 * value goes first to onUpdate with a section key, then onUpdated gets a copy of the state with
 * only that flag changed. For example, an expanded nutrition section sends "nutrition" with false,
 * then a copy whose nutritionFactsExpanded is false.
 */
public final class ToggleAction implements Function0 {
    public final int classId;
    public final Function2 $onUpdate;
    public final CreateFoodUiState $state;
    public final Function1 $onUpdated;

    public ToggleAction(Function2 function2, CreateFoodUiState createFoodUiState, Function1 function1, int i) {
        this.classId = i;
        this.$onUpdate = function2;
        this.$state = createFoodUiState;
        this.$onUpdated = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                boolean foodDetailsExpanded = !this.$state.foodDetailsExpanded;
                this.$onUpdate.invoke("foodDetails", Boolean.valueOf(foodDetailsExpanded));
                // Under Kotlin's copy default masks, a set bit keeps the original value; -257,
                // -513 and -1025 each clear a single bit, so only the flipped flag takes the
                // passed value, and 16383 keeps every field in the second mask word.
                this.$onUpdated.invoke(CreateFoodUiState.copy$default(this.$state, null, false, false, null, false, false, foodDetailsExpanded, false, false, false, false, false, false, null, false, false, null, null, null, null, false, false, null, null, null, null, null, null, null, false, null, null, null, null, null, -257, 16383));
                return Unit.INSTANCE;
            case 1:
                boolean nutritionFactsExpanded = !this.$state.nutritionFactsExpanded;
                this.$onUpdate.invoke("nutrition", Boolean.valueOf(nutritionFactsExpanded));
                this.$onUpdated.invoke(CreateFoodUiState.copy$default(this.$state, null, false, false, null, false, false, false, nutritionFactsExpanded, false, false, false, false, false, null, false, false, null, null, null, null, false, false, null, null, null, null, null, null, null, false, null, null, null, null, null, -513, 16383));
                return Unit.INSTANCE;
            default:
                boolean micronutrientsExpanded = !this.$state.micronutrientsExpanded;
                this.$onUpdate.invoke("micronutrients", Boolean.valueOf(micronutrientsExpanded));
                this.$onUpdated.invoke(CreateFoodUiState.copy$default(this.$state, null, false, false, null, false, false, false, false, micronutrientsExpanded, false, false, false, false, null, false, false, null, null, null, null, false, false, null, null, null, null, null, null, null, false, null, null, null, null, null, -1025, 16383));
                return Unit.INSTANCE;
        }
    }
}
