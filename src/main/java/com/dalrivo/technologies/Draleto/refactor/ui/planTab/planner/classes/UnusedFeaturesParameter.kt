/*
 * Holds five mutable feature flags that callers can read and change in place.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.classes

data class UnusedFeaturesParameter(
    var isUnusedFeatureTeam: Boolean,
    var isUnusedFeatureRecipeTab: Boolean,
    var isUnusedFeatureRegisterWeight: Boolean,
    var isUnusedFeatureCreateRecipe: Boolean,
    var isUnusedFeatureShoppingList: Boolean
)
