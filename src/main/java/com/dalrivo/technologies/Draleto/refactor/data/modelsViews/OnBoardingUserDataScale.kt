/*
 * Serializable onboarding step pairing the equivalent-serving-size flag with the nested food data.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OnBoardingUserDataScale(
    var isUsingEquivalentServingSizes: Boolean,
    var foodData: OnBoardingUserDataFood
) : Serializable
