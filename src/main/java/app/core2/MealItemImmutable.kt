package app.core2

import java.util.Date

/**
 * What every immutable meal item (food, recipe, quick item, planner food) carries, as the four
 * data classes of this package override it; MealImmutable holds one list of each.
 */
interface MealItemImmutable : Marker {
    val uid: Int
    val uniqueID: String
    val mealUID: String
    val name: String
    val registrationDate: Date
    val isEaten: Boolean
    val order: Int
    val requireInsertAnimation: Boolean
}
