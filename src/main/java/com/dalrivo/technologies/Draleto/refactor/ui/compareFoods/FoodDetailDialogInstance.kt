package com.dalrivo.technologies.Draleto.refactor.ui.compareFoods

import app.food.FoodDetailDialog

/**
 * The food detail sheet the compare screen opens for a compared food
 * ([CompareFoodFragment.showFoodDescription] puts the food and its flags into its arguments): an
 * empty [FoodDetailDialog.newInstance].
 */
internal fun FoodDetailDialog.Companion.newFoodFragmentInstance(): FoodDetailDialog =
    FoodDetailDialog.newInstance()
