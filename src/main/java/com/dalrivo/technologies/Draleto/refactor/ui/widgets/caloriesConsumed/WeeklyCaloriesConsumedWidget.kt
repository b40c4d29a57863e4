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
import app.notifications4.createLocaleContextCopy
import preferences.getAppPreferences
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import app.widget.update.WeeklyWidgetUpdater

@AndroidEntryPoint
class WeeklyCaloriesConsumedWidget : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Called after a resize, so the widget is redrawn at its new size.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // updateWidget gets a context built from the stored APP_LANGUAGE rather than the system
        // locale. A missing or null value is passed as an empty string.
        val prefs = context.getAppPreferences()
        val userLanguage = prefs.getString("APP_LANGUAGE", "") ?: ""
        val localizedContext = context.createLocaleContextCopy(userLanguage)


        CoroutineScope(Dispatchers.IO).launch {
            updateWidget(localizedContext, appWidgetManager, appWidgetId)
        }
    }



    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            // The language is reread for each id. The localized context is built on the calling
            // thread before the IO launch.
            val prefs = context.getAppPreferences()
            val userLanguage = prefs.getString("APP_LANGUAGE", "") ?: ""
            val localizedContext = context.createLocaleContextCopy(userLanguage)
            CoroutineScope(Dispatchers.IO).launch {
                updateWidget(localizedContext, appWidgetManager, appWidgetId)

            }
        }
    }

    /** Redraws one placed widget from the user's day ([WeeklyWidgetUpdater]). */
    suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) =
        WeeklyWidgetUpdater(context, this, appWidgetManager, appWidgetId).update()

    companion object {
        /** Asks every placed widget of this kind to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, WeeklyCaloriesConsumedWidget::class.java)
    }
}
