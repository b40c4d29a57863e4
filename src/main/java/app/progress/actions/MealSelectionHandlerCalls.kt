package app.progress.actions

/**
 * A tap on a meal of the share template (ShareTemplateItem): toggles its selection through the
 * handler; false when the meal is not in the list or is the only one still selected.
 */
internal fun MealSelectionHandler.onMealClicked(meal: ShareTemplateMeal): Boolean = invoke(meal)
