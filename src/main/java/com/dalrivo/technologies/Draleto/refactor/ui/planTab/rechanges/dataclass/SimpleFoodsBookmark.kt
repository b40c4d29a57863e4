package com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Date

/**
 * Bookmark of a meal made of simple foods (its planner foods); stored as a recipe of just those
 * ingredients. isSaved defaults to false, as for [RecipesBookmark].
 */
data class SimpleFoodsBookmark(
    override var uniqueId: String,
    val objectId: String,
    val meal: Meal,
    override var isSaved: Boolean = false,
    override var date: Date
) : RegularItemBookmark {

    fun fetchObjectID(): String = objectId
}
