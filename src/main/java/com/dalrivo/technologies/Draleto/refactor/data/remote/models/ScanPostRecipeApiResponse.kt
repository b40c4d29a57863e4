package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemTextToFoodResponse

/**
 * The AI service's reply to a recipe import from a post or a web page (DraletoAIApi.scanPost and
 * scanHtml): the recipe found, or why none came back ([error], such as "BLOCKED_BY_SITE" with the
 * [postUrl] that could not be read).
 */
data class ScanPostRecipeApiResponse(
    val success: Boolean? = null,
    val recipe: MealItemTextToFoodResponse? = null,
    val error: String? = null,
    val postUrl: String? = null
)

/** What an import from a post comes to: a recipe, or a site that blocks reading its post. */
sealed class ScanPostRecipeResponse {
    data class Success(val recipe: MealItemTextToFoodResponse) : ScanPostRecipeResponse()
    data class Blocked(val postUrl: String, val error: String?) : ScanPostRecipeResponse()
}
