package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.graphics.PointF
import android.os.Bundle
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.updateRemainingCaloriesWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The remaining-calories widget: the day's calorie ring with what is left of calories and
 * macros. updateRemainingCaloriesWidget draws it.
 */
@AndroidEntryPoint
class CaloriesConsumedCaloriesRemainingWidget : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository2
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                updateRemainingCaloriesWidget(context, this@CaloriesConsumedCaloriesRemainingWidget, appWidgetManager, appWidgetId)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch {
            updateRemainingCaloriesWidget(context, this@CaloriesConsumedCaloriesRemainingWidget, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        /** Asks every placed remaining-calories widget to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, CaloriesConsumedCaloriesRemainingWidget::class.java)

        /** Density pixels to whole pixels, truncated (10 dp at density 2.625 gives 26 px). */
        fun dpToPx(dp: Float, context: Context): Int =
            (dp * context.resources.displayMetrics.density).toInt()

        /**
         * The two ends of a tick that crosses the ring at [angleDeg] (Canvas angles: 0° to the
         * right, clockwise): from [radius] + [startOffset] to [radius] + [endOffset] along the ray
         * from the centre.
         */
        fun tickPoints(
            cx: Float,
            cy: Float,
            angleDeg: Float,
            radius: Float,
            startOffset: Float,
            endOffset: Float
        ): Pair<PointF, PointF> {
            val rad = Math.toRadians(angleDeg.toDouble())
            val cosA = cos(rad).toFloat()
            val sinA = sin(rad).toFloat()
            val start = PointF(cx + (radius + startOffset) * cosA, cy + (radius + startOffset) * sinA)
            val end = PointF(cx + (radius + endOffset) * cosA, cy + (radius + endOffset) * sinA)
            return start to end
        }
    }
}
