package goal

/**
 * The calorie adjustment choices of app.time's GoalAdjustmentContent: the smallest and largest
 * daily change in kcal ([min], [max]) and the preset values offered as chips ([options]).
 */
data class AdjustmentRange(val min: Int, val max: Int, val options: List<Int>)
