package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.updateArcDashboardWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The arc dashboard widget: the day's calories as an arc against the target band.
 * updateArcDashboardWidget draws it at the widget's width.
 */
@AndroidEntryPoint
class ArcDashboardWidgetAndroid : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository2
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                updateArcDashboardWidget(context, this@ArcDashboardWidgetAndroid, appWidgetManager, appWidgetId)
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
        // The arc is drawn at the widget's width, so a resize redraws it.
        CoroutineScope(Dispatchers.IO).launch {
            updateArcDashboardWidget(context, this@ArcDashboardWidgetAndroid, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        /** Asks every placed arc dashboard widget to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, ArcDashboardWidgetAndroid::class.java)

        /** Density pixels to pixels, unrounded (the bitmap size is rounded by the caller). */
        fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

        /**
         * The point at [angleDegrees] (0 along +x, clockwise on screen, as drawArc counts) on the
         * circle of [radius] around [oval]'s centre, as (x, y).
         */
        fun pointOnArc(oval: RectF, radius: Float, angleDegrees: Float): Pair<Float, Float> {
            val rad = Math.toRadians(angleDegrees.toDouble())
            return Pair(
                oval.centerX() + radius * kotlin.math.cos(rad).toFloat(),
                oval.centerY() + radius * kotlin.math.sin(rad).toFloat()
            )
        }
    }
}
