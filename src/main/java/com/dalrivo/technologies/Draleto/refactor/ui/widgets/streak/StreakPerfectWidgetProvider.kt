/*
 * Provides a streak widget whose drawing is handed to StreakPerfectWidgetUpdater on an IO
 * coroutine. onReceive first runs initDependencies, which builds components once and then calls
 * super.onReceive, so AppWidgetProvider dispatches to onUpdate and the other callbacks. onUpdate
 * reads the app language, stores a localized context in wrapperContext and takes goAsync so the
 * broadcast stays open after it returns. It then passes the provider, the pending result and the
 * widget ids to the updater. Resizes are only logged.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.di.AppComponent
import app.migrations.AppPreferences
import app.streak.widget.StreakWidgetState
import app.notifications4.createLocaleContextCopy
import entrypoints.WidgetEntryPoint
import app.streak.widget.StreakPerfectWidgetUpdater
import app.sync3.UserRepository2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * repository is assigned only in initDependencies and wrapperContext only in onUpdate. Reading
 * either before that assignment throws UninitializedPropertyAccessException.
 */
class StreakPerfectWidgetProvider : AppWidgetProvider() {
    lateinit var repository: UserRepository2
    lateinit var dataHelper: StreakWidgetState
    val logTag = "StreaksWidgetProvider"
    lateinit var wrapperContext: Context

    @Volatile
    private var initialized = false
    private val lock = Any()

    /**
     * If context is null, the !! throws before initialized is set, so the next broadcast tries
     * again.
     */
    private fun initDependencies(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val appComponent =
                        WidgetEntryPoint.from(context!!) as AppComponent

                    repository = appComponent.createSocialRepoMain()
                    appComponent.createFastingServices()
                    appComponent.createRecipeRepo()

                    initialized = true
                }
            }
        }
        // This runs on every broadcast and is where the lifecycle callbacks such as onUpdate are
        // dispatched.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        println("fasting widget enabled")
    }

    override fun onDisabled(context: Context) {

    }

    override fun onReceive(context: Context?, intent: Intent?) {
        initDependencies(context, intent)

        Log.d(logTag, "onReceiveeeee ")

        val action = intent?.action ?: ""
        if (action.length > 0) {
            Log.d(logTag, "action " + action)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(
            context,
            appWidgetManager,
            appWidgetId,
            newOptions
        )

        // Bundle.getInt returns 0 for a missing key, and ?: 0 covers a null bundle, so any unknown
        // size is logged as 0.
        val minWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) ?: 0
        val maxWidth = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH) ?: 0
        val minHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT) ?: 0
        val maxHeight = newOptions?.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT) ?: 0

        Log.d("WidgetResize", buildString {
            append("Widget ")
            append(appWidgetId)
            append(" resized: ")
            append(maxWidth)
            append("x")
            append(maxHeight)
            append(" dp (min ")
            append(minWidth)
            append("x")
            append(minHeight)
            append(" dp)")
        })
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        println("UPDATEEEE")
        val appPrefs = AppPreferences(context)
        val languageCode = appPrefs.getAppLanguage()
        wrapperContext = createLocaleContextCopy(context, languageCode)

        // goAsync keeps the broadcast alive beyond this method's return. pendingResult.finish()
        // must be called once the work ends, because the system allows the broadcast only limited
        // time.
        val pendingResult = goAsync()

        // This scope is created fresh and is not tied to any lifecycle, so nothing here cancels
        // the launched work.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The launched coroutine's scope is passed to invoke, and the provider itself is
                // passed so the updater can reach its fields. When the updater throws, the catch
                // below finishes pendingResult.
                StreakPerfectWidgetUpdater(this@StreakPerfectWidgetProvider, pendingResult, appPrefs, appWidgetIds, context, appWidgetManager).invoke(this)
            } catch (e: Exception) {
                Log.e(logTag, "Error launching coroutine in onUpdate", e)
                pendingResult.finish()
            }
        }
        Log.d(logTag, "onUpdate returning (background work continues via goAsync)")
    }

    companion object {
        const val defaultValue = 0

        /** Asks every placed widget of this kind to redraw (the menu does it on leaving). */
        fun updateWidgets(context: Context) =
            NextMealWidget.requestUpdate(context, StreakPerfectWidgetProvider::class.java)
    }

}
