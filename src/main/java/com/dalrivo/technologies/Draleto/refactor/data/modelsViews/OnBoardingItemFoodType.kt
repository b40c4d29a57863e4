/*
 * Holds one onboarding food-type choice, with a mutable state flag that starts false.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

data class OnBoardingItemFoodType(
    val id: Int,
    val title: String,
    val image: Int,
    val viewType: Int,
    val nameImage: String,
    val typeName: String,
    var state: Boolean = false
){}
