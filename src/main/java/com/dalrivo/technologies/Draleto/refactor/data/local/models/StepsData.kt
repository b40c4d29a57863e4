package com.dalrivo.technologies.Draleto.refactor.data.local.models

import java.io.Serializable
import java.util.Date

/**
 * Steps of one day: [count] as synced from the device, [targetCount] the day's goal and
 * [overridenCount] a number the user typed instead of the synced one.
 */
data class StepsData(
    val count: Int = 0,
    val targetCount: Int = DEFAULT_TARGET,
    val overridenCount: Int? = null,
    /**
     * When the day's steps were last synced from the device. Guess: syncSteps clears it (null) when it starts a new sync
     * of the day; no caller sets it yet.
     */
    val lastSync: Date? = null
) : Serializable {

    val target: Long
        get() = targetCount.toLong()

    /**
     * The steps that count for the day: the user's number when there is one.
     */
    fun realCount(): Int = overridenCount ?: count

    companion object {
        const val DEFAULT_TARGET = 10000

        fun create(count: Int = 0, targetCount: Int = DEFAULT_TARGET, overridenCount: Int? = null) =
            StepsData(count, targetCount, overridenCount)

        /**
         * Reads the "stepsData" map of a day document; numbers may arrive as Long or Double.
         */
        fun mapStepsDataDocumentSnapshot(map: Map<String, Any>?): StepsData? {
            map ?: return null
            return StepsData(
                count = (map["count"] as? Number)?.toInt() ?: 0,
                targetCount = (map["targetCount"] as? Number)?.toInt() ?: DEFAULT_TARGET,
                overridenCount = (map["overridenCount"] as? Number)?.toInt()
            )
        }
    }
}
