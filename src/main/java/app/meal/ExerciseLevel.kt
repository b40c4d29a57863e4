package app.meal

/**
 * The exercise setting of the user's exercise preferences: [levelValueString] is the stored
 * setting ("Fácil" is the preferences' default).
 */
enum class ExerciseLevel(val levelValueString: String) {
    EASY("Fácil"),
    SYNC("Sync");

    /** The stored setting, as NewPhaseCreator reads it (like HealthSyncType.value). */
    val value: String get() = levelValueString

    /** The stored setting, as the sync-config use case writes it (like HealthSyncType.value()). */
    fun value(): String = levelValueString
}
