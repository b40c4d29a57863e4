package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A timestamp as the backend's JSON carries it ({"_seconds", "_nanoseconds"}, the form that
 * MealRepository also reads "_seconds" from), for the dates of [BarcodeFavoriteFoodResponse].
 * A missing part counts as 0.
 */
@Keep
data class CustomTimestamp(
    @SerializedName("_seconds") val seconds: Long?,
    @SerializedName("_nanoseconds") val nanoseconds: Int?,
) {
    /** The instant as a Date; sub-millisecond nanoseconds are dropped, as Timestamp.toDate does. */
    fun toDate(): Date = Date((seconds ?: 0L) * 1_000 + (nanoseconds ?: 0) / 1_000_000)
}
