/*
 * Translates stored identifiers into activity-level options, with lifestyle ids found by lookup
 * and exercise codes by a fixed mapping.
 */
package app.ui.callbacks3

import com.dalrivo.technologies.Draleto.R

object ActivityLevelMapper {

    /**
     * Returns the first LifeStyle entry whose id matches exactly, or null when none does.
     */
    fun findLifestyleOptionById(id: String): LifeStyle? =
        LifeStyle.entries.firstOrNull { it.id == id }

    fun exerciseOptionFromCode(code: Int): HealthConnectOption = when (code) {
        1 -> HealthConnectOption.DONT_EXERCISE
        2 -> HealthConnectOption.DAYS_1_2
        3 -> HealthConnectOption.DAYS_3_4
        4 -> HealthConnectOption.DAYS_5_6
        5 -> HealthConnectOption.DAILY
        -1 -> HealthConnectOption.DONT_USE_EXERCISE_LEVEL
        // A drawable resource id also counts as a code here, and any unlisted code falls back to
        // the same option as -1.
        R.drawable.health_connect_icon -> HealthConnectOption.HEALTH_CONNECT
        else -> HealthConnectOption.DONT_USE_EXERCISE_LEVEL
    }
}
