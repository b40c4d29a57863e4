package mealsettings

/**
 * One row of the meal settings lists: a meal type (order -1, key the meal type's name) or a plan
 * section ([order] and [key] of the section), whether it is shown ([isChecked]) and its displayed
 * [name].
 */
data class MealTypeItem(
    val order: Int,
    val key: String,
    val isChecked: Boolean,
    val name: String,
) {
    /** The meal type id the meal switches toggle (app.meal.ui.MealSwitchItem): [key]. */
    val id: String get() = key
}
