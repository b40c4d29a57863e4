package utils

import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Offers Google Play's in-app review from this fragment's activity (FoodDetailDialog, once food
 * with calories was logged); Play decides whether its sheet shows, and a failed request is only
 * logged.
 */
fun Fragment.showReviewPrompt() {
    val activity = activity ?: return
    val manager = ReviewManagerFactory.create(activity)
    manager.requestReviewFlow().addOnCompleteListener { request ->
        if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        else Log.e("ReviewPrompt", "review flow", request.exception)
    }
}
