package app.lists

/**
 * The meal type ids (MealType.id values) chosen for a template insert, as the share screens
 * collect them (a SnapshotStateList of the checked meal types).
 */
typealias MealTypeIdList = List<Int>
