/*
 * Drives a home-screen water-intake widget: each instance shows progress stored in app preferences
 * as a droplet moved by the percentage, plus plus/minus buttons and a tap target that opens the
 * splash activity. System callbacks (update, options change) and button broadcasts each launch an
 * action object on an IO coroutine and pass this provider along with the context, manager and
 * widget id. Running animators and jobs are kept per widget id in companion maps, so a new render
 * or tap can cancel the previous one for the same widget. The injected repositories load the user
 * and daily records, and the user and today's record are cached on the instance.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets.water

import finders.ViewFinder.getPreferences as getSharedPrefs
import ralvarix.DailyRecordSaver
import app.units.toMilliliters
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.migrations.AppPreferences
import app.dailyrecord2.AppHelpers
import kotlinx.coroutines.Job
import widgetbase.BaseWidgetProvider
import app.sync3.DailyRecordRepository
import app.sync3.UserRepository
import app.widget.water.WaterActionHandler
import app.widget.water.WaterAnimationEndListener
import app.widget.water.WaterAnimationUpdateListener
import app.widget.water.WidgetOptionsChangedAction
import app.widget.water.WidgetUpdateAction
import app.notifications4.createLocaleContextCopy
import app.notifications4.vibrateClick
import app.usecase.DailyRecordWaterSaver
import android.animation.ValueAnimator
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import java.util.Date
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WaterWidgetProvider : BaseWidgetProvider(7) {
    companion object {
        /**
         * Keyed by app widget id. Holds the animator last started for that widget, so updateWidget
         * can cancel it before starting another.
         */
        val animators = mutableMapOf<Int, ValueAnimator>()
        /**
         * Keyed by app widget id. onReceive cancels the entry for a widget before launching a new
         * button action for it.
         */
        val jobs = mutableMapOf<Int, Job>()

        /** Asks every placed widget of this kind to redraw (the menu does it on leaving). */
        fun updateWidgets(context: Context) =
            NextMealWidget.requestUpdate(context, WaterWidgetProvider::class.java)

        /**
         * Renders one widget from the preferences snapshot and returns without touching the widget
         * when there is none. A user interaction animates from the stored last percentage to the
         * new one; otherwise the final state is drawn and pushed at once.
         */
        fun updateWidget(
            provider: WaterWidgetProvider,
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val views = RemoteViews(context.packageName, R.layout.water_widget)
            val appPreferences = AppPreferences(context)
            val actualContext = context.createLocaleContextCopy(appPreferences.getAppLanguage())
            val data = appPreferences.getWaterWidgetData() ?: return
            val waterPercentage = data.waterPercentage
            // Container types outside 0 to 2 fall back to the custom label, the same as type 0.
            val typeContainer =
                when (data.containerType) {
                    0 -> actualContext.getString(R.string.container_water_custom_refactor)
                    1 -> actualContext.getString(R.string.container_water_cup_refactor)
                    2 -> actualContext.getString(R.string.container_water_glass_refactor)
                    else -> actualContext.getString(R.string.container_water_custom_refactor)
                }
            // Only the unit label changes here; the amount itself is worked out further down in
            // waterIntake.
            val measureUnit = if (data.isImperial) "fl oz" else "ml"
            // Botón de incremento
            val incrementIntent = Intent(context, WaterWidgetProvider::class.java).apply {
                action = "com.example.app.ACTION_INCREMENT_WATER"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // The request code combines widget id and button, so widget 5 gets 501, 502 and 503.
            // Each widget and button thus has its own PendingIntent, and FLAG_UPDATE_CURRENT
            // cannot overwrite another widget's extras.
            val incrementPendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId * 100 + 1,
                incrementIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widget_water_button_increment, incrementPendingIntent)

            // Botón de decremento
            val decrementIntent = Intent(context, WaterWidgetProvider::class.java).apply {
                action = "com.example.app.ACTION_DECREMENT_WATER"
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            val decrementPendingIntent = PendingIntent.getBroadcast(
                context,
                appWidgetId * 100 + 2,
                decrementIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.widget_water_button_decrement, decrementPendingIntent)

            // Agregar PendingIntent para openWeb al iv_plus
            val openWebIntent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                putExtra("openView", "mainChartWater")
            }

            val openWebPendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId * 100 + 3,
                openWebIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.iv_plus, openWebPendingIntent)


            // Aplicar imagen vacía si el porcentaje es 0
            val professionalSizeInDp = 155f
            val displayMetrics = context.resources.displayMetrics
            // Droplet height in pixels; at density 2.0 the 155 dp become 310 px. The translations
            // below are fractions of this value.
            val professionalSizeInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                professionalSizeInDp,
                displayMetrics
            )
            val waterWidgetData = appPreferences.getWaterWidgetData()
            // Goal in the displayed unit. In imperial mode the container size goes through
            // toMilliliters unless it is exactly a default size (250 for type 0, 500 for type 1),
            // which maps straight to 8 or 16. The result is multiplied by the container count, so
            // type 1 with 500 and 4 containers gives 64. Metric mode uses waterTotalMl as it is.
            val waterIntake: Double = if (data.isImperial) {
                // In imperial mode, a container type other than 0, 1 or 2 throws InconsistentData,
                // so nothing is drawn.
                when (data.containerType) {
                    0 -> {
                        if (data.waterContainerMl == 250.0) 8.0 else data.waterContainerMl.toMilliliters()
                    }

                    1 -> {
                        if (data.waterContainerMl == 500.0) 16.0 else data.waterContainerMl.toMilliliters()
                    }

                    2 -> {
                        data.waterContainerMl.toMilliliters()
                    }

                    else -> throw Failure.InconsistentData()
                } * data.waterTotalContainers
            } else {
                data.waterTotalMl
            }
            // At exactly 0 both droplet layers are hidden; any other value shows them.
            if (waterPercentage == 0f) {
                views.setViewVisibility(R.id.widget_water_droplet_full, View.GONE)
                views.setViewVisibility(R.id.widget_water_droplet_empty, View.GONE)
            } else {
                views.setViewVisibility(R.id.widget_water_droplet_full, View.VISIBLE)
                views.setViewVisibility(R.id.widget_water_droplet_empty, View.VISIBLE)
            }
            // The empty artwork is set on every render; the static branch below swaps in the full
            // artwork only at 100 % or more.
            views.setImageViewResource(
                R.id.widget_water_droplet_full,
                R.drawable.widget_water_vacio_bg
            )
            views.setTextViewText(R.id.widget_water_unit_of_measure, measureUnit)

            // Only a user interaction animates; any other refresh, or a missing second read of the
            // preferences, takes the static branch.
            if (waterWidgetData?.isInteractionByUser == true) {
                // Handed to the update listener; it is false only when the new value is exactly 1.
                val startAnimate = waterPercentage != 1f
                // Stops the animation still running for this widget, so two animators do not write
                // the same views.
                animators[appWidgetId]?.cancel()
                // Starts from the percentage saved before this change, or from 0 when nothing is
                // stored.
                val startPosition = appPreferences.getWaterWidgetData()?.lastPercentage ?: 0f
                val endPosition = waterPercentage
                val animator = ValueAnimator.ofFloat(startPosition, endPosition).apply {
                    duration = 245L // Duración de la animación en milisegundos
                    addUpdateListener(
                        WaterAnimationUpdateListener(
                            professionalSizeInPx,
                            views,
                            startAnimate,
                            data,
                            waterIntake,
                            actualContext,
                            typeContainer,
                            appWidgetManager,
                            appWidgetId
                        )
                    )
                    // In this branch updateWidget never calls updateAppWidget itself. The
                    // listeners receive the views, the manager, the widget id and the preferences.
                    addListener(WaterAnimationEndListener(appPreferences, waterPercentage, views))
                }
                animator.start()
                // Stored after starting, so the next call for this widget can cancel it.
                animators[appWidgetId] = animator
            } else {
                val percentage = waterPercentage
                val animatedValue = percentage
                // The droplet moves down by the unfilled fraction. At 310 px and 40 %, 0.6 × 310
                // gives 186 px, and the empty layer sits 20 px lower than that.
                val translationValue = professionalSizeInPx * (1f - animatedValue)
                // Amount reached, rounded; 0.5 of a 2000 goal shows 1000.
                val formattedWaterIntakeOrTotalNumber = if (data.isImperial) {
                    (percentage * waterIntake).roundToInt()
                } else {
                    (percentage * waterIntake).roundToInt()
                }
                // Containers reached, rounded; 0.5 of 8 gives 4. The label is filled with that
                // number, the total and the container name.
                val formattedTotalNumberOfContainers =
                    (percentage * data.waterTotalContainers).roundToInt()
                views.setFloat(
                    R.id.widget_water_droplet_empty,
                    "setTranslationY",
                    (20f + translationValue)
                )
                views.setFloat(R.id.widget_water_droplet_full, "setTranslationY", translationValue)
                // The sideways shift also grows with the unfilled fraction and is 0 when the
                // widget is full.
                views.setFloat(
                    R.id.widget_water_droplet_full,
                    "setTranslationX",
                    -((1f - animatedValue) * 876.00006f)
                )
                views.setTextViewText(
                    R.id.widget_water_contempleted_goal,
                    formattedWaterIntakeOrTotalNumber.toString()
                )
                views.setTextViewText(
                    R.id.widget_water_contempleted_number,
                    actualContext.getString(
                        R.string.water_widget_containers_progress,
                        formattedTotalNumberOfContainers.toString(),
                        data.waterTotalContainers.toString(),
                        typeContainer
                    )
                )
                // The full artwork replaces the empty one only at 100 % or more.
                if (percentage >= 1) {
                    views.setImageViewResource(
                        R.id.widget_water_droplet_full,
                        R.drawable.widget_water_lleno_bg
                    )
                }
                // Only the static branch pushes the views from inside this method.
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    /**
     * Filled by injection. Reading any of these lateinit fields before injection throws.
     */
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository
    @Inject
    lateinit var dailyRecordSaver: DailyRecordSaver
    @Inject
    lateinit var dailyRecordWaterSaver: DailyRecordWaterSaver
    /**
     * Caches filled by the getOrFetch methods; null means not loaded yet.
     */
    private var user: User? = null
    private var dailyRecord: DailyRecord? = null

    /**
     * Returns the cached user, or asks the repository. A null result is not cached, so the next
     * call asks again.
     */
    suspend fun getOrFetchUser(): User? {
        user?.let { return it }

        val response = userRepository.getCurrentUser()
        if (response == null) return null

        user = response

        return user
    }

    /**
     * Returns today's record: the cached one first, otherwise the repository's. When the lookup
     * succeeds but finds nothing, AppHelpers.fetchDailyRecord is called for today and its record
     * is used. Any Error response gives null, and a found record is cached so later calls skip the
     * repository.
     */
    suspend fun getOrFetchDailyRecord(): DailyRecord? {
        dailyRecord?.let { return it }

        when (val response = dailyRecordRepository.getDailyRecord(Date())) {
            is Response.Success -> {
                val dailyRecord = response.data ?: run {
                    val response =
                        AppHelpers.fetchDailyRecord(
                            dailyRecordRepository = dailyRecordRepository,
                            date = Date(),
                            uid = null,
                            tagName = "water_widget_fetch_daily_record_create_today"
                        )
                    when (response) {
                        is Response.Success -> {
                            response.data.dailyRecord
                        }

                        is Response.Error -> {
                            // This return leaves getOrFetchDailyRecord as a whole, not just the
                            // run block, so nothing is cached.
                            return null
                        }
                    }
                }
                this.dailyRecord = dailyRecord
                return dailyRecord
            }

            is Response.Error -> {
                return null
            }
        }

    }

    /**
     * Same lookup-or-create as getOrFetchDailyRecord, but for any date and with no caching. Either
     * Error response gives null.
     */
    suspend fun prepareDailyRecord(date: Date): DailyRecord? {
        return when (val response = dailyRecordRepository.getDailyRecord(date)) {
            is Response.Success -> {
                val dailyRecord = response.data ?: run {
                    val response =
                        AppHelpers.fetchDailyRecord(
                            dailyRecordRepository = dailyRecordRepository,
                            date = date,
                            uid = null,
                            tagName = "water_widget_prepare_daily_record_create_by_date"
                        )
                    when (response) {
                        is Response.Success -> {
                            response.data.dailyRecord
                        }

                        is Response.Error -> {
                            // Non-local return: prepareDailyRecord itself returns null here.
                            return null
                        }
                    }
                }
                val waterProgress = dailyRecord?.waterProgress
                val consumedNumberOfContainers: Double? = null
                val totalNumberOfContainers: Double? = null
                if (
                    waterProgress != null &&
                    consumedNumberOfContainers != null &&
                    totalNumberOfContainers != null &&
                    totalNumberOfContainers > 0.0
                ) {
                    waterProgress.consumedNumberOfContainers =
                        (consumedNumberOfContainers / totalNumberOfContainers).roundToInt()
                            .let { if (it < 0) 0 else it }
                }
                dailyRecord
            }

            is Response.Error -> {
                null
            }
        }
    }
    /**
     * Runs the base handling first, then launches the redraw action on IO. The launched job is not
     * kept anywhere here.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch(block = WidgetOptionsChangedAction(
                this,
                context,
                appWidgetManager,
                appWidgetId,
                null
            ))
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each widget id gets its own coroutine in a fresh scope, so the widgets are processed
        // independently.
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch(block = WidgetUpdateAction(this, context, appWidgetManager, appWidgetId, null))
        }
    }

    /**
     * Reads the JSON stored under WaterWidgetData. Gson yields null for the empty default string,
     * and the method then returns.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        val sharedPref = getSharedPrefs(context)
        val gson = Gson()

        val json = sharedPref.getString("WaterWidgetData", "")

        val waterWidgetData: WaterWidgetData = Gson().fromJson(json, WaterWidgetData::class.java) ?: run {
            return
        }
        waterWidgetData.waterPercentage = 0f
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class sees every broadcast first. Only the increment and decrement actions are
        // handled after it.
        super.onReceive(context, intent)
        Log.d("waterWidgetProvider", "onReceive Water Widget")
        val action = intent.action
        if (action == "com.example.app.ACTION_INCREMENT_WATER" || action == "com.example.app.ACTION_DECREMENT_WATER") {
            // A missing extra gives widget id 0.
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val appPreferences = AppPreferences(context)

            // Haptic feedback and the job cancel come before the login check, so a tap while
            // logged out still vibrates and stops a pending job but starts no new one.
            context.vibrateClick(true)
            jobs[appWidgetId]?.cancel(null)
            val data = appPreferences.getWaterWidgetData()
            // Stops only when stored data exists and says the user is not logged in. With no
            // stored data the action still runs.
            if (data != null && !data.isLogged) {
                return
            }

            // The handler receives the action string, the preferences and this provider, and runs
            // on the IO dispatcher.
            CoroutineScope(Dispatchers.IO).launch(block = WaterActionHandler(
                    appWidgetId,
                    action,
                    appPreferences,
                    context,
                    this,
                    null
                ))


            return
        }
    }
}
