/*
 * Builds a check-in record from the current UI state (weight, body measure and date) and hands it
 * to the view model's user store. It is a suspend function of CoroutineScope that ignores the
 * scope, so it can be passed directly as a launch block.
 */
package app.progress.coroutines

import androidx.compose.runtime.MutableState
import app.progress.chart.ProgressTrackerViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import kotlin.jvm.internal.Ref

/**
 * Saves the weight, body measure and date of the current check-in.
 */
class CheckInSaveLambda(
    private val checkInState: MutableState<CheckInUIState?>?,
    private val presenterRef: Ref.ObjectRef<*>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val state = checkInState?.value ?: return
        if (state.currentDate == null) return

        // A null presenter makes the call return quietly, but a non-null value of another type
        // makes the cast throw.
        val presenter = presenterRef.element as ProgressTrackerViewModel? ?: return
        val userStore = presenter.userStore ?: return

        val weight = checkInState?.value?.weightImmutable?.toWeight()
        val weightMeasure = checkInState?.value?.zalreTecImmutable?.toZalreTec()

        val checkInData = CheckInData(
            weight,
            weightMeasure,
            checkInState?.value?.currentDate!!
        )

        userStore.logCheckIn(checkInData)
    }
}
