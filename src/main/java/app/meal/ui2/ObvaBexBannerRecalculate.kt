package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

/**
 * Screen event carrying the daily record whose plan should be recalculated.
 */
public data class ObvaBexBannerRecalculate(@JvmField public val dailyRecord: DailyRecord): NavigationEvent
