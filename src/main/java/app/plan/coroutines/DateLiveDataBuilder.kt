/*
 * Builds a LiveData block that turns the repository's observed flow for a date into LiveData and
 * forwards it as the block's source.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import java.util.Date

/**
 * Builder function for date-based LiveData.
 */
internal fun dateLiveDataBuilder(viewModel: PlanViewModel, date: Date): suspend LiveDataScope<Any?>.() -> Unit = {
    val flow = viewModel.planRepository.observeByDate(date)
    val liveData = flow.asLiveData()
    if (liveData != null) {
        emitSource(liveData)
    }
}
