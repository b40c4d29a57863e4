/*
 * Navigation event carrying the daily record whose note is being edited.
 */
package app.meal.ui2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

internal data class EditNote(
    val dailyRecord: DailyRecord,
) : NavigationEvent
