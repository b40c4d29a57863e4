/*
 * Works as a no-argument callback that forwards its captured action, view model, completion
 * callback, user, context and UI state to saveLifestylePreferences. The general recommendation
 * argument is null in both branches.
 */
package app.ui.callbacks3

import android.content.Context
import app.exercise.search.HealthConnectViewModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.State

/** Saves the lifestyle preferences without a general recommendation. */
class ExerciseLaunchCallback(
    private val onAction: (Any?) -> Unit,
    private val exerciseViewModel: HealthConnectViewModel,
    private val onDone: () -> Unit,
    private val user: User,
    private val context: Context,
    private val uiState: State<*>,
    private val index: Int,
) : () -> Unit {
    /**
     * Everything the call needs is captured by the constructor, so this object can be handed to
     * any code that accepts a plain () -> Unit.
     */
    override fun invoke() {
        when (index) {
            0 -> saveLifestylePreferences(
                onAction = onAction,
                exerciseViewModel = exerciseViewModel,
                onDone = onDone,
                user = user,
                context = context,
                generalRecommendation = null,
                uiState = uiState,
            )
            else -> saveLifestylePreferences(
                onAction = onAction,
                exerciseViewModel = exerciseViewModel,
                onDone = onDone,
                user = user,
                context = context,
                generalRecommendation = null,
                uiState = uiState,
            )
        }
    }
}
