package nps

import android.app.Activity
import android.util.Log
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await
import onboarding.OnBoardingViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException

/**
 * Offers Google Play's in-app review after the onboarding NPS vote [rating]. Whether the review
 * was shown or failed, its end is posted to [OnBoardingViewModel.npsEvent] (true shown, false
 * failed), which the NPS screen answers by going on with the onboarding.
 */
class ReviewPopupTask(
    val viewModel: OnBoardingViewModel,
    val rating: Int,
    val activity: Activity,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = try {
            val manager = ReviewManagerFactory.create(activity)
            val reviewInfo = manager.requestReviewFlow().await()
            manager.launchReviewFlow(activity, reviewInfo).await()
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("NPSOnboardingCountries", "review for rating $rating", e)
            false
        }
        viewModel.npsEvent.value = shown
    }
}
