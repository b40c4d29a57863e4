/*
 * Holds an enabled flag and three dates for a fast, and converts it to FastPreferences, to a hash
 * map for writing, or from a document map through the companion parser. The writer's keys match
 * the keys the parser reads, and both the parser and the default factory fill absent dates with
 * the current time.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local.models

import app.notifications4.DateUtils
import app.migrations.FastPreferences
import java.io.Serializable
import java.util.Date
import java.util.HashMap
import mathutil.StringUtils
import com.google.firebase.Timestamp

data class FastPreferencesModel(
    var isEnabled: Boolean,
    var startTimeUTC: Date,
    var endTimeUTC: Date,
    var lastEnableDateUTC: Date
) : Serializable {

    fun toFastPreferences(): FastPreferences {
        return FastPreferences(isEnabled, startTimeUTC, endTimeUTC, lastEnableDateUTC)
    }

    fun toFirebaseHashMap() = hashMapOf<String, Any>(
        "isEnabled" to isEnabled,
        "startTimeUTC" to startTimeUTC,
        "endTimeUTC" to endTimeUTC,
        "lastEnableDateUTC" to lastEnableDateUTC
    )

    companion object {
        fun fetchFastFromDocument(data: Map<*, *>?): FastPreferencesModel? {
            if (data == null) return null
            // Only a java.util.HashMap counts here; any other map type or a missing key yields
            // null rather than defaults.
            val dict = data["fastPreferences"] as? java.util.HashMap<*, *> ?: return null

            // Missing or unparseable values fall back to disabled / the current date
            val isEnabled = (dict["isEnabled"]?.toString())?.let { StringUtils.toBooleanOrNull(it) } ?: false
            // A value stored as anything other than Timestamp is treated as missing and
            // becomes the current time.
            val startTimeUTC = (dict["startTimeUTC"] as? Timestamp)?.toDate()?.let {
                // Parsed dates pass through DateUtils.toSystemZone, but the Date() fallback does
                // not.
                DateUtils.toSystemZone(it)
            } ?: Date()
            val endTimeUTC = (dict["endTimeUTC"] as? Timestamp)?.toDate()?.let {
                DateUtils.toSystemZone(it)
            } ?: Date()
            val lastEnableDateUTC = (dict["lastEnableDateUTC"] as? Timestamp)?.toDate()?.let {
                DateUtils.toSystemZone(it)
            } ?: Date()

            return FastPreferencesModel(isEnabled, startTimeUTC, endTimeUTC, lastEnableDateUTC)
        }

        // Unlike the parser's fallback, this default is enabled, and each date is set to the time
        // of the call.
        fun fetchFastPrefencesModelDefault(): FastPreferencesModel {
            return FastPreferencesModel(true, Date(), Date(), Date())
        }
    }
}
