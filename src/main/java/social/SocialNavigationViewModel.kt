package social

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * MenuActivity's hand-over to the social tab: the social screen that a notification or deep link
 * asked for, kept until the tab has opened it.
 */
class SocialNavigationViewModel : ViewModel() {

    private val _pendingRoute = MutableStateFlow<SocialRoute?>(null)

    /** The route that the social tab still has to open, or null. */
    val pendingRoute: StateFlow<SocialRoute?> = _pendingRoute.asStateFlow()

    fun navigate(route: SocialRoute) {
        _pendingRoute.value = route
    }
}
