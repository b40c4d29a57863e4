/*
 * Runs when the fill animation ends: saves the shown percentage as lastPercentage, clears
 * plusPercentage and requireUpdate, and at full shows the water emoji bubble.
 */
package app.widget.water

import android.animation.Animator
import android.util.Log
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.R
import app.migrations.AppPreferences

class WaterAnimationEndListener(
    private val store: AppPreferences,
    private val percentage: Float,
    private val views: RemoteViews
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        val dataWaterAnimation = store.getWaterWidgetData()
        // If no data is stored, copy yields null and null is passed to setWaterWidgetData.
        store.setWaterWidgetData(
            dataWaterAnimation?.copy(
                plusPercentage = 0f,
                lastPercentage = percentage,
                requireUpdate = false
            )
        )
        Log.d("waterWidgetProvider", "onendAnimator percentage $percentage")
        // Only alters this RemoteViews instance; the change appears on screen only if these views
        // are later pushed to the widget.
        if (percentage >= 1.0f) {
            views.setImageViewResource(R.id.widget_icon_bubble, R.drawable.widget_water_emoji)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
