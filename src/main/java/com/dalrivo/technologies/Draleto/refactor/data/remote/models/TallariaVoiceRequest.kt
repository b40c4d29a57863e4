package com.dalrivo.technologies.Draleto.refactor.data.remote.models

import androidx.annotation.Keep

/**
 * What Tallaria's voice scan is sent beside the recording (AuthRepository2): the food database's
 * language, country, own-database switch and id, the query, the items to avoid, the audio format,
 * the platform, the meal it is logged to ([focus]) and the lines already given for each meal.
 */
@Keep
data class TallariaVoiceRequest(
    val language: String,
    val country: String,
    val searchInOwnDatabase: Boolean,
    val databaseID: String,
    val query: String,
    val itemsToAvoid: List<String>,
    val audioFormat: String,
    val platform: String,
    val focus: String,
    val breakfast: List<String>,
    val mid_morning: List<String>,
    val lunch: List<String>,
    val mid_afternoon: List<String>,
    val dinner: List<String>,
)
