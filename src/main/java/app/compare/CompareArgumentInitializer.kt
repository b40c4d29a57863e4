package app.compare

import com.dalrivo.technologies.Draleto.refactor.ui.compareFoods.CompareFoodFragment

/**
 * The launch values of [CompareFoodFragment], read lazily by kind: 0 the meal item to compare
 * ("MEAL_ITEM"), 1 the list already being compared ("COMPARE_DATA", the key the screen returns it
 * under), 2 whether it was opened from Tallaria ("COMPARE_FOOD_IS_FROM_TALLARIA", the flag it hands
 * on to the detail sheets), other kinds whether it was opened from the plan
 * ("ARGS_IS_FROM_PLAN_FRAGMENT"). Guess: like "COMPARE_FOOD_DATE", they come with the host
 * activity's intent; a missing activity or extra reads as null or false.
 */
class CompareArgumentInitializer<T>(
    private val fragment: CompareFoodFragment,
    private val kind: Int,
) : () -> T {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): T {
        val extras = fragment.activity?.intent?.extras
        val value: Any? = when (kind) {
            0 -> extras?.getSerializable("MEAL_ITEM")
            1 -> extras?.getSerializable("COMPARE_DATA")
            2 -> extras?.getBoolean("COMPARE_FOOD_IS_FROM_TALLARIA", false) ?: false
            else -> extras?.getBoolean("ARGS_IS_FROM_PLAN_FRAGMENT", false) ?: false
        }
        return value as T
    }
}
