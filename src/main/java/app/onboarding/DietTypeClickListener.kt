package app.onboarding

import android.view.View
import app.meal.AppColors

/**
 * Click listener for the diet type options; [index] selects which diet type is chosen.
 */
class DietTypeClickListener(
    private val owner: DietTypeDialogFragment,
    private val index: Int,
) : View.OnClickListener {
    /**
     * Indexes 0 to 3 map to fixed diet types; any other index, including negative ones, selects
     * low in fats.
     */
    override fun onClick(v: View) = when (index) {
        0 -> owner.selectDietType(AppColors.RECOMMENDED, v)
        1 -> owner.selectDietType(AppColors.HIGH_IN_PROTEINS, v)
        2 -> owner.selectDietType(AppColors.LOW_IN_CARBS, v)
        3 -> owner.selectDietType(AppColors.KETO, v)
        else -> owner.selectDietType(AppColors.LOW_IN_FATS, v)
    }
}
