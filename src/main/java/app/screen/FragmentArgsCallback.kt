/*
 * Answers a sheet request chosen by type: it shows a recipe-view bottom sheet, reads a flag or a
 * default meal from the arguments, or returns the plan data.
 */
package app.screen

import android.os.Build
import app.calories.BottomSheetFactory
import app.menu.coroutines.SerializableCompat
import app.plan.coroutines.data
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

class FragmentArgsCallback(private val f: RecipeFilterSheet, private val type: Int) : () -> Any? {
    override fun invoke() = when (type) {
        // Types 0 and 1 show the same sheet on the parent fragment manager with an empty tag.
        0 -> BottomSheetFactory.create(
            isFromRecipeView = true,
            isFromAddMealV2 = false
        )
            .show(f.parentFragmentManager, "")

        1 -> BottomSheetFactory.create(
            isFromRecipeView = true,
            isFromAddMealV2 = false
        )
            .show(f.parentFragmentManager, "")

        // Missing arguments or a missing key both give false.
        2 -> f.arguments?.getBoolean("IS_FROM_FAVOURITE_VIEW", false) ?: false

        3 -> f.arguments?.getBoolean("IS_FROM_MY_RECIPES_VIEW", false) ?: false

        4 -> f.arguments?.getBoolean("CUSTOM_FILTER_DATA", false) ?: false

        // On API 33 and up the meal is read through SerializableCompat; older versions cast
        // DEFAULT_MEAL, so a non-Meal value gives null.
        5 ->
            if (Build.VERSION.SDK_INT >= 33)
                f.arguments?.let { SerializableCompat.get(it) }
            else
                // deprecated path (only used on API < 33):
                @Suppress("DEPRECATION")
                f.arguments?.getSerializable("DEFAULT_MEAL") as? Meal

        else -> f.mPlanViewmodel.planState.data.value
    }
}
