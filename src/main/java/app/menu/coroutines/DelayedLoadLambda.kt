package app.menu.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedLoad(activity: MenuActivity) {
    // The check below runs after the five-second wait, so a screen stopped meanwhile gets no load.
    delay(5000)
    // Only load if the screen is still at least started after the wait
    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        val planViewModel = activity.planViewModel
        // Launched in the view model's scope, so the work outlives this activity's coroutine.
        planViewModel.viewModelScope.launch(
            block = CheckInViewModel(planViewModel)
        )
    }
}
