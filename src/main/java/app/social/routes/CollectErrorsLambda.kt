/*
 * Collects the view model's errors into a FlowObserver bound to the toast controller; invoke
 * suspends while collection runs.
 */
package app.social.routes

import app.format.ToastController
import app.onboarding3.FlowObserver

class CollectErrorsLambda(
    private val viewModel: SocialViewModel,
    private val snackbarHost: ToastController
) {
    suspend operator fun invoke() {
        viewModel.errors.collect(FlowObserver(snackbarHost, 16))
    }
}
