/*
 * For each widget id, derives a display state from the perfect-days count and stores it on the
 * provider. It then builds the matching RemoteViews with the streak text and a tap action that
 * opens SplashActivity, and pushes them through AppWidgetManager. The count and the forgiven flag
 * arrive as Ref holders, which the companion's update fills from plain values.
 */
package app.streak.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreakPerfectWidgetProvider
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Ref holders let the caller fill in the values before invoke runs; the updater only reads them.
 */
class StreakWidgetUpdater(
    val appWidgetIds: IntArray,
    val provider: StreakPerfectWidgetProvider,
    val perfectDays: Ref.IntRef,
    val context: Context,
    val todayWasForgiven: Ref.BooleanRef,
    val appWidgetManager: AppWidgetManager
) : suspend (CoroutineScope) -> Unit {
    /**
     * The coroutine scope argument is unused; all widgets are handled one after another on the
     * calling coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        appWidgetIds.forEach { appWidgetId ->
            Log.d(provider.logTag, "Preparing update for widget ID: $appWidgetId")

            // --- Determine which widget *look* to use (layout and interaction) ---
            when {
                // A count of zero selects the empty layout. For example, 0 gives PerfectEmpty and
                // 5 gives PerfectDefault.
                perfectDays.element == 0 -> {
                    provider.dataHelper = StreakWidgetState.PerfectEmpty
                }

                perfectDays.element > 0 -> {
                    provider.dataHelper = StreakWidgetState.PerfectDefault
                }

                else -> {
                    // Negative counts also land here, so they render in the default layout and
                    // show the negative number.
                    provider.dataHelper = StreakWidgetState.PerfectDefault
                }
            }

            // --- Prepare Views based on the DERIVED widget STATE ---
            Log.d(provider.logTag, "widgetState: ${provider.dataHelper}")

            // dataHelper lives on the provider and is shared across loop iterations; each
            // iteration overwrites it just before reading it back here.
            when (provider.dataHelper) {


                StreakWidgetState.PerfectEmpty -> {
                    // Use layout: R.layout.widget_streak_perfect_empty
                    val views = RemoteViews(
                        context.packageName,
                        R.layout.widget_streak_perfect_empty
                    )

                    // PendingIntent to open the main screen (SplashActivity)
                    val openAppIntent: Intent = Intent(context, SplashActivity::class.java).apply {
                        // NEW_TASK is needed to start an activity from a non-activity context.
                        // CLEAR_TOP reuses an existing SplashActivity by finishing the activities
                        // above it.
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        // A boolean marker naming the empty layout as the launch source; the
                        // default layout sets its own key instead.
                        putExtra(
                            "STREAK_PERFECT_EMPTY",
                            true
                        )
                    }
                    // These intents differ only in extras, which PendingIntent matching ignores,
                    // so the request code is what keeps each widget's PendingIntent separate.
                    // toInt keeps only the clock's low 32 bits, so the value may be negative.
                    val uniqueRequestCode = System.currentTimeMillis().toInt()
                    // FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                    // PendingIntent. FLAG_IMMUTABLE stops holders of the PendingIntent from
                    // filling in or changing the intent.
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        context,
                        uniqueRequestCode,
                        openAppIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // A forgiven day shows a streak of zero
                    val streakValueToShow =
                        if (todayWasForgiven.element) "0" else perfectDays.element.toString()


                    // Set View Data & Listeners for widget_streak_perfect_empty
                    val subtitleText =
                        provider.wrapperContext.getString(R.string.txt_perfect_day_empty)
                    // The subtitle is a fixed string resource, resolved through the provider's
                    // wrapperContext rather than through context.
                    views.setTextViewText(
                        R.id.txt_widget_subtitle,
                        subtitleText
                    )
                    // Only this layout consults todayWasForgiven; the default layout always shows
                    // the raw count.
                    views.setTextViewText(R.id.txt_perfect_streak, streakValueToShow)
                    // The logo click and the subtitle click should trigger this action
                    views.setOnClickPendingIntent(
                        R.id.lnr_logo,
                        pendingIntent
                    )
                    // The logo and the subtitle share one PendingIntent, so a tap on either opens
                    // the same screen.
                    views.setOnClickPendingIntent(
                        R.id.txt_widget_subtitle,
                        pendingIntent
                    )
                    // updateAppWidget replaces the whole view set for this id, so every text and
                    // click handler must already be set on views.
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        views
                    )

                }

                // Reached for any non-zero count, including negative ones.
                StreakWidgetState.PerfectDefault -> {
                    // Use layout: R.layout.widget_streak_perfect_default
                    val views = RemoteViews(
                        context.packageName,
                        R.layout.widget_streak_perfect_default
                    )

                    // PendingIntent to open the main screen (SplashActivity)
                    val openAppIntent: Intent = Intent(context, SplashActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        // Marks the default layout as the launch source.
                        putExtra(
                            "STREAK_PERFECT_DEFAULT",
                            true
                        )
                    }
                    // The clock is read again for each widget in the loop and truncated as in the
                    // empty layout.
                    val uniqueRequestCode =
                        System.currentTimeMillis().toInt()
                    val pendingIntent: PendingIntent = PendingIntent.getActivity(
                        context,
                        uniqueRequestCode,
                        openAppIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    // Set View Data & Listeners for widget_streak_perfect_default
                    views.setTextViewText(
                        R.id.txt_perfect_streak_1,
                        perfectDays.element.toString()
                    )
                    val titleText: String =
                        provider.wrapperContext.getString(R.string.DO_NOT_CRASH_streak_no_registered_day)
                    views.setTextViewText(
                        R.id.txt_widget_subtitle_1,
                        titleText
                    )
                    // The logo in this layout triggers this action
                    views.setOnClickPendingIntent(
                        R.id.lnr_logo_1,
                        pendingIntent
                    )

                    // Apply visual properties specific to widget_streak_perfect_default
                    views.setImageViewResource(
                        R.id.img_perfects,
                        R.drawable.ic_perfect_day_enabled_default
                    )

                    // RemoteViews calls setBackgroundResource on the view by name; this works only
                    // for methods the platform marks as remotable.
                    views.setInt(
                        R.id.lnr_widget,
                        "setBackgroundResource",
                        R.drawable.background_widget_perfect_default
                    )
                    // Update the widget with the prepared views
                    appWidgetManager.updateAppWidget(
                        appWidgetId,
                        views
                    )

                }
                // The logged-days states belong to the other widget.
                else -> {}
            }

        }
    }

    /**
     * Wraps plain values into fresh Ref holders for one run, so the caller's own variables are
     * never touched.
     */
    companion object {
        /**
         * The call form [StreakPerfectWidgetUpdater] uses: the count and the flag given as values
         * (the flag shows as "0", as todayWasForgiven does), run as one update.
         */
        suspend fun update(
            appWidgetIds: IntArray,
            provider: StreakPerfectWidgetProvider,
            perfectDays: Int,
            context: Context,
            todayWasForgiven: Boolean,
            appWidgetManager: AppWidgetManager
        ) = coroutineScope {
            val days = Ref.IntRef().apply { element = perfectDays }
            val forgiven = Ref.BooleanRef().apply { element = todayWasForgiven }
            // Runs inside coroutineScope, so update returns only after every widget id has been
            // processed.
            StreakWidgetUpdater(appWidgetIds, provider, days, context, forgiven, appWidgetManager).invoke(this)
        }
    }
}
