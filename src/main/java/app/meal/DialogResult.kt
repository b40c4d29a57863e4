package app.meal

/**
 * Where a paywall was opened from. It travels to the paywall by name (the PAYWALL_COMES_FROM
 * extra, read back with [fromValue]) or as the serializable ARGS_PAYWALL_FROM extra; [value] is the
 * name the paywall's analytics report it under.
 */
enum class DialogResult {
    SAVE_AS_RECIPE,
    COPY_MEAL,
    COPY_DAY,
    REPEAT_MEAL,
    ADJUST_SERVINGS,
    MealPlanBuilder,
    DRALETO_COACH,
    TALLARIA_VOICE,
    SUSCRIPTION_CANCELLED;

    val value: String get() = name

    companion object {
        /** The entry of that name, or null for an unknown or empty name. */
        fun fromValue(value: String): DialogResult? = entries.firstOrNull { it.value == value }
    }

    /**
     * The source's name as the paywall activity branches on it ("banner" fetches the banner data).
     * Guess: the same name as [value].
     */
    val label: String get() = value
}
