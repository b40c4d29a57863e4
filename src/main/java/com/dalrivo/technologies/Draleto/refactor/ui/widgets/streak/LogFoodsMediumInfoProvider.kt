/*
 * Renders a home-screen widget of food-logging shortcuts. It picks a medium or small layout from
 * the widget's width, and picks which shortcut rows to show from three app preferences. Every
 * update path (onUpdate, onAppWidgetOptionsChanged and onEnabled) runs
 * updateWidgetLayoutAndContent, which builds one RemoteViews for a single widget id and pushes it.
 * onEnabled writes a per-instance timestamp; for the next two seconds that method treats the
 * widget as wide enough for the medium layout, and it removes the stamp once it has expired.
 * onDeleted empties the instance's preferences. Each visible row gets its own PendingIntent that
 * opens SplashActivity with a feature extra.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import app.di.AppComponent
import app.migrations.AppPreferences
import app.notifications4.createLocaleContextCopy
import entrypoints.WidgetEntryPoint
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.LARGE as AllOptionsState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_2x1_BARCODE_ONLY as BarcodeOnlyState
import app.streak.widget.FoodMappingLambda
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_2x1_NO_MENU as BelderiaBarcodeState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_2x1_NO_BARCODE as BelderiaTallariaState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_2x1_NO_TALLARIA as NoOptionsState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_4x2 as TallariaBarcodeState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.SMALL_4x1 as TallariaOnlyState
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodWidgetState.THREE_OPTIONS as ThreeOptionsState
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity

/**
 * Apart from the initialized flag, every field is a constant. Per-widget state lives in a
 * SharedPreferences file named by prefsNamePrefix plus the widget id, so each placed instance
 * keeps its own forced-layout stamp.
 */
class LogFoodsMediumInfoProvider : AppWidgetProvider() {
    // Separate preferences file per widget instance
    private fun getWidgetPreferences(widgetId: Int, context: Context): SharedPreferences {
        // prefsNamePrefix is declared further down, but it is initialised at construction, before
        // any call can reach this method. For widget id 17 this opens
        // WidgetPrefs_LogFoodsMedium_17.
        return context.getSharedPreferences("$prefsNamePrefix$widgetId", Context.MODE_PRIVATE)
    }

    private val logTag = "LogFoodsMediumInfoProvider"
    /**
     * Double-checked locking. The volatile read lets later broadcasts skip the lock once the flag
     * is set, and the second check inside the lock stops two threads from both creating the
     * components. The flag belongs to this instance only.
     */
    @Volatile
    private var initialized = false
    private val lock = Any()
    /**
     * Compared with >=, so exactly 300 already selects the medium layout. It is checked against
     * OPTION_APPWIDGET_MIN_WIDTH, which Android reports in dp.
     */
    private val mediumMinWidth = 300 // Approximate minimum width for medium layout
    /**
     * Used only in the width comparison and in logging, so any value at or above mediumMinWidth
     * would have the same effect.
     */
    private val forcedWidth = 550 // Forcing a width within the medium range
    private val prefsNamePrefix = "WidgetPrefs_LogFoodsMedium_" // Prefix for this provider
    private val forcedLayoutKey = "forced_layout_timestamp" // Key to track forced layout
    /**
     * Compared with a strict <, so an update exactly 2000 ms after the stamp already falls back to
     * the reported width.
     */
    private val gracePeriodMillis = 2000L // Grace period for forced layout

