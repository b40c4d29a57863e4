package app.ui.observers

import android.util.Log
import androidx.lifecycle.Observer

/**
 * The observer that screens attach to a liveData builder only to start it (a plan or weight-plan
 * update, a cancellation answer, a comparison or switch state, the onboarding's suggestion, a
 * family member's sync switches): it reads nothing from the screen, so it only logs the result.
 * [kind] names the screen's call.
 */
class SuggestionResultObserver<T>(private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        Log.d("SuggestionResult", "$kind: $value")
    }
}
