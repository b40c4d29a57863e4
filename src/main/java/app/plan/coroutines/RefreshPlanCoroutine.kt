/*
 * Reloads the current date's record only when a plan is available for that date; an error, a false
 * answer or null record data each end the coroutine without saving.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.launch

fun PlanViewModel.refreshPlanCoroutine() = viewModelScope.launch {
    isRefreshing = true
    val response = planRepository.isPlanAvailable(_currentDate.value)
    if (response is Response.Error) return@launch
    val ok = (response as Response.Success<Boolean>).data
    if (!ok) return@launch
    val drRes = dailyRecordRepositoryHolder.repository.getDailyRecord(_currentDate.value)
    if (drRes is Response.Error) return@launch
    val dr = (drRes as Response.Success).data ?: return@launch
    savePlanRecord(dr, loadUI = true)
}
