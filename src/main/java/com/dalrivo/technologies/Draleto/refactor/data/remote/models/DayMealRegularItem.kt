/*
 * Holds a day's meals as five nullable RegularItem lists, using the same JSON names as
 * DayMealRecipe, which builds it in toDayMealRegularItem.
 */
package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import com.google.gson.annotations.SerializedName
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import java.io.Serializable

/**
 * The slots are var, so a caller can swap any list after construction.
 */
data class DayMealRegularItem(
    @field:SerializedName("breakfast") var breakfast: List<RegularItem>?,
    @field:SerializedName("lunch") var lunch: List<RegularItem>?,
    @field:SerializedName("dinner") var dinner: List<RegularItem>?,
    @field:SerializedName("mid_afternoon") var midAfternoon: List<RegularItem>?,
    @field:SerializedName("mid_morning") var midMorning: List<RegularItem>?
) : Serializable
