package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import androidx.annotation.Keep
import java.io.Serializable

/**
 * What Tallaria found in a voice or text log: the rows for the results list (headers, meals and
 * [RegularItemResults]), the items it could not match, the matched regular items alone, and the
 * transcription it worked from.
 */
@Keep
data class TallariaResponse(
    val tallariaList: ArrayList<Any>,
    val mealItemsNotFound: ArrayList<MealItemTextToFoodResponse>,
    val regularItems: ArrayList<RegularItemResults>,
    val translate: String?
) : Serializable
