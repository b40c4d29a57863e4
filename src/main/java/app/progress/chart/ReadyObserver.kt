/*
 * Observer that sets readyFlag to true once both weightData and checkInsData hold values. The
 * incoming data is ignored, and both mode branches run the same check.
 */
package app.progress.chart

import androidx.lifecycle.MediatorLiveData

class ReadyObserver(
    private val viewModel: ProgressViewModel2,
    private val readyFlag: MediatorLiveData<Boolean>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // The flag is only ever set to true here, never reset to false.
                if (viewModel.weightData.value != null && viewModel.checkInsData.value != null) {
                    readyFlag.value = true
                }
            }
            else -> {
                if (viewModel.weightData.value != null && viewModel.checkInsData.value != null) {
                    readyFlag.value = true
                }
            }
        }
    }
}
