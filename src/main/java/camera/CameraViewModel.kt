package camera

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.transport.CallbackDispatcher

/**
 * The activity-result callback that InitialOnboardingMealPlanLoadingFragment registers under this
 * name (CameraViewModel(this, 20)): the result goes to app.transport.CallbackDispatcher's
 * onActivityResult of that [kind] (20 ends the onboarding once the paywall opened from the loading
 * screen returns), as the sign-up screens hand their results to it.
 */
fun CameraViewModel(owner: Any, kind: Int): ActivityResultCallback<ActivityResult> =
    ActivityResultCallback { result -> CallbackDispatcher(payload = owner, index = kind).onActivityResult(result) }
