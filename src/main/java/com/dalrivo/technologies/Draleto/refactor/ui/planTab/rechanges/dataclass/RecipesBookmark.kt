/*
 * Bookmark entry pairing a Recipe with its Meal, supplying RegularItemBookmark's id, saved flag
 * and date.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

import java.util.Date

/**
 * New instances start unsaved unless isSaved is passed.
 */
data class RecipesBookmark(
    override var uniqueId : String,
    val recipe : Recipe,
    val meal : Meal,
    override var isSaved : Boolean = false,
    override var date : Date
) : RegularItemBookmark
