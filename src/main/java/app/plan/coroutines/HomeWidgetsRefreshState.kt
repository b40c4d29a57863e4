package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * What the home widgets are refreshed from ([HomeStateCollect]): the user, their supplement, the
 * fasting plan and whether it runs, whether messages are unread, and the last home record.
 * Guess: the supplement's type is not named anywhere, so it is kept as it comes.
 */
data class HomeWidgetsRefreshState(
    val user: User? = null,
    val supplement: Any? = null,
    val fastingPlan: Fast? = null,
    val isFastingPlanActive: Boolean = false,
    val hasUnreadMessages: Boolean = false,
    val cachedHomeRecord: DailyRecord? = null,
)
