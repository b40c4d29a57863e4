package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import app.widget.update.WidgetUpdater

/**
 * Hilt injects both repositories in onReceive before these callbacks run, so the lateinit fields
 * are set here.
 */
@AndroidEntryPoint
class NutritionScoreWidgetAndroid : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository
    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Runs after a resize, so the widget is redrawn for its new size on an IO thread.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch {
            updateWidget(context, appWidgetManager, appWidgetId)
        }

    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id gets its own IO coroutine, so onUpdate returns at once and ids are redrawn
        // independently.
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                updateWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    /** Redraws one placed widget from the user's day ([WidgetUpdater]). */
    suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        WidgetUpdater(context, this, appWidgetManager, appWidgetId).update()

    companion object {
        /** Asks every placed widget of this kind to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, NutritionScoreWidgetAndroid::class.java)
    }
}
