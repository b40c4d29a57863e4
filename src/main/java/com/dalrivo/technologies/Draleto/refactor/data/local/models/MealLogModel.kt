package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable

/**
 * Serializable meal entry whose checked state and log text can change after creation.
 */
data class MealLogModel(
    val id: Int,
    val name: String,
    var isChecked: Boolean,
    var log: String) : Serializable
