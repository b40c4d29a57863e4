package app.collections.api

import app.planner.DailyRecordEntry

/**
 * An immutable map that keeps its keys in insertion order: the day's meal selections, keyed by
 * name. Adding returns a new map and leaves this one as it was.
 */
interface MealSelectionMap : Map<Any?, Any?> {
    /** A mutable copy whose [MapBuilder.build] gives the edited map back. */
    fun builder(): MapBuilder

    /** This map with [key] set to [value]: a new key goes last, an existing key keeps its place. */
    fun withEntry(key: String, value: DailyRecordEntry): MealSelectionMap
}
