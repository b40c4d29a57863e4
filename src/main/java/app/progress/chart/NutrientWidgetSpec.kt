/*
 * Groups, for one widget id, the functions that give a nutrient's unit, value, raw value, target,
 * default target and in-range and on-track checks.
 */
package app.progress.chart

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Each entry is a function, so the Context, User or record is supplied when it is called.
 */
data class NutrientWidgetSpec(
    val widgetId: String,
    val unit: (Context, User?) -> String,
    val rangeKind: NutrientRangeKind,
    val valueFromRecord: (Context, DailyRecord?) -> Number?,
    val rawValueFromRecord: (DailyRecord?) -> Number?,
    val targetFromRecord: (Context, DailyRecord?) -> Number?,
    val defaultTargetFromUser: (Context, User?, DailyRecord?) -> Number,
    val valueIsInRangeFromRecord: (DailyRecord?) -> Boolean,
    val isOnTrackForAvg: (Context, DailyRecord?) -> Boolean
)
