/*
 * Callback function for the sign-in options fragment, with the role picked by `which`. With 0 it
 * takes a Boolean sign-in result, closes the progress dialog, saves attribution when present and
 * then routes by the saved use case. With 1 it takes a Throwable and shows its message in an error
 * dialog. Any other value takes the tapped View and animates the hidden options into view. Every
 * branch works on the fragment's own members through `apply`.
 */
package app.onboarding3

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.notifications4.fadeIn
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.showErrorDialog
import app.meal.UseCaseType
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.NavigateDataOnBoarding
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialCreateAccountSignInOptionsFragment
import app.navigation.navigateSafely

class Callback2(val fragment: InitialCreateAccountSignInOptionsFragment, val which: Int) :
    Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        fragment.apply {
            when (which) {
                // A false result skips every step below, so the progress dialog and the loading
                // flag stay as they are.
                0 -> {
                    // Google sign-in finished
                    if (it as Boolean) {
                        // The dialog is dismissed only while its holder is still added to the
                        // fragment manager.
                        if (progressHolder.isAdded) {
                            progressHolder.dialog?.dismiss()
                        }
                        signInViewModel.setLoading(false)
                        if (isFragmentUsable(this)) {
                            val data: OnBoardingUserLastData? = signInViewModel.getUserLastDataOrNull()
                            // With no saved user data nothing more happens: no analytics event is
                            // logged and no navigation is made.
                            if (data != null) {
                                val menuViewModel = mMenuSharedViewModels
                                val options = menuViewModel.attributionOptions
                                val source = menuViewModel.attributionSource
                                // Attribution is saved only when both the option list and the
                                // source are non-empty.
                                if (options.isNotEmpty() && source.isNotEmpty()) {
                                    Log.d("Survey", "validateToSaveSelfReportedAttributionFromOnboarding -----------")
                                    mMenuSharedViewModels.saveSelfReportedAttribution(source, options)
                                }
                                val useCase = data.scaleData.foodData?.activityData?.personalData
                                    ?.objectiveData?.useCase
                                val useCaseTypes = UseCaseType.values()
                                // Only the exact string "planner" navigates straight to a fixed
                                // destination. Any other value, including a null use case, posts a
                                // new navigation event to the onboarding view model instead. Both
                                // paths log the same finish event.
                                if (useCase == "planner") {
                                    draletoAnalyticsManager.logOnboardingFinishCreateAccount("google")
                                    findNavController().navigateSafely(2131427496, null)
                                } else {
                                    draletoAnalyticsManager.logOnboardingFinishCreateAccount("google")
                                    onBoardingViewModel.value.navigationEvent.setValue(NavigateDataOnBoarding())
                                }
                            }
                        }
                    }
                }
                1 -> {
                    // A null throwable ends the callback without printing or showing anything.
                    val err = it as Throwable? ?: return@apply
                    val msg = getFailureMessage(err)
                    println(msg)

                    // The message is printed in every case, but the dialog and the dismissal
                    // happen only while the fragment is usable.
                    if (isFragmentUsable(this)) {
                        showErrorDialog(
                            title = "Error",
                            message = msg,
                            positiveButton = "ok"
                        )

                        if (progressHolder.isAdded) {
                            progressHolder.dialog?.dismiss()
                        }
                    }
                }
                else -> {
                    // Reveal the remaining sign-in options
                    it as View
                    val transition: TransitionSet = AutoTransition()
                    transition.duration = 300L
                    transition.interpolator = DecelerateInterpolator()
                    // The delayed transition is started before the visibility changes so that the
                    // layout change animates over 300 ms with deceleration.
                    TransitionManager.beginDelayedTransition(binding!!.root, transition)
                    binding!!.moreOptionsContainer.setVisibleOrGone(true)
                    binding!!.moreOptionsButton.setVisibleOrGone(false)
                    binding!!.moreOptionsContainer.fadeIn()
                }
            }
        }
    }
}
