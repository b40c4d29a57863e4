package results

import androidx.activity.result.ActivityResultCallback

/**
 * The activity-result callback of a launcher that its screen registers and never launches
 * (InitialOnBoardingResumeDataFragment, kind 19): no result arrives, and one that did would reach
 * nothing of the screen, so it is dropped. [owner] and [kind] only tell the registrations apart.
 */
class ResultCallbacks<O>(val owner: Any, val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) = Unit
}
