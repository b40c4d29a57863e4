/*
 * Runs one of two actions, chosen by variant, when invoked as a () -> Unit. Variant 3 records in
 * the preferences from getSharedPreferences that the interview banner was closed, then clears the
 * loading flag. Every other value, including 0, 1, 2 and unknown ones, clears loading, starts
 * SplashActivity as a fresh task and then calls BillingRepository.resetScope().
 */
package paywall

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import finders.ViewFinder.getPreferences as getSharedPreferences
import app.sync3.BillingRepository
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

class SplashRedirectAction(
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                loadingState.value = false

                val intent = Intent(context, SplashActivity::class.java).apply {
                    // NEW_TASK with CLEAR_TASK finishes the activities already in the task so the
                    // splash is the only one left, and NEW_TASK also allows starting from a
                    // non-activity context.
                    flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                }

                context.startActivity(intent)
                // resetScope runs right after the start is requested, not after the splash
                // activity has actually started.
                BillingRepository.resetScope()
            }

            1 -> {
                loadingState.value = false

                val intent = Intent(context, SplashActivity::class.java).apply {
                    flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                }

                context.startActivity(intent)
                BillingRepository.resetScope()
            }

            2 -> {
                loadingState.value = false

                val intent = Intent(context, SplashActivity::class.java).apply {
                    flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                }

                context.startActivity(intent)
                BillingRepository.resetScope()
            }

            3 -> {
                // The edit extension applies the change asynchronously by default, so the loading
                // flag is cleared without waiting for the write to disk.
                getSharedPreferences(context).edit {
                    putBoolean("interviewBannerClosed", true)
                }
                loadingState.value = false
            }

            else -> {
                loadingState.value = false

                val intent = Intent(context, SplashActivity::class.java).apply {
                    flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                }

                context.startActivity(intent)
                BillingRepository.resetScope()
            }
        }
    }
}
