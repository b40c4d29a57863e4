package com.dalrivo.technologies.Draleto.refactor.data.remote.models.insights

import androidx.annotation.Keep

/** The coach service's insight on a day: a title and a short summary (stored as the day's ObriLorSummary). */
@Keep
data class ObriLorSummaryResponse(
    val title: String,
    val summary: String
)
