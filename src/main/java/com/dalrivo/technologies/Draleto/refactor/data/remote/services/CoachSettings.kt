package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import app.ui.lambdas2.CoachIntensity
import app.ui.lambdas2.CoachStateKey
import com.google.gson.annotations.SerializedName

/** The user's coach settings as the coach server keeps them: the tone and the intensity keys. */
data class CoachSettings(
    @SerializedName("tone")
    val tone: String? = null,
    @SerializedName("intensity")
    val intensity: String? = null,
) {
    /** The settings as the screen's choices; unknown keys fall back to the defaults. */
    fun toPairToneIntensity(): Pair<CoachStateKey, CoachIntensity> =
        CoachStateKey.fromKey(tone) to CoachIntensity.fromKey(intensity)
}
