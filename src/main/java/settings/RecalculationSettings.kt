package settings

/**
 * Recalculation switches that ChangeDietTypeUseCase reads before it recalculates the macros of a
 * changed diet type. Guess: [universalActualizationRecalculation] is a plain flag, false until set;
 * nothing in the tree sets it yet.
 */
object RecalculationSettings {
    @JvmStatic
    var universalActualizationRecalculation: Boolean = false
}
