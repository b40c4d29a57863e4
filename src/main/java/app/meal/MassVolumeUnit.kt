package app.meal

/**
 * The user's unit system for weights and volumes, as stored in MetricPreferences.massVolumeUnit
 * ([key], the same as [code]: "metric" or "imperial") and as the units picker lists it ([label]).
 */
enum class MassVolumeUnit(val key: String, val label: String) {
    METRIC("metric", "kg, ml"),
    IMPERIAL("imperial", "lb, fl oz");

    /** The stored value, under the name the settings screens write it with. */
    val code: String get() = key

    companion object {
        /** Every unit system, in picker order. */
        val all: List<MassVolumeUnit> get() = entries
    }
}
