/*
 * Holds the extra-calories bounds and the list of choices offered.
 */
package app.calorie

data class CalorieMacroTrackingExtraCaloriesOptions(
    val minDelta: Int,
    val maxSafeDelta: Int,
    val options: List<Int>
)
