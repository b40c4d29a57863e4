/*
 * Draws a home-screen fasting widget from the current user and the locally stored fasts. onUpdate
 * starts an IO coroutine that passes each widget id through startChronometer and hands the
 * returned chronometer base on to the next id. startChronometer picks a section from three things:
 * premium status, the fasting preference and whether a started fast is in progress. That section
 * is the free card, the activate-fasting card, the running fast or the next fast; it then fills a
 * countdown chronometer and a progress bar, attaches a click broadcast and pushes the RemoteViews.
 * onReceive turns that broadcast into a launch of SplashActivity.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import dagger.hilt.android.AndroidEntryPoint
import enums.FastingStatus
import app.notifications4.applyLocaleContext
import app.notifications4.toSystemZoneFromUtc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.FastingRepository
import app.sync3.UserRepository
import bundles.BundleUtils
import java.util.Date
import javax.inject.Inject

@AndroidEntryPoint
class FastingWidget : BaseWidgetProvider() {

    @Inject
    lateinit var fastingRepository: FastingRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Rebuilt from the user's language on each startChronometer call, before any string is read.
     * Every widget text goes through it, so it must be assigned before the first getString in that
     * method.
     */
    private lateinit var wrapperContext: Context

    override fun onEnabled(context: Context) {
        println("fasting widget enabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val action = intent?.action ?: ""

        // Matches the action set on the broadcast built at the end of startChronometer. That click
        // intent is attached in every widget state, not only the free one, so any tap lands here
        // and opens the app with "openViewWidget" set to "fasting".
        if(action == "WIDGET_FASTING_GET_PREMIUM") {
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK lets an activity start from a receiver context, and CLEAR_TASK drops any
            // existing task so the app opens through the splash flow.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("openViewWidget", "fasting")
            context?.startActivity(intent)
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // The repository reads in startChronometer are suspend calls, so the whole pass runs on an
        // IO coroutine rather than on the thread that called onUpdate.
        CoroutineScope(Dispatchers.IO).launch {
            var chronometerBase: Long? = 0

            // Ids are handled one after another. The base returned for one id becomes the input
            // for the next, so widgets showing the same fast can share one chronometer base.
            appWidgetIds.forEach { appWidgetId ->
                chronometerBase = startChronometer(
                    context,
                    appWidgetManager,
                    appWidgetId,
                    chronometerBase
                )
            }
        }
    }

    override fun onDisabled(context: Context) {

    }

    /**
     * Builds and pushes the views for one widget id. It returns the chronometer base it used, or
     * the incoming base when no chronometer branch ran.
     */
    private suspend fun startChronometer(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        chronometerBase: Long?
    ): Long? {
        println("widget is updating")
        val views = RemoteViews(context.packageName, R.layout.widget_fasting)

        var base = chronometerBase
        // With no current user this returns -1 before updateAppWidget is called, so that widget
        // keeps whatever it last showed.
        val user = userRepository.getCurrentUser() ?: return -1

        println("update widget")

        wrapperContext = context.applyLocaleContext(user.language)

        // Each branch that runs sets all four sections' visibility so that only one of them shows.
        // When the user is premium and fasting is on but no started fast exists, none of them is
        // set and the layout's defaults stay.
        if (!user.isPremium) {
            views.setViewVisibility(R.id.loadingOtherInfoSectionFasting, View.GONE)
            views.setViewVisibility(R.id.activateFastingContentSection, View.GONE)
            views.setViewVisibility(R.id.loadingContentSection, View.GONE)
            views.setViewVisibility(R.id.freeContentSection, View.VISIBLE)

            // Set strings
            views.setTextViewText(R.id.titleCardFreeFastingTxt, wrapperContext.getString(R.string.smart_fasting))
            views.setTextViewText(R.id.premiumFreeFastingTxt, wrapperContext.getString(R.string.premium))

        } else {
            // A missing preferences object or missing fast preferences count as fasting turned
            // off.
            val isFastingEnabled = user.preferences?.fastPreferences?.enabled ?: false
            if (!isFastingEnabled) {
                views.setViewVisibility(
                    R.id.loadingOtherInfoSectionFasting,
                    View.GONE
                )

                views.setViewVisibility(
                    R.id.activateFastingContentSection,
                    View.VISIBLE
                )

                views.setViewVisibility(
                    R.id.loadingContentSection,
                    View.GONE
                )

                views.setViewVisibility(
                    R.id.freeContentSection,
                    View.GONE
                )
            } else {
                // Only fastings that have already started
                val fastings = fastingRepository.getLocalFastings()
                    .filter { it.startDateUTC.toSystemZoneFromUtc().time < BundleUtils.currentTimeMillis() }

                // Matches on the formatted status string. If several fasts match, the first one in
                // list order is shown.
                val fastingInProgress = fastings
                    .find { fasting -> fasting.status == FastingStatus.InProgress.toStringValueFormatted() }

                println("fasting in progress is null -> ${fastingInProgress == null}")

                fastingInProgress?.let { fasting ->
                    val startDate = fasting.startDateUTC.toSystemZoneFromUtc()
                    val endDate = fasting.endDateUTC.toSystemZoneFromUtc()

                    println("fasting in progress startdate -> $startDate")

                    //fasting in progress

                    val timeRemainingMillisStatic = endDate.time - Date().time

                    val currentTimeDifference = BundleUtils.currentTimeMillis() - startDate.time

                    val totalDifferenceBetweenStartAndEnd = endDate.time - startDate.time

                    val progress = ((currentTimeDifference.toDouble() / totalDifferenceBetweenStartAndEnd.toDouble()) * 100).toInt()

                    println("startDifference current -> $timeRemainingMillisStatic")
                    println("difference total current -> $totalDifferenceBetweenStartAndEnd")
                    println("progress current-> $progress")


                    // Chronometer bases use the elapsedRealtime clock. Adding the remaining
                    // milliseconds puts the base at the end moment, so the count-down display
                    // shows the time left; with 12 h remaining it starts at 12:00:00.
                    val elapsedRealtime = SystemClock.elapsedRealtime() + timeRemainingMillisStatic

                    // The base is replaced only when it is null; otherwise the value passed in
                    // from the previous widget id is kept.
                    if(base == null) {
                        base = elapsedRealtime
                    }

                    println("base -> $elapsedRealtime")

                    base?.let {
                        views.setChronometer(
                            R.id.chronometerFasting,
                            it,
                            null,
                            true
                        )
                        views.setChronometerCountDown(
                            R.id.chronometerFasting,
                            true
                        )
                    }



                    // Both bars get the same value and only one of them is made visible below.
                    // Once the end time has passed, progress reaches 100 or more and the completed
                    // bar takes over.
                    views.setProgressBar(R.id.progressBarFasting, 100, progress, false)
                    views.setProgressBar(R.id.progressBarFastingCompleted, 100, progress, false)

                    if(progress >= 100) {
                        views.setViewVisibility(R.id.progressBarFastingCompleted, View.VISIBLE)
                        views.setViewVisibility(R.id.progressBarFasting, View.GONE)
                    }
                    else {
                        views.setViewVisibility(R.id.progressBarFastingCompleted, View.GONE)
                        views.setViewVisibility(R.id.progressBarFasting, View.VISIBLE)
                    }

                    views.setViewVisibility(
                        R.id.loadingOtherInfoSectionFasting,
                        View.VISIBLE
                    )

                    views.setViewVisibility(
                        R.id.activateFastingContentSection,
                        View.GONE
                    )

                    views.setViewVisibility(
                        R.id.loadingContentSection,
                        View.GONE
                    )

                    views.setViewVisibility(
                        R.id.freeContentSection,
                        View.GONE
                    )

                    views.setTextViewText(R.id.typeFasting, wrapperContext.getString(R.string.fasting))
                    views.setTextViewText(R.id.typeFastingCompleted, wrapperContext.getString(R.string.fasting))

                    views.setTextViewText(R.id.textDivider, wrapperContext.getString(R.string.see_you))
                    views.setTextViewText(R.id.textDividerCompleted, wrapperContext.getString(R.string.see_you))
                } ?: run {

                    val isFirstFast = Fast.isEligibleForFirstFast(user, fastings)

                    val isFastingsEmpty = fastings.isEmpty()

                    // The fast with the latest start among those already started.
                    val nearestFast = fastings.maxByOrNull { it.startDateUTC }

                    nearestFast?.let { fasting ->
                        val (startFasting, endFasting) = Fast.computeFastingWindow(
                            user,
                            fasting
                        )

                        val defaultFasting = Fast.createDefaultFast(user)

                        val defaultStartDate = defaultFasting.startDateUTC.toSystemZoneFromUtc()
                        val defaultEndDate = defaultFasting.endDateUTC.toSystemZoneFromUtc()

                        println("fasting not in progress startdate -> $startFasting")


                        val currentTimeMillis = Date().time

                        // fasting not in progress
                        val endTimeInMillis = if (isFirstFast || isFastingsEmpty) {
                            defaultEndDate.time
                        } else {
                            endFasting.time
                        }

                        val startTimeInMillis = if (isFirstFast || isFastingsEmpty) {
                            defaultStartDate.time
                        } else {
                            startFasting.time
                        }

                        val totalDifferenceBetweenStartAndEnd = endTimeInMillis - startTimeInMillis

                        // This is the target moment the countdown runs toward. Normally it is the
                        // end of the computed window; for a first fast it is the start of the
                        // default fast.
                        val currentDate = if (!isFastingsEmpty && !isFirstFast) {
                            endFasting.time
                        } else if (isFirstFast) {
                            defaultStartDate.time
                        } else {
                            startFasting.time
                        }

                        val timeDifferenceStartWithCurrent = currentDate - currentTimeMillis


                        // This is the progress numerator. A first fast always shows 0. Otherwise
                        // it is the time elapsed since startFasting: for a 20:00–12:00 window (16
                        // h) at 04:00 it is 8 h, which gives 50.
                        val currentToEnd = if (isFirstFast) {
                            0L
                        } else {
                            if(isFastingsEmpty) {
                                // 24 * 3600000 is one day in milliseconds; the time still left
                                // before startFasting is subtracted from it.
                                24 * 3600000 - (startFasting.time - Date().time)
                            } else {
                                BundleUtils.currentTimeMillis() - startFasting.time
                            }
                        }

                        val progress = ((currentToEnd.toDouble() / totalDifferenceBetweenStartAndEnd.toDouble()) * 100).toInt()

                        println("startDifference -> $timeDifferenceStartWithCurrent")
                        println("difference total -> $totalDifferenceBetweenStartAndEnd")
                        println("progress -> $progress")


                        // Uses the same elapsedRealtime mapping as the in-progress branch, so the
                        // chronometer counts down to currentDate.
                        val elapsedRealtime = SystemClock.elapsedRealtime() + timeDifferenceStartWithCurrent

                        if(base == null) {
                            base = elapsedRealtime
                        }

                        base?.let {
                            views.setChronometer(
                                R.id.chronometerFastingIn,
                                it,
                                null,
                                true
                            )
                            views.setChronometerCountDown(
                                R.id.chronometerFastingIn,
                                true
                            )
                        }

                        views.setProgressBar(R.id.progressBarFastingIn, 100, progress, false)

                        // Set strings
                        val youFastBeginIn = if(isFirstFast) {
                            wrapperContext.getString(R.string.fasting_permanet_widget_begin_sup)
                        } else {
                            wrapperContext.getString(R.string.fasting_permanent_widget_sup)
                        }

                        views.setViewVisibility(
                            R.id.loadingOtherInfoSectionFasting,
                            View.GONE
                        )

                        views.setViewVisibility(
                            R.id.activateFastingContentSection,
                            View.GONE
                        )

                        views.setViewVisibility(
                            R.id.loadingContentSection,
                            View.VISIBLE
                        )

                        views.setViewVisibility(
                            R.id.freeContentSection,
                            View.GONE
                        )

                        views.setTextViewText(R.id.typeFasting, youFastBeginIn)
                        views.setTextViewText(R.id.typeFastingCompleted, youFastBeginIn)

                        views.setTextViewText(R.id.textDivider, wrapperContext.getString(R.string.see_you))
                        views.setTextViewText(R.id.textDividerCompleted, wrapperContext.getString(R.string.see_you))
                    }
                }
            }
        }

        // The explicit component makes the broadcast come back to this provider, where onReceive
        // handles it.
        val smartFastingIntent = Intent(context, FastingWidget::class.java).apply {
            action = "WIDGET_FASTING_GET_PREMIUM"
        }
        // The request code is 0 and the intent is the same for every widget id, so all widgets of
        // this kind share one PendingIntent.
        val smartFastingPendingIntent = PendingIntent.getBroadcast(context, 0, smartFastingIntent, PendingIntent.FLAG_MUTABLE)
        views.setOnClickPendingIntent(R.id.widgetFastingWindow, smartFastingPendingIntent)

        // This replaces the widget's whole view set with the views built above.
        appWidgetManager.updateAppWidget(appWidgetId, views)

        return base
    }


    companion object {
        /** Asks every placed widget of this kind to redraw (the menu does it on leaving). */
        fun updateWidgets(context: Context) =
            NextMealWidget.requestUpdate(context, FastingWidget::class.java)
    }
}
