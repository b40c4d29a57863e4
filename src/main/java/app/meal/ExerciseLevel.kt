package app.meal

/**
 * The exercise setting of the user's exercise preferences: [levelValueString] is the stored
 * setting ("Fácil" is the preferences' default).
 */
enum class ExerciseLevel(val levelValueString: String) {
    EASY("Fácil"),
    SYNC("Sync")
}
