/*
 * Removes a recurrent exercise row in two stages. It first hides the row through the shared
 * switch, then waits, then stores the exercise with the current date through the exercise view
 * model.
 */
package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date

class DelayedExerciseLaunch(
    private val composeParams: ComposeParams,
    private val recurrentExercise: RecurrentExercise,
    private val switchState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        switchState.value = false
        // The 500 ms pause leaves time for the fade-out driven by switchState before the data
        // changes.
        delay(500)
        composeParams.exerciseViewModel!!.let { exerciseViewModel ->
            val currentDate = Date()
            // The work runs in viewModelScope on the IO dispatcher, not in the scope that invoked
            // this block.
            exerciseViewModel.viewModelScope.launch(Dispatchers.IO) {
                exerciseViewModel.setRecurrentExercise(recurrentExercise,currentDate)
            }
        }
    }
}
