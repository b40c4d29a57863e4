package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem

/**
 * The author of a recipe search hit, under the keys the recipe documents give their author.
 */
@Keep
data class AuthorElasticSearchRecipeRemote(
    val idAutor: String? = null,
    val authorName: String? = null,
    val authorPictureURL: String? = null,
) {
    /** The recipe's author as the app shows it; a missing picture becomes an empty URL. */
    fun toAuthorMealItem(): AuthorMealItem = AuthorMealItem(idAutor, authorName, authorPictureURL ?: "")
}
