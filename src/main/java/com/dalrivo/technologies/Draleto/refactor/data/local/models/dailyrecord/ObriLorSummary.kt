package com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord

import java.io.Serializable

/**
 * The day's insight from the AI coach (ObriLor): a title and a short summary.
 */
data class ObriLorSummary(
    val title: String,
    val summary: String
) : Serializable {

    companion object {
        fun fromFirebase(map: Map<String, Any>?): ObriLorSummary? {
            val title = map?.get("title") as? String ?: return null
            val summary = map["summary"] as? String ?: return null
            return ObriLorSummary(title, summary)
        }
    }
}
