/*
 * Runs the onboarding screen's navigation exits and its progress views from one callable chosen by
 * variant. Variant 0 takes a view and, only while that view is visible, picks an exit from the
 * current navigation destination and the activity's flags: finish, relaunch MenuActivity, return a
 * close result, post a step event, or pop the back stack. Every other variant takes a nullable Int
 * code that recolours, fades, hides or shows the callback, lock and queue views, or animates the
 * callback view's progress. When a fade-out completes, OnBoardingExtrasReader variants 2 to 4 set
 * the faded view invisible.
 */
package app.onboarding4

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import app.notifications4.fadeIn
import app.notifications4.fadeOut
import app.notifications4.setVisible

class OnBoardingUiUpdater(
    val activity: OnBoardingActivity,
    val variant: Int
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        return when (variant) {
            0 -> {
                val view = obj as View
                // If the view is not visible, the whole branch does nothing.
                if (view.visibility == View.VISIBLE) {
                    val navController: NavController = Navigation.findNavController(activity, R.id.idNavHostOnBoarding)
                    // In the redo-meal-plan flow the activity finishes here, either plainly or
                    // after starting MenuActivity with the setup-again flag, and execution then
                    // continues into the destination checks below.
                    if (activity.getViewModel().isRedoMealPlanFlow.value == true) {
                        // shouldShowTutorial is cast to Boolean, so it must be non-null; when it
                        // is false the destination stays null and the MenuActivity path is taken.
                        val currentDestination: NavDestination? = if (activity.shouldShowTutorial as Boolean) {
                            navController.currentDestination
                        } else {
                            null
                        }
                        if (currentDestination != null && currentDestination.id == R.id.initialOnBoardingFragment2 && activity.isRedoingDiet) {
                            activity.finish()
                        } else {
                            val intent = Intent(activity.applicationContext, MenuActivity::class.java)
                            // New task that clears the existing one
                            intent.setFlags(268468224)
                            intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                            activity.startActivity(intent)
                            activity.finish()
                        }
                    }
                    val currentDestination4: NavDestination? = navController.currentDestination
                    // Redoing the diet from initialOnBoardingFragment2 always finishes; without
                    // the tutorial flag it also starts MenuActivity, with no extra flags.
                    if (currentDestination4 != null && currentDestination4.id == R.id.initialOnBoardingFragment2 && activity.isRedoingDiet) {
                        if (activity.shouldShowTutorial as Boolean) {
                            activity.finish()
                        } else {
                            activity.finish()
                            activity.startActivity(Intent(activity.applicationContext, MenuActivity::class.java))
                        }
                    } else {
                        val currentDestination3: NavDestination? = navController.currentDestination
                        // isResumingOnboarding is compared with true, so null counts as false.
                        if (currentDestination3 != null && currentDestination3.id == R.id.resumeOnboardingFragment && activity.isResumingOnboarding == true) {
                            // In the alternate flow the caller receives RESULT_OK with the close
                            // extra before the activity finishes.
                            if (activity.isAlternateFlow as Boolean) {
                                val resultIntent = Intent()
                                resultIntent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_CLOSE", true)
                                activity.setResult(Activity.RESULT_OK, resultIntent)
                                activity.finish()
                            } else {
                                activity.finish()
                            }
                        } else {
                            val currentDestination2: NavDestination? = navController.currentDestination
                            if (currentDestination2 != null && currentDestination2.id == R.id.connectionErrorFragment) {
                                // On the connection-error destination, a non-zero step posts true
                                // to stepEvent instead of navigating, and step 0 pops the back
                                // stack.
                                if (activity.getViewModel().step != 0) {
                                    activity.getViewModel().stepEvent.postValue(true)
                                } else {
                                    Navigation.findNavController(activity, R.id.idNavHostOnBoarding).popBackStack()
                                }
                            } else {
                                // Any other destination, or none at all, pops one back-stack
                                // entry.
                                Navigation.findNavController(activity, R.id.idNavHostOnBoarding).popBackStack()
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                // A null code only hides the queue view; non-null codes choose a branch below.
                val config = obj as Int?
                if (config != null) {
                    val intValue = config.toInt()
                    // -101 and -100 differ only in the queue background colour and in the reader
                    // variant used after the fade, and both hide the callback view.
                    when (intValue) {
                        -101 -> {
                            activity.binding.content.queue.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.color_error_animation))
                            // The view fades out only from full opacity while the view model is
                            // not busy; at alpha 0.5, or while busy, it becomes INVISIBLE at once.
                            if (activity.binding.content.callback.alpha == 1.0f && !activity.getViewModel().isBusy) {
                                activity.binding.content.callback.fadeOut(activity.shortDelayMs) { OnBoardingExtrasReader(activity, 3)() }
                            } else {
                                activity.binding.content.callback.visibility = View.INVISIBLE
                            }
                            // Whichever way the callback view is hidden, the lock and queue views
                            // are then made visible.
                            activity.binding.content.lock.setVisible(true)
                            activity.binding.content.queue.setVisible(true)
                        }
                        -100 -> {
                            activity.binding.content.queue.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.blue_draleto_app))
                            if (activity.binding.content.callback.alpha == 1.0f && !activity.getViewModel().isBusy) {
                                activity.binding.content.callback.fadeOut(activity.shortDelayMs) { OnBoardingExtrasReader(activity, 2)() }
                            } else {
                                activity.binding.content.callback.visibility = View.INVISIBLE
                            }
                            activity.binding.content.lock.setVisible(true)
                            activity.binding.content.queue.setVisible(true)
                        }
                        // 1003 hides the queue view the same way: it fades when fully opaque and
                        // idle, and is set invisible directly otherwise.
                        1003 -> if (activity.binding.content.queue.alpha == 1.0f && !activity.getViewModel().isBusy) {
                            activity.binding.content.queue.fadeOut(activity.shortDelayMs) { OnBoardingExtrasReader(activity, 4)() }
                        } else {
                            activity.binding.content.queue.visibility = View.INVISIBLE
                        }
                        else -> {
                            // Any other code is treated as a progress value, animated from the
                            // callback view's current progress over 350 ms; a change from 40 to 60
                            // climbs by 20.
                            ObjectAnimator.ofInt(activity.binding.content.callback, "progress", intValue).setDuration(350L).start()
                            val currentDestination: NavDestination? =
                                Navigation.findNavController(activity, R.id.idNavHostOnBoarding).currentDestination
                            val isSummary: Boolean =
                                currentDestination != null && currentDestination.id == R.id.fragment_summary_onboarding
                            // The callback view fades in when it is not yet visible, or when the
                            // summary destination is showing, the queue view is hidden and the
                            // view model is not busy.
                            if (activity.binding.content.callback.visibility != View.VISIBLE ||
                                (activity.binding.content.queue.visibility != View.VISIBLE &&
                                    isSummary &&
                                    !activity.getViewModel().isBusy)
                            ) {
                                activity.binding.content.callback.fadeIn(activity.longDelayMs)
                            }
                            // Once the fade-in has started, these lines reset the queue colour and
                            // mark all three views visible.
                            activity.binding.content.queue.setBackgroundColor(ContextCompat.getColor(activity.applicationContext, R.color.blue_draleto_app))
                            activity.binding.content.callback.setVisible(true)
                            activity.binding.content.lock.setVisible(true)
                            activity.binding.content.queue.setVisible(true)
                        }
                    }
                } else {
                    activity.binding.content.queue.setVisible(false)
                }
                Unit
            }
        }
    }
}
