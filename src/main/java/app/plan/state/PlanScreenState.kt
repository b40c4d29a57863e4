package app.plan.state

import app.planner.PlanUIExtraState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Date

/**
 * What the Plan screen shows: the user, the selected day and its record, and the screen's extra
 * state. A read-only plan (isReadOnly) can't be edited.
 */
data class PlanScreenState(
    val user: User? = null,
    val selectedDate: Date = Date(),
    val dailyRecord: DailyRecord? = null,
    val planUiState: PlanUIExtraState? = null,
    val isReadOnly: Boolean = false
)
