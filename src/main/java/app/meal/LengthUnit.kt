package app.meal

/**
 * The user's unit system for body measures, as stored in MetricPreferences.lengthUnit ([key], the
 * same as [code]: "metric" or "imperial") and as the units picker lists it ([label]).
 */
enum class LengthUnit(val key: String, val label: String) {
    METRIC("metric", "cm"),
    IMPERIAL("imperial", "in");

    /** The stored value, under the name the settings screens write it with. */
    val code: String get() = key

    companion object {
        /** Every unit system, in picker order. */
        val all: List<LengthUnit> get() = entries
    }
}
