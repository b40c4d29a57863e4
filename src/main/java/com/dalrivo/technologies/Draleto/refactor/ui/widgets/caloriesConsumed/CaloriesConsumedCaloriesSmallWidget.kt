package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.os.Bundle
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.updateSmallCaloriesWidget
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The small calories widget: calories and the three macros as numbers and bars.
 * updateSmallCaloriesWidget loads the day and renderSmallCaloriesWidget draws it.
 */
@AndroidEntryPoint
class CaloriesConsumedCaloriesSmallWidget : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository2
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                updateSmallCaloriesWidget(context, this@CaloriesConsumedCaloriesSmallWidget, appWidgetManager, appWidgetId)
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
            updateSmallCaloriesWidget(context, this@CaloriesConsumedCaloriesSmallWidget, appWidgetManager, appWidgetId)
        }
    }

    companion object {
        /** Asks every placed small calories widget to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, CaloriesConsumedCaloriesSmallWidget::class.java)

        /** How much of [target] is [consumed], in whole percent within 0..100 (0 without a target). */
        fun progressPercent(consumed: Int, target: Int): Int {
            if (target <= 0) return 0
            return (consumed * 100f / target).roundToInt().coerceIn(0, 100)
        }
    }
}
