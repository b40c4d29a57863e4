/*
 * Finishes the host activity once the daily record state holds a value, after turning off the
 * exercise update flag on the view model held in the reference; a null record leaves everything
 * untouched.
 */
package app.ui.callbacks2

import androidx.activity.ComponentActivity as ActivityRef
import androidx.compose.runtime.MutableState
import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Once a daily record is available, stops the exercise update and closes the activity.
 */
internal class DailyRecordFinish(
    private val syncViewModelRef: Ref.ObjectRef<HealthConnectViewModel>,
    private val activity: ActivityRef?,
    private val dailyRecordFlow: MutableState<DailyRecord?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if(dailyRecordFlow.value != null) {
            syncViewModelRef.element.setUpdateExercise(false)
            // The activity may be null, in which case only the flag changes.
            activity?.finish()
        }
    }
}
