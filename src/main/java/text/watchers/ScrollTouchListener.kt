package text.watchers

import android.view.MotionEvent
import android.view.View

/**
 * A touch listener that consumes every touch, so the view it is set on never reacts to one (kind
 * 1: the onboarding pager's disabled tertiary icon, as InitialOnBoardingResumeDataFragment blocks
 * its locked icon with a listener that returns true).
 */
class ScrollTouchListener(private val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = true
}
