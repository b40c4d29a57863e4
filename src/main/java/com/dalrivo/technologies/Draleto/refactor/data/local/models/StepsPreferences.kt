package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * The user's daily steps goal; [timestamp] is when the steps widget was last set up (a Long as UpdateStepsPreferencesCoroutine stores it; guess: epoch millis).
 */
data class StepsPreferences(
    val target: Int = StepsData.DEFAULT_TARGET,
    val timestamp: Long? = null
) : Serializable {

    fun toStepPreferencesModel(): StepsPreferencesModel = StepsPreferencesModel(target)

    fun toHashMapFirebase(): HashMap<String, Any?> = hashMapOf(
        "target" to target,
        "timestamp" to timestamp
    )

    companion object {
        val dummyStepsPreferences = StepsPreferences()
    }
}
