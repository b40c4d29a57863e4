/*
 * Saves the preferences through userRepository in viewModelScope; the returned Job is the only
 * handle on it.
 */
package app.plan.coroutines

import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Preferences
import kotlinx.coroutines.launch

fun PlanViewModel.savePreferencesCoroutine(
    preferences: Preferences
) = viewModelScope.launch {
    userRepository.savePreferences(preferences)
}
