/*
 * Holds the user's onboarding answers as a serializable data class that @Keep guards from
 * shrinking.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OnBoardingUserData(
    var objective: String,
    var redoDiet: Boolean,
    val showDiscount:Boolean,
    var useCase : String? = null
): Serializable {
    /** The setter form the planner choice calls. */
    @JvmName("setUseCaseValue") fun setUseCase(value: String?) {
        // The JvmName keeps this apart from the property's generated setter, which has the same
        // JVM signature.
        useCase = value
    }
}
