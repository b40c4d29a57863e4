/*
 * Navigation event that carries the DailyRecord for a closed serving banner.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

data class AdjustServingBannerClose(val dailyRecord: DailyRecord) : NavigationEvent
