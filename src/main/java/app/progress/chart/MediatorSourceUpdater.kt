package app.progress.chart

import androidx.lifecycle.MediatorLiveData

/**
 * One source of ProgressViewModel2's mediator, which combines the check-ins and the weight data:
 * [source] 0 is the check-ins ([ProgressViewModel2.checkInsData]), 1 the weight data
 * ([ProgressViewModel2.weightData]). Each new value of that source is posted to the mediator with
 * the other source's current value. Guess: the pair (check-ins, weight data) is the combined
 * value; nothing observes the mediator yet.
 */
class MediatorSourceUpdater(
    private val viewModel: ProgressViewModel2,
    private val mediator: MediatorLiveData<Any?>,
    private val source: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val checkIns = if (source == 0) value else viewModel.checkInsData.value
        val weight = if (source == 1) value else viewModel.weightData.value
        mediator.value = Pair(checkIns, weight)
        return Unit
    }
}
