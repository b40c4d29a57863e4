package app.collections.api

/** The mutable form of a [MealSelectionMap]: edits in place, then [build] makes the map again. */
interface MapBuilder : MutableMap<Any?, Any?> {
    /** The map as it stands now; the map it started from when nothing was changed. */
    fun build(): MealSelectionMap
}
