/*
 * Renders a home-screen widget of shortcut buttons that each open SplashActivity with a different
 * boolean extra, and redraws it when the system sends update, resize or enable broadcasts. Every
 * broadcast enters through onReceive, which runs a one-time component setup and then hands the
 * broadcast to the base class. The base class dispatches it to onUpdate,
 * onAppWidgetOptionsChanged, onEnabled, onDeleted or onDisabled. The update, resize and enable
 * paths all end in updateWidget, which picks a layout from the widget's minimum width and a button
 * state from three AppPreferences flags, then pushes a freshly built RemoteViews. When a widget is
 * deleted, its own SharedPreferences file, named from prefsNamePrefix plus the widget id, is
 * emptied.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak

import app.di.AppComponent
import app.migrations.AppPreferences
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import entrypoints.WidgetEntryPoint

class LogFoodsInfoProvider : AppWidgetProvider() {
    private val logTag = "LogFoodsInfoProvider"


    /**
     * Flag for the double-checked setup in initializeOnce. It is volatile so that a write made
     * inside the lock is seen by a later unlocked check on another thread. It belongs to this
     * receiver instance, so it only stops repeat setup for broadcasts delivered to that same
     * instance.
     */
    @Volatile private var initialized = false
    /**
     * Private monitor used only by initializeOnce and not shared with any other object.
     */
    private val lock = Any()

    /**
     * Shared by updateWidget and onDeleted to name one SharedPreferences file per widget; widget
     * 42, for example, uses WidgetPrefs_LogFoodsInfo_42. Both must build the name the same way, or
     * deletion would empty a different file.
     */
    private val prefsNamePrefix = "WidgetPrefs_LogFoodsInfo_"

    /**
     * Compared with OPTION_APPWIDGET_MIN_WIDTH, which the platform reports in dp. A width of 300
     * or more selects the 4x2 layout; anything lower selects the 2x1 layout.
     */
    private val minWidthThreshold = 300

    /**
     * Runs the component setup at most once per instance, then forwards the broadcast to
     * AppWidgetProvider.onReceive, which is what dispatches to onUpdate and the other callbacks.
     * The onReceive override below does not call super itself, so removing the final call here
     * would stop every widget callback.
     */
    private fun initializeOnce(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // The cast throws ClassCastException if the entry point is not an
                    // AppComponent; the exception also skips the super.onReceive call. The three
                    // create calls are made only for their side effects, and their results are
                    // discarded.
                    val appComponent = WidgetEntryPoint.from(context) as AppComponent
                    appComponent.createSocialRepoMain()
                    appComponent.createFastingServices()
                    appComponent.createRecipeRepo()

                    // Set only after all three calls return, so a failure in any of them leaves
                    // the setup to be attempted again on the next broadcast.
                    initialized = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        Log.d(logTag, "onUpdate called for widget IDs: ${appWidgetIds.joinToString()}")
        // Each id is redrawn independently; an empty array does nothing.
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.d(logTag, "onAppWidgetOptionsChanged for $appWidgetId - Options: $newOptions")
        // Resizing changes the reported minimum width, so redrawing here is what switches a widget
        // between the 2x1 and 4x2 layouts.
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    /**
     * Builds the complete RemoteViews for one widget and replaces what is shown. Preferences are
     * read on every call, so calling this is how a changed flag reaches the screen.
     */
    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val wPrefs = AppPreferences(context)
        val sharedPrefs = context.getSharedPreferences("$prefsNamePrefix$appWidgetId", Context.MODE_PRIVATE)

        // Determine layout based on widget width
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        // Defaults to 0 when the option is missing, which selects the small layout. Example: a
        // minWidth of 299 gives widget_log_foods_info_2x1 with isLargeLayout false, while 300
        // gives widget_log_foods_info_4x2 with isLargeLayout true.
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val isLargeLayout: Boolean
        val layoutId: Int

        if (minWidth >= minWidthThreshold) {
            layoutId = R.layout.widget_log_foods_info_4x2
            isLargeLayout = true
        } else {
            layoutId = R.layout.widget_log_foods_info_2x1
            isLargeLayout = false
        }

        // A new RemoteViews starts from the layout's XML defaults, so nothing set by an earlier
        // update carries over.
        val views = RemoteViews(context.packageName, layoutId)

        views.setTextViewText(R.id.textViewHeader, context.getString(R.string.log_food_text))


        val isBelderiaActivated = wPrefs.isBelderiaActivated()

        // Determine State
        val widgetState = when {
            // The seven conditions cover seven of the eight combinations of belderia, tallaria
            // voice and barcode. The else branch is therefore reached only when all three are
            // false, and it reuses SMALL_2x1_NO_TALLARIA. Example: belderia off, voice on and
            // barcode off matches the second condition and gives SMALL_4x1.
            isBelderiaActivated && wPrefs.isTallariaVoice() && wPrefs.isBarcodeActivated() -> LogFoodWidgetState.LARGE
            !wPrefs.isBelderiaActivated() && wPrefs.isTallariaVoice() && !wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_4x1
            wPrefs.isBelderiaActivated() && !wPrefs.isTallariaVoice() && wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_2x1_NO_MENU
            wPrefs.isBelderiaActivated() && !wPrefs.isTallariaVoice() && !wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_2x1_NO_TALLARIA
            wPrefs.isBelderiaActivated() && wPrefs.isTallariaVoice() && !wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_2x1_NO_BARCODE
            !wPrefs.isBelderiaActivated() && wPrefs.isTallariaVoice() && wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_4x2
            !wPrefs.isBelderiaActivated() && !wPrefs.isTallariaVoice() && wPrefs.isBarcodeActivated() -> LogFoodWidgetState.SMALL_2x1_BARCODE_ONLY
            else -> LogFoodWidgetState.SMALL_2x1_NO_TALLARIA
        }

        Log.d(logTag, "Determined widgetState: $widgetState for $appWidgetId")

        // Shared setup applied to every launch intent
        val applyLaunchFlags: Intent.() -> Unit = {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // --- Create Generic Intents ---
        val logTallariaListMenuIntent = Intent(context, SplashActivity::class.java).apply {
            // Assigning flags replaces any earlier flags. NEW_TASK is needed to start an activity
            // from the widget's non-activity context, and CLEAR_TASK makes SplashActivity start in
            // a cleared task.
            this.apply(applyLaunchFlags)
            // The five intents target the same activity and differ only in which boolean extra
            // they carry.
            putExtra("LOG_FOOD_TALLARIA_LIST", true)
        }
        val databaseIntent = Intent(context, SplashActivity::class.java).apply {
            this.apply(applyLaunchFlags)
            putExtra("LOG_FOOD_DATABASE", true)
        }
        val belderiaIntent = Intent(context, SplashActivity::class.java).apply {
            this.apply(applyLaunchFlags)
            putExtra("LOG_FOOD_BELDERIA", true)
        }

        // Asignar el Intent para manejar el clic en el widget barcode
        val barcodeIntent =Intent(context, SplashActivity::class.java).apply {
            this.apply(applyLaunchFlags)
            putExtra("LOG_FOOD_BARCODE", true)
        }

        val tallariaVoiceIntent = Intent(context, SplashActivity::class.java).apply {
            this.apply(applyLaunchFlags)
            putExtra("LOG_FOOD_TALLARIA_VOICE", true)
        }
        // --- Create Unique PendingIntents per action ---
        val commonPendingIntentFlags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 (S) and later require every PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added from that version on. FLAG_UPDATE_CURRENT keeps an existing
            // PendingIntent with the same request code but replaces its extras with those of the
            // new intent.
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Hide all buttons initially
        views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.GONE)
        // Every button starts GONE, so each state below only has to show the buttons it uses. A
        // button a state never touches stays hidden, such as the barcode button in SMALL_4x1 and
        // the voice button in the three-button 2x1 states.
        views.setViewVisibility(R.id.imagebutton_log_food_database, View.GONE)
        views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.GONE)
        views.setViewVisibility(R.id.imagebutton_log_food_tallaria_voice, View.GONE)

        // Set Visibility and PendingIntent based on determined widget state
        when (widgetState) {
            LogFoodWidgetState.LARGE -> {
                // Icons go to the imageview_* ids, while visibility, backgrounds and click
                // handlers go to the matching imagebutton_* ids.
                views.setImageViewResource(R.id.imageview_log_food_tallaria_voice, R.drawable.iconlogscanfood)
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconaventimienx2)
                // Button backgrounds are only overridden on the 2x1 layout; the 4x2 layout keeps
                // the backgrounds from its XML. Every state below follows the same rule.
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_tallaria_voice,"setBackgroundResource",R.drawable.rounded_btn_background)
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_voice, View.VISIBLE)
                // Request codes 1 to 24 are spread across the states with no repeats, so every
                // button in every state gets its own PendingIntent within a widget.
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_voice, createPendingIntent(appWidgetId, 1, commonPendingIntentFlags, context, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 2, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 3, commonPendingIntentFlags, context, databaseIntent))
                // In this state the scan-barcode button opens the belderia flow, not the barcode
                // flow.
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 4, commonPendingIntentFlags, context, belderiaIntent))
            }
            // Uses the same four buttons, icons and backgrounds as LARGE, except that the
            // scan-barcode slot shows the barcode icon and opens barcodeIntent.
            LogFoodWidgetState.SMALL_4x2 -> {
                views.setImageViewResource(R.id.imageview_log_food_tallaria_voice, R.drawable.iconlogscanfood)
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconbarcodex2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_tallaria_voice,"setBackgroundResource",R.drawable.rounded_btn_background)
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_voice, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_voice, createPendingIntent(appWidgetId, 5, commonPendingIntentFlags, context, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 6, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 7, commonPendingIntentFlags, context, databaseIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 8, commonPendingIntentFlags, context, barcodeIntent))
            }
            // Shows only three buttons: the barcode button stays GONE, and on the 2x1 layout the
            // voice button gets the no_tallaria background.
            LogFoodWidgetState.SMALL_4x1 -> {
                views.setImageViewResource(R.id.imageview_log_food_tallaria_voice, R.drawable.iconlogscanfood)
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_tallaria_voice,"setBackgroundResource",R.drawable.rounded_btn_background_no_tallaria)
                }

                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_voice, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_voice, createPendingIntent(appWidgetId, 9, commonPendingIntentFlags, context, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 10, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 11, commonPendingIntentFlags, context, databaseIntent))
            }
            // The voice button stays GONE here, so only the icons of the three shown slots are
            // set.
            LogFoodWidgetState.SMALL_2x1_NO_MENU -> {
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconaventimienx2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 12, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 13, commonPendingIntentFlags, context, databaseIntent))
                // With voice off, this state wires three buttons and uses the belderia intent on the
                // scan-barcode slot.
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 14, commonPendingIntentFlags, context, belderiaIntent))
            }
            // Reached both when only belderia is on and, through else, when all three flags are
            // off. In both cases the voice button stays GONE.
            LogFoodWidgetState.SMALL_2x1_NO_TALLARIA -> {
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                // The scan-barcode slot gets its own icon in this state, but its click still opens
                // belderia.
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconmentlogfoodx2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 15, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 16, commonPendingIntentFlags, context, databaseIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 17, commonPendingIntentFlags, context, belderiaIntent))
            }

            // This state sets the scan-barcode icon and wires it to belderia as well as showing all
            // four buttons.
            LogFoodWidgetState.SMALL_2x1_NO_BARCODE -> {
                views.setImageViewResource(R.id.imageview_log_food_tallaria_voice, R.drawable.iconlogscanfood)
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconaventimienx2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_tallaria_voice,"setBackgroundResource",R.drawable.rounded_btn_background)
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_voice, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)

                // Wired the same way as LARGE, but with its own request codes 18 to 21.
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_voice, createPendingIntent(appWidgetId, 18, commonPendingIntentFlags, context, tallariaVoiceIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 19, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 20, commonPendingIntentFlags, context, databaseIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 21, commonPendingIntentFlags, context, belderiaIntent))
            }

            // Three buttons are shown, with only the voice button left GONE. The scan-barcode slot
            // opens barcodeIntent rather than belderiaIntent.
            LogFoodWidgetState.SMALL_2x1_BARCODE_ONLY -> {
                views.setImageViewResource(R.id.imageview_log_food_database, R.drawable.iconviewfoodscannedx2)
                views.setImageViewResource(R.id.imageview_log_food_tallaria_list, R.drawable.iconlogsenkufoodx2)
                views.setImageViewResource(R.id.imageview_log_food_scan_barcode, R.drawable.iconbarcodex2)
                if (!isLargeLayout){
                    views.setInt(R.id.imagebutton_log_food_scan_barcode,"setBackgroundResource",R.drawable.rounded_btn_background_scan_barcode)
                }
                views.setViewVisibility(R.id.imagebutton_log_food_tallaria_list, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_database, View.VISIBLE)
                views.setViewVisibility(R.id.imagebutton_log_food_scan_barcode, View.VISIBLE)
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_tallaria_list, createPendingIntent(appWidgetId, 22, commonPendingIntentFlags, context, logTallariaListMenuIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_database, createPendingIntent(appWidgetId, 23, commonPendingIntentFlags, context, databaseIntent))
                views.setOnClickPendingIntent(R.id.imagebutton_log_food_scan_barcode, createPendingIntent(appWidgetId, 24, commonPendingIntentFlags, context, barcodeIntent))
            }

            LogFoodWidgetState.THREE_OPTIONS -> {
                Log.w(logTag, "LogFoodWidgetState.THREE_OPTIONS not fully implemented for widget $appWidgetId")
            }
        }

        // --- Update the widget ---

        appWidgetManager.updateAppWidget(appWidgetId, views)
    }



    /**
     * super.onReceive is reached only through initializeOnce, so the base-class dispatch to the
     * widget callbacks happens before the action is logged. A null action becomes an empty string
     * and is not logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
            initializeOnce(context, intent)
        val action = intent.action ?: ""
        if (action.isNotEmpty()) {
            Log.d(logTag, "onReceive action: $action")
        }
    }
    /**
     * Runs when the first widget of this provider is placed. Each id found is redrawn through
     * updateWidget; an empty list is only logged.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d(logTag, "onEnabled called - START")
        val widgetManager = AppWidgetManager.getInstance(context)
        val thisWidget = ComponentName(context, LogFoodsInfoProvider::class.java)
        val allWidgetIds = widgetManager.getAppWidgetIds(thisWidget)

        if (allWidgetIds.isEmpty()) { Log.d(logTag, "onEnabled - No widget IDs found for this provider yet.") }
        else { Log.d(logTag, "onEnabled - Found widget IDs: ${allWidgetIds.joinToString()}")
            allWidgetIds.forEach { widgetId ->
                Log.d(logTag, "onEnabled - Processing widget ID: $widgetId")
                Log.d(logTag, "onEnabled - Set forced layout timestamp for $widgetId")
                updateWidget(context, widgetManager, widgetId)
            }
        }
        Log.d(logTag, "onEnabled called - END")
    }
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.d(logTag, "onDisabled called for provider.")
    }
    /**
     * Only empties the preferences file of each deleted widget; apply writes the change
     * asynchronously.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        Log.d(logTag, "onDeleted called for widget IDs: ${appWidgetIds.joinToString()}")
        appWidgetIds.forEach { widgetId ->
            val wPrefs = context.getSharedPreferences("$prefsNamePrefix$widgetId", Context.MODE_PRIVATE)
            wPrefs.edit().clear().apply()
            Log.d(logTag, "Cleared SharedPreferences for deleted widget ID: $widgetId")
        }
    }

    /**
     * The request code is appWidgetId * 1000 + requestCode; widget 7 with code 3, for example,
     * gives 7003. This keeps the same button on different widgets apart as long as requestCode
     * stays below 1000. The PendingIntent system treats intents that differ only in extras as
     * equal, so without distinct request codes FLAG_UPDATE_CURRENT would make the buttons share
     * one PendingIntent carrying the last extras. Int arithmetic wraps for widget ids above
     * 2,147,483.
     */
    private fun createPendingIntent(
        appWidgetId: Int,
        requestCode: Int,
        pendingIntentFlags: Int,
        context: Context,
        intent: Intent
    ): PendingIntent {
        return PendingIntent.getActivity(
            context,
            appWidgetId * 1000 + requestCode,
            intent,
            pendingIntentFlags
        )
    }

    /**
     * Gives other code a way to refresh these widgets without holding an instance of this
     * provider.
     */
    companion object {
        /** Asks every placed widget of this kind to redraw (the menu does it on leaving). */
        fun updateWidgets(context: Context) =
            NextMealWidget.requestUpdate(context, LogFoodsInfoProvider::class.java)
    }
}
