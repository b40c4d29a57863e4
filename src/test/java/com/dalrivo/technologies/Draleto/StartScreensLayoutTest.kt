package com.dalrivo.technologies.Draleto

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.onboarding.FragmentOnboardingBinding
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.IncludedLayoutBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens that the start opens first, as their fragments inflate and bind them, on a phone of
 * 360 by 740 dp: the onboarding overview (OnBoardingFragment) and the onboarding paywall
 * (PayWallFragment). The start itself is not in the build (README), so this walks from the layouts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class StartScreensLayoutTest {

    @Test
    fun startScreensFitAPhoneOf360By740Dp() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.Theme_Draleto)
        val activity = controller.setup().get()

        val overview = FragmentOnboardingBinding.inflate(activity.layoutInflater, null, false)
        show(activity, overview.root)
        var next = false
        overview.footerView.setOnClickListener { next = true }
        assertOnScreen(overview.root, overview.footerView)
        assertOnScreen(overview.root, overview.pagerHost)
        tap(overview.root, overview.footerView)
        assertTrue("a touch on the overview's next button reaches it", next)

        // PayWallFragment.onCreateView binds fragment_pay_wall with IncludedLayoutBinding.
        val paywallView = activity.layoutInflater.inflate(R.layout.fragment_pay_wall, null, false)
        val paywall = IncludedLayoutBinding.bind(paywallView)
        show(activity, paywall.root)
        assertOnScreen(paywall.root, paywall.contentPrices)
    }

    private fun show(activity: FragmentActivity, root: View) {
        activity.setContentView(root, ViewGroup.LayoutParams(WIDTH, HEIGHT))
        root.measure(
            View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, WIDTH, HEIGHT)
    }

    private fun bounds(root: View, view: View): Rect {
        val rect = Rect(0, 0, view.width, view.height)
        (root as ViewGroup).offsetDescendantRectToMyCoords(view, rect)
        return rect
    }

    private fun assertOnScreen(root: View, view: View) {
        val rect = bounds(root, view)
        val name = view.resources.getResourceEntryName(view.id)
        assertTrue("$name has no size: $rect", rect.width() > 0 && rect.height() > 0)
        assertTrue("$name lies off the screen: $rect", Rect(0, 0, WIDTH, HEIGHT).contains(rect))
    }

    private fun tap(root: View, view: View) {
        val rect = bounds(root, view)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, rect.exactCenterX(), rect.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        // A click runs from the main looper after the touch ends.
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        const val WIDTH = 360
        const val HEIGHT = 740
    }
}
