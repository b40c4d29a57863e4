/*
 * Serves as a MediatorLiveData source callback that sets resultLiveData to true once the needed
 * sources hold data, and it never sets it back to false. The value passed in is ignored, and each
 * call rechecks the current values.
 */
package app.plan.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

// kind selects which observed source this callback was registered for.
class HeaderReadyCallback(
    private val viewModel: PlanViewModel,
    private val userLiveData: LiveData<User>,
    private val resultLiveData: MediatorLiveData<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds 1 to 3 rely on the view model's areSourcesReady, and kind 3 also prints a marker.
        // Kind 0 and any unknown kind need non-null user and daily record values.
        when (kind) {
            0 -> {
                if (userLiveData.value != null && viewModel.dailyRecordLiveData.value != null) {
                    resultLiveData.value = true
                }
            }
            1 -> {
                if (viewModel.areSourcesReady(userLiveData)) {
                    resultLiveData.value = true
                }
            }
            2 -> {
                if (viewModel.areSourcesReady(userLiveData)) {
                    resultLiveData.value = true
                }
            }
            3 -> {
                if (viewModel.areSourcesReady(userLiveData)) {
                    println("planDataNodeberia")
                    resultLiveData.value = true
                }
            }
            else -> {
                if (userLiveData.value != null && viewModel.dailyRecordLiveData.value != null) {
                    resultLiveData.value = true
                }
            }
        }
    }
}
