/*
 * Handles an activity result. When the result code is 100, it marks the user as premium, clears
 * the selected exercise option in the view model and starts a Health Connect launch on the main
 * dispatcher. The index picks the coroutine body: HealthConnectLauncher for 0 and
 * HealthConnectDelayLauncher for any other value. Any other result code does nothing.
 */
package app.ui.callbacks3

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class PremiumResultListener(
    private val user: User,
    private val exerciseViewModel: HealthConnectViewModel,
    private val uiState: State<*>,
    private val context: Context,
    private val healthConnectLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val index: Int,
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        when (index) {
            0 -> {
                // Only this exact code is acted on; every other code, RESULT_OK and
                // RESULT_CANCELED included, leaves the user and the state untouched.
                if (result.resultCode == 100) {
                    user.isPremium = true
                    // The premium flag is set before this cast, so if uiState.value is not an
                    // ActivityLevelUIState the call throws with the flag already set.
                    exerciseViewModel.updateExercisePreferences((uiState.value as ActivityLevelUIState).copy(exerciseOption = null))
                    // A new CoroutineScope is created for each result and not stored, so nothing
                    // here can cancel the launched work.
                    CoroutineScope(Dispatchers.Main).launch(block = HealthConnectLauncher(context, healthConnectLauncher))
                }
            }
            else -> {
                if (result.resultCode == 100) {
                    user.isPremium = true
                    exerciseViewModel.updateExercisePreferences((uiState.value as ActivityLevelUIState).copy(exerciseOption = null))
                    CoroutineScope(Dispatchers.Main).launch(block = HealthConnectDelayLauncher(context, healthConnectLauncher))
                }
            }
        }
    }
}
