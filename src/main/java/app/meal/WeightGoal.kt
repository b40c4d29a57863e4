package app.meal

/**
 * The diet's goal. [value] (also [id]) is the code kept in the diet's goal field; the companion
 * holds the same codes as constants for callers that compare the stored string.
 */
enum class WeightGoal(val value: String) {
    LOSE_WEIGHT("Perder Peso"),
    GAIN_WEIGHT("Ganar Peso"),
    MAINTAIN_WEIGHT("Mantener Peso");

    val id: String
        get() = value

    companion object {
        const val perderPeso = "Perder Peso"
        const val ganarPeso = "Ganar Peso"
        const val mantenerPeso = "Mantener Peso"
        /** The keep-weight code under the onboarding screens' name. */
        const val maintainWeight = mantenerPeso

        /** The goal of a stored code; an unknown code keeps the weight. */
        fun fromValue(value: String): WeightGoal = entries.firstOrNull { it.value == value } ?: MAINTAIN_WEIGHT

        fun fromGoal(goal: String): WeightGoal = fromValue(goal)
    }
}
