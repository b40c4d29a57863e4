package app.calorie

/**
 * One carb amount offered for the carb cycling days: [grams] per day and the share of the day's
 * calories they give ([percentage], 4 kcal per gram); [isKJ] tells the sheet to show energy in kJ.
 */
data class CarboHydrateOption(
    val percentage: Double,
    val grams: Int,
    val isKJ: Boolean,
) {
    /** The option's carbs in grams, as the carb picker compares it with the state's extraCarbs. */
    val value: Int get() = grams
}
