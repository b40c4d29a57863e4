/*
 * Holds the onboarding food answers, such as language, chosen items, vegan flag and meal count,
 * and nests the activity record.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OnBoardingUserDataFood(
    var databaseLanguage: String,
    var items: List<String>,
    var isVegan: Boolean,
    var numberOfMeals : Int,
    val activityData: OnBoardingUserDataActivity
):Serializable
