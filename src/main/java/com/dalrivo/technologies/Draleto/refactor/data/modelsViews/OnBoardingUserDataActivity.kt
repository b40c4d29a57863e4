/*
 * Holds the onboarding activity answers and links them to the personal-data record.
 */
package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class OnBoardingUserDataActivity(
    var weights: Boolean,
    var physicalActivity: Double,
    var personalData: OnBoardingUserDataPersonal
):Serializable {
    /** The setter form the weights question calls. */
    @JvmName("setWeightsValue") fun setWeights(value: Boolean) {
        // Assigning the property has the same effect; the JvmName is needed because a plain
        // setWeights would clash on the JVM with the setter Kotlin generates for the var.
        weights = value
    }
}
