package app.widget.water

import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetData
import kotlin.math.roundToInt

/**
 * One frame of a tapped water widget's fill animation: places the droplet layers and the texts at
 * the animated percentage as the widget's still update does, and pushes the views. The fill's
 * sideways wave moves only while [startAnimate] (the goal is not yet reached).
 */
class WaterAnimationUpdateListener(
    private val sizePx: Float,
    private val views: RemoteViews,
    private val startAnimate: Boolean,
    private val data: WaterWidgetData,
    private val waterIntake: Double,
    private val context: Context,
    private val typeContainer: String,
    private val manager: AppWidgetManager,
    private val widgetId: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Float
        val translationValue = sizePx * (1f - animatedValue)
        views.setFloat(R.id.widget_water_droplet_empty, "setTranslationY", 20f + translationValue)
        views.setFloat(R.id.widget_water_droplet_full, "setTranslationY", translationValue)
        if (startAnimate) {
            views.setFloat(R.id.widget_water_droplet_full, "setTranslationX", -((1f - animatedValue) * 876.00006f))
        }
        views.setTextViewText(R.id.widget_water_contempleted_goal, (animatedValue * waterIntake).roundToInt().toString())
        views.setTextViewText(
            R.id.widget_water_contempleted_number,
            context.getString(
                R.string.water_widget_containers_progress,
                (animatedValue * data.waterTotalContainers).roundToInt().toString(),
                data.waterTotalContainers.toString(),
                typeContainer
            )
        )
        if (animatedValue >= 1f) {
            views.setImageViewResource(R.id.widget_water_droplet_full, R.drawable.widget_water_lleno_bg)
        }
        manager.updateAppWidget(widgetId, views)
    }
}
