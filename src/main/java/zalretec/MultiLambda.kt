package zalretec

import app.plan.coroutines.PlanActionCallback
import app.taldaria.SharePlanViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The update that SharePlanViewModel.launchRecordUpdate runs on the IO dispatcher for one day's
 * [DailyRecord] of the [User], reporting through the [PlanActionCallback].
 */
typealias MultiLambda = suspend (SharePlanViewModel, DailyRecord, User, PlanActionCallback) -> Unit
