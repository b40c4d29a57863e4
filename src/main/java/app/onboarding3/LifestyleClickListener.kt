/*
 * Handles a tap on one of the onboarding lifestyle options, where the index picks which LifeStyle
 * value the tap records. Each branch locks all option buttons, keeps the screen on and highlights
 * the tapped view. It then stores the choice in the onboarding view model, either by building a
 * new complete-data object or by updating the existing one. Finally it hands control to
 * loadingDotClick with an action that unlocks the buttons and restores the grey background. The
 * branches differ only in the LifeStyle value and, in the last branch, in the order of the two
 * restore steps.
 */
package app.onboarding3

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.notifications4.loadingDotClick
import app.notifications4.setKeepScreenOn
import app.ui.callbacks3.LifeStyle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingLifestyleFragment
import com.dalrivo.technologies.Draleto.R

/**
 * Indexes 0 to 3 map to MOSTLY_SITTING, ON_MY_FEET_SOMETIMES, MOSTLY_ON_MY_FEET and
 * MOVING_ALL_DAY. Every other index, including negative ones, records HARD_PHYSICAL_WORK.
 */
class LifestyleClickListener(
    val index: Int,
    val fragment: InitialOnboardingLifestyleFragment,
    val buttons: List<View>
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> fragment.apply {
                // Disabling every option, not just the tapped one, stops a second choice from
                // being recorded while the first is still in progress.
                buttons.forEach { it.isEnabled = false }
                setKeepScreenOn(true)
                view.background = ContextCompat.getDrawable(requireContext(), 2131231144)
                // When isEnabled() is false, completeData is replaced by a fresh object seeded
                // from userLastData. Otherwise only lifeStyle is set on the existing object, and
                // its other fields are kept.
                if (!isEnabled()){
                    onboardingViewModel.completeData = OnBoardingCompleteData(
                        onboardingLastData = onboardingViewModel.userLastData,
                        lifeStyle = LifeStyle.MOSTLY_SITTING
                    )
                }else onboardingViewModel.completeData.lifeStyle = LifeStyle.MOSTLY_SITTING
                // Nothing in this listener re-enables the buttons directly. They come back only
                // when loadingDotClick runs the action passed here.
                loadingDotClick(
                    this,
                    view,
                    action = {
                        buttons.forEach { it.isEnabled = true }
                        view.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_elipse_ligth)
                    }
                )
            }
            // This is the same sequence as index 0, recording ON_MY_FEET_SOMETIMES.
            1 -> fragment.apply {
                buttons.forEach { it.isEnabled = false }
                setKeepScreenOn(true)
                view.background = ContextCompat.getDrawable(requireContext(), 2131231144)
                if (!isEnabled()){
                    onboardingViewModel.completeData = OnBoardingCompleteData(
                        onboardingLastData = onboardingViewModel.userLastData,
                        lifeStyle = LifeStyle.ON_MY_FEET_SOMETIMES
                    )

                }else onboardingViewModel.completeData.lifeStyle = LifeStyle.ON_MY_FEET_SOMETIMES
                loadingDotClick(
                    this,
                    view,
                    action = {
                        buttons.forEach { it.isEnabled = true }
                        view.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_elipse_ligth)
                    }
                )
            }
            // This is the same sequence as index 0, recording MOSTLY_ON_MY_FEET.
            2 -> fragment.apply {
                buttons.forEach { it.isEnabled = false }
                setKeepScreenOn(true)
                view.background = ContextCompat.getDrawable(requireContext(), 2131231144)
                if (!isEnabled()){
                    onboardingViewModel.completeData = OnBoardingCompleteData(
                        onboardingLastData = onboardingViewModel.userLastData,
                        lifeStyle = LifeStyle.MOSTLY_ON_MY_FEET
                    )
                }else onboardingViewModel.completeData.lifeStyle = LifeStyle.MOSTLY_ON_MY_FEET

                loadingDotClick(
                    this,
                    view,
                    action = {
                        buttons.forEach { it.isEnabled = true }
                        view.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_elipse_ligth)
                    }
                )
            }
            // This is the same sequence as index 0, recording MOVING_ALL_DAY.
            3 -> fragment.apply {
                buttons.forEach { it.isEnabled = false }
                setKeepScreenOn(true)
                view.background = ContextCompat.getDrawable(requireContext(), 2131231144)
                if (!isEnabled()){
                    onboardingViewModel.completeData = OnBoardingCompleteData(
                        onboardingLastData = onboardingViewModel.userLastData,
                        lifeStyle = LifeStyle.MOVING_ALL_DAY
                    )
                }else onboardingViewModel.completeData.lifeStyle = LifeStyle.MOVING_ALL_DAY
                loadingDotClick(
                    this,
                    view,
                    action = {
                        buttons.forEach { it.isEnabled = true }
                        view.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_elipse_ligth)
                    }
                )
            }
            else -> fragment.apply {
                buttons.forEach { it.isEnabled = false }
                setKeepScreenOn(true)
                view.background = ContextCompat.getDrawable(requireContext(), 2131231144)
                if (!isEnabled()){
                    onboardingViewModel.completeData = OnBoardingCompleteData(
                        onboardingLastData = onboardingViewModel.userLastData,
                        lifeStyle = LifeStyle.HARD_PHYSICAL_WORK
                    )

                }else onboardingViewModel.completeData.lifeStyle = LifeStyle.HARD_PHYSICAL_WORK
                // The restore action resets the background before re-enabling the buttons, the
                // reverse of the other branches, with the same end state.
                loadingDotClick(
                    this,
                    view,
                    action = {
                        view.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.background_grey_elipse_ligth)
                        buttons.forEach { it.isEnabled = true }
                    }
                )
            }
        }
    }
}
