package com.dalrivo.technologies.Draleto.refactor.data.modelsViews

import androidx.annotation.Keep
import java.io.Serializable

/** The Health Connect switches kept on [User.healthConnectPreferences]; weight writes are off until turned on. */
@Keep
data class HealthConnectUserPreferences(
    var weightEnabled: Boolean = false,
) : Serializable
