package app.meal

/**
 * The user's energy unit, as stored in MetricPreferences.energyUnit ([key], the same as [code]:
 * "kcal" or "kj") and as the units picker lists it ([label]).
 */
enum class EnergyUnit(val key: String, val label: String) {
    KCAL("kcal", "kcal"),
    KJ("kj", "kJ");

    /** The stored value, under the name the settings screens write it with. */
    val code: String get() = key

    companion object {
        /** Every unit, in picker order. */
        val all: List<EnergyUnit> get() = entries
    }
}
