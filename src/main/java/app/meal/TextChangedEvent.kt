package app.meal

/**
 * The meal types of a day by the id the diet stores for them (Diet.selectedMealTypes, the meal
 * proportions' mealType), with the meal's name as MealTypeModel.mealTypeFactory names it.
 * Diet.fetchMealNameWithSelectedMealType reads [label] by [id].
 */
enum class TextChangedEvent(val id: Int, val label: String) {
    BREAKFAST(0, "Desayuno"),
    MID_MORNING(1, "Media Mañana"),
    LUNCH(2, "Almuerzo"),
    MID_AFTERNOON(3, "Media Tarde"),
    DINNER(4, "Cena");

    /** [id] under the name the meal spinner reads (MealType.fetchMealNameWithSelectedLanguage's id). */
    val mealTypeKey: Int
        get() = id

    companion object {
        /** Every meal type, in the order of the day. */
        val mealTypeOptions: List<TextChangedEvent> = entries
    }
}
