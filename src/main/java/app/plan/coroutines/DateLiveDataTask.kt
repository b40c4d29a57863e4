package app.plan.coroutines

import androidx.lifecycle.LiveDataScope
import java.util.Date

/**
 * The builder block of the plan's date LiveData (PlanViewModelCallbacks case 0 hands it to
 * liveData): runs [dateLiveDataBuilder] for [viewModel] and [date].
 */
class DateLiveDataBuilder(
    private val viewModel: PlanViewModel,
    private val date: Date
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        dateLiveDataBuilder(viewModel, date)(scope)
    }
}
