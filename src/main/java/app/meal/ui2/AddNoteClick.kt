/*
 * Navigation event that carries one DailyRecord to its handler.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

data class AddNoteClick(val dailyRecord: DailyRecord) : NavigationEvent
