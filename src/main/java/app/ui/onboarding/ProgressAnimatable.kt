package app.ui.onboarding

/**
 * A screen hosting the onboarding overview pager (ui.onboarding.OnBoardingAdapter) that animates
 * its own progress when the pager's delayed card is revealed: InitialOnBoardingResumeDataFragment
 * implements it (the session progress to its end), and DelayedRevealAction calls it before the
 * adapter animates the macro bars.
 */
interface ProgressAnimatable {
    fun animateProgress()
}
