package app.meal

/**
 * The paces of weight change that a user picks, as the diet stores them (weightChangeVelocity,
 * Firestore's "velocidad"): [value] is the stored code. The constants are the same codes for the
 * calorie target's `when` on the stored string.
 */
enum class MealDefaults(val value: String) {
    SLOW("Lento"),
    RECOMMENDED("Recomendado"),
    FAST("Acelerado");

    companion object {
        const val DIET_VELOCITY_SLOW = "Lento"
        const val DIET_VELOCITY_RECOMMENDED = "Recomendado"
        const val DIET_VELOCITY_FAST = "Acelerado"
    }
}
