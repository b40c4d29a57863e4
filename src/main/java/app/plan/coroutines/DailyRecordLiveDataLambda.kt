/*
 * Syncs a daily record through the view model's obvaBexManager, with false as the second argument,
 * and emits the resulting response into the enclosing LiveData.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

suspend fun LiveDataScope<Response<*>>.emitDailyRecord(viewModel: PlanViewModel, record: DailyRecord) {
    val response = viewModel.obvaBexManager.syncDailyRecord(record, false)
    emit(response)
}
