package app.plan

import extensions.vibrateAndMute

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log

import androidx.compose.runtime.MutableIntState
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

/**
 * A listener that triggers a vibration when the selected page differs
 * from the stored page, and then stores the new page.
 *
 * @param context Used to look up the vibrator service.
 * @param activity The activity used to trigger the vibration.
 * @param pagerState Holds the currently selected page.
 */
class VibrationPageListener(
    context: Context,
    private val activity: Fragment,
    private val pagerState: MutableIntState
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Tag shared by every log line in this listener.
     */
    private val TAG = "ViewPagerVibration"
    private val defaultVibrationDuration = 30

    init {
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        }
        // Only logs whether a vibrator was found; the instance is not kept, and vibration goes
        // through the activity instead.
        Log.d(TAG, "Vibrator instance created: ${vibrator != null}")
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> Log.d(TAG, "Scroll state: IDLE")
            ViewPager2.SCROLL_STATE_DRAGGING -> Log.d(TAG, "Scroll state: DRAGGING")
            ViewPager2.SCROLL_STATE_SETTLING -> Log.d(TAG, "Scroll state: SETTLING")
        }
    }

    /**
     * The stored page is written only after a change, so reselecting the current position neither
     * vibrates nor writes state again.
     */
    override fun onPageSelected(position: Int) {
        Log.d(TAG, "Page selected: $position. Triggering vibration.")
        // Vibrate only when the selection actually changes the stored page.
        if(pagerState.intValue != position)
        {
            // Vibrate before storing the new page; the comparison above depends on the old value
            // still being in pagerState.
            activity.vibrateAndMute(defaultVibrationDuration)
            pagerState.intValue = position
        }
    }
}
