package app.onboarding3

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingResumeDataFragment

/**
 * Posted on the resume screen's pager when its view model asks to scroll on
 * (OnBoardingViewModel.scrollToNextPage): moves the pager to its next page. Guess: [kind] 0, the
 * only one posted, is that step forward.
 */
class ScrollRunnable(
    private val fragment: InitialOnBoardingResumeDataFragment,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val pager = fragment.binding.pagerHost
        pager.currentItem = pager.currentItem + 1
    }
}
