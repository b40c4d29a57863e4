package app.calories

import androidx.core.os.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment

/**
 * Opens the foods sheet (FoodsFragment): from a recipe's "add ingredients", the recipes tab or the
 * meal builder.
 */
object BottomSheetFactory {
    fun create(
        meal: Meal? = null,
        isFromRecipeView: Boolean = false,
        isFromAddMealV2: Boolean = false,
        isSharedPlan: Boolean = false,
    ): FoodsFragment = FoodsFragment().apply {
        arguments = bundleOf(
            FoodsFragment.ARG_MEAL to meal,
            FoodsFragment.ARG_IS_FROM_RECIPE_VIEW to isFromRecipeView,
            FoodsFragment.ARG_IS_FROM_ADD_MEAL_V2 to isFromAddMealV2,
            FoodsFragment.ARG_IS_SHARED_PLAN to isSharedPlan,
        )
    }

    /** The recipes tab's form: [mIsFromRecipeTab] is create's isFromRecipeView. */
    fun create(mIsFromRecipeTab: Boolean, mIsSharedPlan: Boolean): FoodsFragment =
        create(null, isFromRecipeView = mIsFromRecipeTab, isSharedPlan = mIsSharedPlan)

    /**
     * create in its compiled default-arguments form: bit n of [defaultsMask] set means argument n
     * (0 meal, 1 isFromRecipeView, 2 isFromAddMealV2) was left out and takes its default.
     */
    fun newInstance(meal: Meal?, isFromRecipeView: Boolean, isFromAddMealV2: Boolean, defaultsMask: Int): FoodsFragment =
        create(
            if (defaultsMask and 1 != 0) null else meal,
            if (defaultsMask and 2 != 0) false else isFromRecipeView,
            if (defaultsMask and 4 != 0) false else isFromAddMealV2,
        )
}
