package com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences

import app.calorie.CyclingMode
import com.dalrivo.technologies.Draleto.refactor.data.local.models.preferences.CalorieCyclingModel
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * Calorie cycling: the targets of each weekday, whether cycling is on, and how the week was set
 * up ([mode]). Stored in the user document under "calorieCycling" and locally as
 * [CalorieCyclingModel].
 */
data class CalorieCycling(
    val monday: CalorieCyclingData,
    val tuesday: CalorieCyclingData,
    val wednesday: CalorieCyclingData,
    val thursday: CalorieCyclingData,
    val friday: CalorieCyclingData,
    val saturday: CalorieCyclingData,
    val sunday: CalorieCyclingData,
    val isEnabled: Boolean,
    val mode: CyclingMode,
    /** Whether the cycling sheet already turned these days into its plans. */
    val isMapped: Boolean = false
) : Serializable {

    /** The targets of [date]'s weekday. */
    fun dayDataFor(date: Date): CalorieCyclingData {
        val calendar = Calendar.getInstance().apply { time = date }
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> monday
            Calendar.TUESDAY -> tuesday
            Calendar.WEDNESDAY -> wednesday
            Calendar.THURSDAY -> thursday
            Calendar.FRIDAY -> friday
            Calendar.SATURDAY -> saturday
            else -> sunday
        }
    }

    fun toModel(): CalorieCyclingModel = CalorieCyclingModel(
        monday = monday.toModel(),
        tuesday = tuesday.toModel(),
        wednesday = wednesday.toModel(),
        thursday = thursday.toModel(),
        friday = friday.toModel(),
        saturday = saturday.toModel(),
        sunday = sunday.toModel(),
        isEnabled = isEnabled,
        mode = mode
    )

    fun toFirebaseMap(): HashMap<String, Any> = hashMapOf(
        "monday" to monday.toFirebaseMap(),
        "tuesday" to tuesday.toFirebaseMap(),
        "wednesday" to wednesday.toFirebaseMap(),
        "thursday" to thursday.toFirebaseMap(),
        "friday" to friday.toFirebaseMap(),
        "saturday" to saturday.toFirebaseMap(),
        "sunday" to sunday.toFirebaseMap(),
        "isEnabled" to isEnabled,
        "mode" to mode.name
    )

    companion object {
        val calorieCyclingDummy: CalorieCycling get() = CalorieCyclingModel.calorieCyclingDummy.toCalorieCycling()

        /** The targets of a day that has none of its own. */
        fun getBaselineData(): CalorieCyclingData = CalorieCyclingModel.baselineData.toCalorieCycling()

        /** The cycling stored in the user document; null when absent or a day is incomplete. */
        fun fromFirebase(map: Map<*, *>?): CalorieCycling? {
            if (map == null) return null
            fun day(key: String) = CalorieCyclingData.fromFirebase(map[key] as? Map<*, *>)
            return CalorieCycling(
                monday = day("monday") ?: return null,
                tuesday = day("tuesday") ?: return null,
                wednesday = day("wednesday") ?: return null,
                thursday = day("thursday") ?: return null,
                friday = day("friday") ?: return null,
                saturday = day("saturday") ?: return null,
                sunday = day("sunday") ?: return null,
                isEnabled = map["isEnabled"] as? Boolean ?: false,
                mode = CyclingMode.entries.firstOrNull { it.name == map["mode"] } ?: CyclingMode.CUSTOM
            )
        }
    }
}
