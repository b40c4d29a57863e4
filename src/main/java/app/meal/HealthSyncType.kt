package app.meal

/**
 * What the app takes from Health Connect, as the exercise preferences store it (healthSyncType):
 * the exercises, the daily activity (NEAT), or both.
 */
enum class HealthSyncType(val value: String) {
    SYNC_EXERCISES("exercises"),
    SYNC_NEAT("neat"),
    SYNC_ALL("exercisesAndNeat");

    /** The stored preference value. */
    fun value(): String = value
}
