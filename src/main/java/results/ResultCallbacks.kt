package results

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

/**
 * The activity-result callback of a launcher that a screen registers.
 * Kind 19 (InitialOnBoardingResumeDataFragment) is never launched: no result arrives, and one that
 * did would reach nothing of the screen, so it is dropped. Kind 23 (ComposeCallbackAdapter's
 * remembered launcher) hands the result to the current result handler that [owner], a State, holds.
 */
class ResultCallbacks<O>(val owner: Any, val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        if (kind == 23) {
            @Suppress("UNCHECKED_CAST")
            ((owner as State<*>).value as (Any?) -> Any?).invoke(result)
        }
    }
}
