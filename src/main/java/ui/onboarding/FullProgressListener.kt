package ui.onboarding

/**
 * A screen of the onboarding pager that can fill its progress indicator: OnBoardingFragment
 * implements it by setting the session progress to 360.
 */
interface FullProgressListener {
    fun showFullProgress()
}
