package callbacks

import androidx.activity.result.ActivityResultCallback

/**
 * MenuActivity's activity-result callbacks that capture nothing (kinds 25 and 26). The activity
 * registers them in its init blocks without keeping the launchers, so nothing launches them; a
 * result that arrived could reach nothing of the screen, and is dropped. [kind] only tells the
 * registrations apart.
 */
class ResultCallbacks<O>(val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) = Unit
}