    /**
     * Builds the app components once per instance and then calls super.onReceive. That call is
     * where AppWidgetProvider dispatches to onUpdate, onEnabled, onDeleted and the other
     * callbacks, so the components always exist before any of them runs.
     */
    private fun initDependencies(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val appComponent =
                        WidgetEntryPoint.from(context) as AppComponent

                    appComponent.createSocialRepoMain()
                    appComponent.createFastingServices()
                    appComponent.createRecipeRepo()

                    initialized = true
                }
            }
        }
        // This call sits outside the if, so it runs on every broadcast. It is the only place
        // callbacks get dispatched, because onReceive below never calls super itself.
        super.onReceive(context, intent)
    }

    /**
     * Works out an effective width from the per-instance stamp, picks a layout, derives a UI state
     * from three preferences, hides all four rows and re-enables the rows that state uses with
     * click intents, then pushes the result. The views are freshly inflated and passed to
     * updateAppWidget, which replaces what the host shows, so every call must set everything the
     * widget needs.
     */
    private fun updateWidgetLayoutAndContent(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val appPrefs = AppPreferences(context)
        val widgetPrefs = getWidgetPreferences(appWidgetId, context) // Get per-instance preferences
        val languageCode = appPrefs.getAppLanguage()

        createLocaleContextCopy(context, languageCode)

        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // A missing key gives 0, which is below mediumMinWidth and therefore selects the small
        // layout.
        val actualMinWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        var effectiveWidth = actualMinWidth

        // Check for forced layout using per-instance preferences
        val forcedTimestamp = widgetPrefs.getLong(forcedLayoutKey, 0L)
        val currentTime = System.currentTimeMillis()

        // 0 is the default meaning no stamp. Example: a stamp is written at time T. An update at
        // T+1500 gives 1500 < 2000, so width 550 and the medium layout are used even if the
        // launcher reports 250. An update at T+2500 removes the key and uses the reported width.
        if (forcedTimestamp > 0) {
            if (currentTime - forcedTimestamp < gracePeriodMillis) {
                Log.d(logTag, "updateWidgetLayoutAndContent for $appWidgetId - Using FORCED width (grace period): $forcedWidth. System width was: $actualMinWidth")
                effectiveWidth = forcedWidth
            } else {
                // Grace period expired, clear the timestamp from per-instance preferences
                val editor = widgetPrefs.edit()
                // After the removal, later updates take the no-stamp branch. apply() writes to
                // disk in the background, but the in-memory preferences reflect the removal
                // immediately.
                editor.remove(forcedLayoutKey)
                editor.apply()
                effectiveWidth = actualMinWidth // Use actual width
                Log.d(logTag, "updateWidgetLayoutAndContent for $appWidgetId - Forced layout grace period expired. Using system width: $effectiveWidth")
            }
        } else {
            Log.d(logTag, "updateWidgetLayoutAndContent for $appWidgetId - No forced layout active. Using system width: $effectiveWidth")
        }

        val views: RemoteViews
        val layoutState: Int // 0 for small/fallback, 1 for medium

        // Besides choosing the layout file, layoutState only decides whether the row backgrounds
        // below are set. Only the small layout gets container drawables assigned here.
        if (effectiveWidth >= mediumMinWidth) {
            Log.d(logTag, "Selected log_food_version_medium for widget $appWidgetId (effective width: $effectiveWidth)")
            // Both layouts are addressed below through the same line*_medium and option*Iv_medium
            // ids, so both layout files must define them.
            views = RemoteViews(context.packageName, R.layout.log_food_version_medium)
            layoutState = 1
        } else {
            Log.d(logTag, "Selected log_food_version_small for widget $appWidgetId (effective width: $effectiveWidth)")
            views = RemoteViews(context.packageName, R.layout.log_food_version_small)
            layoutState = 0
        }

        views.setTextViewText(R.id.logFoodsTitleTv, context.getString(R.string.log_foods_title))

        val isBelderiaEnabled = appPrefs.isBelderiaActivated()
        // The first matching branch wins. Together the seven explicit branches and else cover all
        // eight combinations of (Belderia, TallariaVoice, Barcode). else is reached only when all
        // three are off, and Belderia-only (on, off, off) also maps to NoOptionsState. Example:
        // Belderia off, voice on, barcode on gives TallariaBarcodeState.
        val widgetUiState =when {
            isBelderiaEnabled && appPrefs.isTallariaVoice() && appPrefs.isBarcodeActivated() -> AllOptionsState
            !appPrefs.isBelderiaActivated() && appPrefs.isTallariaVoice() && !appPrefs.isBarcodeActivated() -> TallariaOnlyState
            appPrefs.isBelderiaActivated() && !appPrefs.isTallariaVoice() && appPrefs.isBarcodeActivated() -> BelderiaBarcodeState
            appPrefs.isBelderiaActivated() && !appPrefs.isTallariaVoice() && !appPrefs.isBarcodeActivated() -> NoOptionsState
            appPrefs.isBelderiaActivated() && appPrefs.isTallariaVoice() && !appPrefs.isBarcodeActivated() -> BelderiaTallariaState
            !appPrefs.isBelderiaActivated() && appPrefs.isTallariaVoice() && appPrefs.isBarcodeActivated() -> TallariaBarcodeState
            !appPrefs.isBelderiaActivated() && !appPrefs.isTallariaVoice() && appPrefs.isBarcodeActivated() -> BarcodeOnlyState
            else -> NoOptionsState // Default
        }
        Log.d(logTag, "Determined widgetState: $widgetUiState for $appWidgetId")

        // baseIntent is invoked on every feature intent before its own extra is added, so whatever
        // it sets is the same on all rows.
        val baseIntent = FoodMappingLambda(1)

        // Each call returns a new Intent for SplashActivity that differs from the others only in
        // which boolean extra is true. Intent.filterEquals ignores extras, so PendingIntent
        // matching sees these intents as identical; that is why each row needs a distinct request
        // code below.
        fun createIntentForFeature(extraKey: String): Intent {
            return Intent(context, SplashActivity::class.java).apply {
                baseIntent(this)
                putExtra(extraKey, true)
            }
        }

        val tallariaListIntent = createIntentForFeature("LOG_FOOD_TALLARIA_LIST_MEDIUM")
        val databaseIntent = createIntentForFeature("LOG_FOOD_DATABASE_MEDIUM")
        val belderiaIntent = createIntentForFeature("LOG_FOOD_BELDERIA_MEDIUM")
        val barcodeIntent = createIntentForFeature("LOG_FOOD_BARCODE_MEDIUM")
        val tallariaVoiceIntent = createIntentForFeature("LOG_FOOD_TALLARIA_VOICE_MEDIUM")

        // Android 12 and later require every PendingIntent to declare mutability.
        // FLAG_UPDATE_CURRENT puts this intent's extras into an existing matching PendingIntent,
        // so a re-rendered row does not keep stale extras.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // Example: widget 42 with row code 14 gives 42014. Row codes run from 1 to 24 and stay
        // below 1000, so codes of different widgets do not collide. Within one widget, every row
        // of every state gets its own code.
        fun createActivityPendingIntent(actionHash: Int, widgetId: Int, intent: Intent): PendingIntent {
            val uniqueRequestCode = widgetId * 1000 + actionHash
            return PendingIntent.getActivity(context, uniqueRequestCode, intent, pendingIntentFlags)
        }

        // All rows start hidden, so each branch below only turns on its own rows. Any row a branch
        // leaves alone stays GONE.
        views.setViewVisibility(R.id.line2_medium, android.view.View.GONE)
        views.setViewVisibility(R.id.line3_medium, android.view.View.GONE)
        views.setViewVisibility(R.id.line4_medium, android.view.View.GONE)
        views.setViewVisibility(R.id.line1_medium, android.view.View.GONE)

        when (widgetUiState) {
            AllOptionsState -> {
                views.setImageViewResource(R.id.option1Iv_medium, R.drawable.senkuv)
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.belderia_icon_new)

                if (layoutState == 0) { // Small layout specific backgrounds
                    views.setInt(R.id.line1_medium, "setBackgroundResource", R.drawable.container_option_senkuv_sm)
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line1_medium, android.view.View.VISIBLE)

                // Each state uses its own block of row codes (1–4 here, 5–8 and 9–11 below, and so
                // on), which keeps request codes unique across states for the same widget.
                views.setOnClickPendingIntent(R.id.line1_medium, createActivityPendingIntent(1, appWidgetId, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(2, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(3, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(4, appWidgetId, belderiaIntent))
            }
            TallariaBarcodeState -> {
                views.setImageViewResource(R.id.option1Iv_medium, R.drawable.senkuv)
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.codigo_de_barra) // Barcode

                if (layoutState == 0) {
                    views.setInt(R.id.line1_medium, "setBackgroundResource", R.drawable.container_option_senkuv_sm)
                    // The same background as the belderia row is reused for the barcode row here.
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line1_medium, android.view.View.VISIBLE)

                views.setOnClickPendingIntent(R.id.line1_medium, createActivityPendingIntent(5, appWidgetId, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(6, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(7, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(8, appWidgetId, barcodeIntent))
            }
            TallariaOnlyState -> {
                views.setImageViewResource(R.id.option1Iv_medium, R.drawable.senkuv)
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)

                if (layoutState == 0) {
                    views.setInt(R.id.line1_medium, "setBackgroundResource", R.drawable.container_option_tallaria_only_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line1_medium, android.view.View.VISIBLE)
                // line4 is gone by default

                views.setOnClickPendingIntent(R.id.line1_medium, createActivityPendingIntent(9, appWidgetId, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(10, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(11, appWidgetId, databaseIntent))
            }
            BelderiaBarcodeState -> {
                // line1 stays hidden in this state, so the voice shortcut is absent and option1Iv
                // is left untouched. Row 4 launches the belderia intent.
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.belderia_icon_new)

                if (layoutState == 0) {
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)

                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(12, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(13, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(14, appWidgetId, belderiaIntent))
            }
            NoOptionsState -> {
                // As in BelderiaBarcodeState, line1 stays hidden and only rows 2–4 get click
                // intents.
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                // This state uses the belderia_2 icon instead of belderia_icon_new, but the row still
                // launches the belderia intent.
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.belderia_2)

                if (layoutState == 0) {
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)

                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(15, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(16, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(17, appWidgetId, belderiaIntent))
            }
            BelderiaTallariaState -> {
                views.setImageViewResource(R.id.option1Iv_medium, R.drawable.senkuv)
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.belderia_icon_new)

                if (layoutState == 0) {
                    views.setInt(R.id.line1_medium, "setBackgroundResource", R.drawable.container_option_senkuv_sm)
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line1_medium, android.view.View.VISIBLE)

                views.setOnClickPendingIntent(R.id.line1_medium, createActivityPendingIntent(18, appWidgetId, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(19, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(20, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(21, appWidgetId, belderiaIntent))
            }
            BarcodeOnlyState -> {
                views.setImageViewResource(R.id.option2Iv_medium, R.drawable.senkulist)
                views.setImageViewResource(R.id.option3Iv_medium, R.drawable.busqueda_base_datos)
                // Row 4 here shows the barcode icon and launches barcodeIntent. In the small
                // layout it uses the same container drawable as the belderia row.
                views.setImageViewResource(R.id.option4Iv_medium, R.drawable.codigo_de_barra)

                if (layoutState == 0) {
                    views.setInt(R.id.line4_medium, "setBackgroundResource", R.drawable.container_option_belderia_sm)
                }

                views.setViewVisibility(R.id.line2_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line3_medium, android.view.View.VISIBLE)
                views.setViewVisibility(R.id.line4_medium, android.view.View.VISIBLE)

                views.setOnClickPendingIntent(R.id.line2_medium, createActivityPendingIntent(22, appWidgetId, tallariaListIntent))
                views.setOnClickPendingIntent(R.id.line3_medium, createActivityPendingIntent(23, appWidgetId, databaseIntent))
                views.setOnClickPendingIntent(R.id.line4_medium, createActivityPendingIntent(24, appWidgetId, barcodeIntent))
            }
            ThreeOptionsState -> Log.w(logTag, "LogFoodWidgetState.THREE_OPTIONS not fully implemented for widget $appWidgetId")
        }

        // Nothing reaches the screen before this call; every step above only records actions into
        // views.
        appWidgetManager.updateAppWidget(appWidgetId, views)
        Log.d(logTag, "Widget $appWidgetId updated. State: $widgetUiState, Layout based on width: $effectiveWidth, LayoutState: $layoutState")
    }

    /**
     * Each id is rendered on its own, synchronously, inside the broadcast.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.d(logTag, "onUpdate called for widget IDs: ${appWidgetIds.joinToString()}")

        for (appWidgetId in appWidgetIds) {
            updateWidgetLayoutAndContent(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Runs when the first instance of this provider is placed. If getAppWidgetIds already lists
     * it, a stamp is written and the widget is redrawn at once. Example: placed at T with a
     * reported min width of 250, it shows the medium layout for updates before T+2000. If no ids
     * are returned, nothing is stamped and later updates use the reported width.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d(logTag, "onEnabled called - START")

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, LogFoodsMediumInfoProvider::class.java)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

        if (appWidgetIds.isEmpty()) {
            Log.d(logTag, "onEnabled - No widget IDs found for this provider yet.")
        } else {
            Log.d(logTag, "onEnabled - Found widget IDs: ${appWidgetIds.joinToString()}")
            for (appWidgetId in appWidgetIds) {
                Log.d(logTag, "onEnabled - Processing widget ID: $appWidgetId")
                // Store timestamp in per-instance preferences
                val widgetPrefs = getWidgetPreferences(appWidgetId, context)
                val editor = widgetPrefs.edit()
                editor.putLong(forcedLayoutKey, System.currentTimeMillis())
                editor.apply()
                Log.d(logTag, "onEnabled - Set forced layout timestamp for $appWidgetId")

                // Force a full update for this widget, which will then use the forced width logic
                updateWidgetLayoutAndContent(context, appWidgetManager, appWidgetId)
            }
        }
        Log.d(logTag, "onEnabled called - END")
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.d(logTag, "onAppWidgetOptionsChanged for $appWidgetId - Options: $newOptions")
        // Always call updateWidgetLayoutAndContent, it will handle reading current options
        // and applying the forced width if within the grace period.
        updateWidgetLayoutAndContent(context, appWidgetManager, appWidgetId)
    }

    /**
     * By the time the action is logged, the lifecycle callback dispatched inside initDependencies
     * has already finished. A null action becomes "" and is not logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        initDependencies(context, intent)

        val action = intent.action ?: ""
        if (action.isNotEmpty()) {
            Log.d(logTag, "onReceive action: $action for widget (intent extras may not have ID here)")
        }
    }

    /**
     * Only the keys are cleared, which removes any forced-layout stamp for an instance that no
     * longer exists.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d(logTag, "onDeleted called for widget IDs: ${appWidgetIds.joinToString()}")
        // Clear preferences for deleted widgets
        for (appWidgetId in appWidgetIds) {
            val widgetPrefs = getWidgetPreferences(appWidgetId, context)
            widgetPrefs.edit().clear().apply()
            Log.d(logTag, "Cleared SharedPreferences for deleted widget ID: $appWidgetId")
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.d(logTag, "onDisabled called for provider (all instances removed).")
        // Individual widget preferences are cleared in onDeleted.
    }

    companion object {
        const val defaultValue = 0

        /** Asks every placed widget of this kind to redraw (the menu does it on leaving). */
        fun updateWidgets(context: Context) =
            NextMealWidget.requestUpdate(context, LogFoodsMediumInfoProvider::class.java)
    }
}
