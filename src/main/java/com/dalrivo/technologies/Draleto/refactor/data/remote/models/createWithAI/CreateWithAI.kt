package com.dalrivo.technologies.Draleto.refactor.data.remote.models.createWithAI

import androidx.annotation.Keep

/** Body of the create-with-AI call (DraletoAIApi.createWithAI): who asks, in which food database and units. */
@Keep
data class CreateWithAI(
    val userNodeID: String,
    val databaseLanguage: String,
    val country: String,
    val massVolumeUnit: String,
)
