package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass

import java.io.Serializable

/** The coach chat that a settings screen was opened from; the app returns to it afterwards. */
data class OpenDraletoCoachData(
    val chatId: Long
) : Serializable
