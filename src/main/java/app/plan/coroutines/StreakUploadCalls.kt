package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreakDataWidget
import java.util.ArrayList

/** [uploadStreakData] in the call form HandleStreak uses (the day records as a list). */
internal suspend fun UploadStreakDataCoroutine(
    user: User,
    viewModel: PlanViewModel,
    records: List<DailyRecord>,
    widget: StreakDataWidget,
) = uploadStreakData(user, viewModel, ArrayList(records), widget)
