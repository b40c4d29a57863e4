package community

import androidx.lifecycle.ViewModel
import app.analytics3.AnalyticsBridge
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The community screens' view model: CommunityNavigationHost takes it from the activity, so the
 * screens of its back stack share it; a shared card logs through [tracker] where it was opened from.
 */
@HiltViewModel
class CommunityViewModel @Inject constructor(
    /** Guess: the social analytics bridge, as the other social view models' trackers are. */
    val tracker: AnalyticsBridge,
) : ViewModel()
