/*
 * Builds the promotional cards for four app features. Each card pairs a fixed feature key with a
 * drawable and with a title and body read from string resources through the given Context. The
 * companion's factory functions fill every field. The constructor defaults (empty strings,
 * drawable -1) describe a card with nothing set.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.classes

import android.content.Context
import com.dalrivo.technologies.Draleto.R

data class UnusedFeatures(
    val feature:String = "",
    val drawable: Int = -1,
    val title:String= "",
    val body:String = "",
) {
    companion object {
        /**
         * Callers can use the feature value to tell which card they hold without comparing
         * localized text. Each constant's value equals its own name.
         */
        const val FEATURE_CREATE_RECIPE = "FEATURE_CREATE_RECIPE"
        const val FEATURE_RECIPES_TAB = "FEATURE_RECIPES_TAB"
        const val FEATURE_REGISTER_WEIGHT = "FEATURE_REGISTER_WEIGHT"
        const val FEATURE_SHOPPING_LIST = "FEATURE_SHOPPING_LIST"

        /**
         * Title and body are resolved when this is called, so they follow the resources of the
         * Context passed in, including its locale.
         */
        fun fetchCreateRecipeFeature(context: Context): UnusedFeatures = UnusedFeatures(
            feature = FEATURE_CREATE_RECIPE,
            drawable = R.drawable.diet_new,
            title = context.getString(R.string.unused_feature_create_recipe_title),
            body = context.getString(R.string.unused_feature_create_recipe_body)
        )

        fun fetchRecipesTabFeature(context: Context): UnusedFeatures = UnusedFeatures(
            feature = FEATURE_RECIPES_TAB,
            drawable = R.drawable.planner_new,
            title = context.getString(R.string.unused_feature_recipe_tab_title),
            body = context.getString(R.string.unused_feature_recipe_tab_body)
        )

        fun fetchRegisterWeightFeature(context: Context): UnusedFeatures = UnusedFeatures(
            feature = FEATURE_REGISTER_WEIGHT,
            drawable = R.drawable.profile_new,
            title = context.getString(R.string.unused_feature_register_weight_title),
            body = context.getString(R.string.unused_feature_register_weight_body)
        )

        fun fetchShoppingListFeature(context: Context): UnusedFeatures = UnusedFeatures(
            feature = FEATURE_SHOPPING_LIST,
            drawable = R.drawable.shopping_list_new,
            title = context.getString(R.string.unused_feature_shopping_list_title),
            body = context.getString(R.string.unused_feature_shopping_list_body)
        )
    }
}
