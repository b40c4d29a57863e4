package app.progress.actions

import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

/**
 * The template day's compact macros under the pinned header (DailyRecordVisibilityContent), as
 * renderShareAsTemplate's compact header draws them ([renderDayMacrosCompact]); a null template or
 * user shows zeros and default labels.
 */
@Composable
fun DailyRecordCard(template: DailyrecordTemplate?, user: User?) {
    renderDayMacrosCompact(template, user)
}
