package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Date

/**
 * A medal the user earned; stored as [com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel].
 */
@Keep
data class Medal(
    val medalID: String,
    val userID: String,
    val category: Int,
    val registrationDate: Date
) : Serializable
