package app.calendar.selection

/**
 * A macro value typed on the food screen, as MacroInputHandler hands it to its nutrition update: the
 * food's calculated value ([calculatedValue], calories in kJ when the label shows kJ; 1.0 when none),
 * the number typed ([typedValue]) and the macro's tag ("TAG_CALORIES", "TAG_PROTEINS", "TAG_CARBS" or
 * "TAG_FATS"). Guess: the update recalculates the food's servings from the two values, as
 * FoodViewModel.nutritionLabelUpdate does.
 */
data class CalOrKjProperty(val calculatedValue: Double, val typedValue: Double, val tag: String)
