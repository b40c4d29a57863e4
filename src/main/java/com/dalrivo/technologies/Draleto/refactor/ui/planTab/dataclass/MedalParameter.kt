package com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass

import androidx.annotation.Keep

/**
 * The user's medal state as kept in the app preferences (LAST_DATE_MEDAL, BRONZE_MEDAL,
 * SILVER_MEDAL, GOLD_MEDAL); UserDataUpdater reads it to report the three medal flags.
 */
@Keep
data class MedalParameter(
    var lastDateMedal: Long,
    var bronzeMedal: Boolean,
    var silverMedal: Boolean,
    var goldMedal: Boolean
)
