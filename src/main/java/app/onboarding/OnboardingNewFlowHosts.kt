package app.onboarding

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import loading.LoadingDialog

/** The tag the new flow's last screen adds its [OnBoardingFragment] under. Guess: any fixed tag serves. */
private const val ONBOARDING_FRAGMENT_TAG = "onboarding_new_flow_fragment"

/**
 * The new flow's loading overlay (drawn while the about-you step is LOADING): the app's modal
 * [LoadingDialog] with the optional [text], [onDismiss] taking its dismiss request.
 */
@Composable
fun CategoryButton(text: String?, onDismiss: () -> Unit) {
    LoadingDialog(text, onDismiss)
}

/**
 * The new flow's last destination: a fragment container into which [FragmentContainerCallback]
 * (kind 0) posts the [OnBoardingFragment]; the fragment is removed again (kind 1) when the screen
 * leaves the composition.
 */
@Composable
fun FragmentHostScreen(fragmentManager: FragmentManager) {
    DisposableEffect(fragmentManager) {
        val removal = FragmentContainerCallback(fragmentManager, ONBOARDING_FRAGMENT_TAG, 1)(null) as DisposableEffectResult
        onDispose { removal.dispose() }
    }
    AndroidView(
        factory = { context -> FragmentContainerView(context).apply { id = View.generateViewId() } },
        modifier = Modifier.fillMaxSize(),
        update = { container -> FragmentContainerCallback(fragmentManager, ONBOARDING_FRAGMENT_TAG, 0)(container) },
    )
}
