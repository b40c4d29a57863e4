/*
 * Chooses a display state for each given widget id from the streak count, logged-days count,
 * counting flag and clock, and stores it in the provider's dataHelper. It then builds the matching
 * RemoteViews and pushes them through AppWidgetManager. The inputs are Ref holders, either shared
 * with a caller or wrapped fresh by the secondary constructor, and are read when update() runs.
 * The dataHelper value set by the first when is what selects the layout in the second. Each
 * rendered state opens SplashActivity on tap, carrying the widget id and a boolean extra naming
 * the state.
 */
package app.streak.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews
import app.notifications4.DateUtils
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreaksLoggedWidgetProvider
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Values are read from the Ref elements at call time, not at construction, so a caller sharing the
 * Refs can change them and call update() again.
 */
class StreaksLoggedWidgetUpdater(
    private val widgetIds: IntArray,
    private val provider: StreaksLoggedWidgetProvider,
    private val streakCountRef: Ref.IntRef,
    private val loggedDaysRef: Ref.IntRef,
    private val isCountingRef: Ref.BooleanRef,
    private val context: Context,
    private val hasNoEntriesRef: Ref.BooleanRef,
    private val appWidgetManager: AppWidgetManager
) {
    /**
     * The value form [StreakWidgetUpdater2] calls with its own names, taken in this order: its
     * loggedDays is the streak count, lastLoggedDay the logged days, streakCalcErrored the
     * counting flag and userFetchErrored the no-entries flag (which shows the count as "0", as
     * the perfect-days twin shows a failed fetch).
     */
    constructor(
        widgetIds: IntArray,
        provider: StreaksLoggedWidgetProvider,
        loggedDays: Int,
        lastLoggedDay: Int,
        streakCalcErrored: Boolean,
        context: Context,
        userFetchErrored: Boolean,
        appWidgetManager: AppWidgetManager
    ) : this(
        widgetIds, provider,
        Ref.IntRef().apply { element = loggedDays },
        Ref.IntRef().apply { element = lastLoggedDay },
        Ref.BooleanRef().apply { element = streakCalcErrored },
        context,
        Ref.BooleanRef().apply { element = userFetchErrored },
        appWidgetManager
    )

    /** [update] under the name [StreakWidgetUpdater2] calls. */
    fun updateStreakWidgets() = update()

    /**
     * The state is recomputed for every id and the clock is read anew each time, so all widgets
     * normally share one state.
     */
    fun update() {
        for (appWidgetId in widgetIds) {
            Log.d(provider.logTag, "Preparing update for widget ID: $appWidgetId")

            // Only the hour is set, so minutes, seconds and milliseconds stay those of now: at
            // 16:42:10 this is 15:42:10 today, and calendarEnds below is 21:42:10.
            val calendarStarts = Calendar.getInstance()
            calendarStarts.set(Calendar.HOUR_OF_DAY, 15)

            val calendarEnds = Calendar.getInstance()
            calendarEnds.set(Calendar.HOUR_OF_DAY, 21)

            // The first match wins, so the recover test precedes the plain zero test, and the
            // later threshold (calendarEnds) is tested before the earlier one (calendarStarts).
            when {
                // Recover case: no streak but a positive logged-days count while the current time
                // lies between todayMillis() and DateUtils.endOfDay(Date()). For example, streak 0
                // and logged 3 inside that window give the number-flag state showing 3.
                streakCountRef.element == 0 && loggedDaysRef.element > 0 && run {
                    val startMillis = todayMillis()
                    val endOfDayMillis = DateUtils.endOfDay(Date()).time
                    val nowMillis = BundleUtils.currentTimeMillis()
                    startMillis <= nowMillis && nowMillis <= endOfDayMillis
                } -> {
                    provider.dataHelper =
                        StreakComposerWidgetWithNumber.Companion.WidgetReminderNumberFlagState
                }

                // Any other zero streak, such as logged days 0 or a time outside the window, shows
                // the start-new flag.
                streakCountRef.element == 0 -> {
                    provider.dataHelper =
                        StreakComposerWidget.Companion.WidgetReminderFlagState
                }

                // Example: streak 4 with counting on at 22:10 matches here. At 16:00 only the
                // calendarStarts test below holds, and before 15:00 neither does, so the default
                // state follows.
                streakCountRef.element > 0 && calendarEnds.timeInMillis <= BundleUtils.currentTimeMillis() && isCountingRef.element -> {
                    provider.dataHelper =
                        StreakComposerWidgetWithNumber.Companion.WidgetLastChanceState
                }

                streakCountRef.element > 0 && calendarStarts.timeInMillis <= BundleUtils.currentTimeMillis() && isCountingRef.element -> {
                    provider.dataHelper =
                        StreakComposerWidget.Companion.WidgetReminderNumberState
                }

                // A positive streak that is not counting shows the plain number at any hour.
                streakCountRef.element > 0 -> {
                    provider.dataHelper =
                        StreakComposerWidget.Companion.WidgetDefaultNumberState
                }

                else -> {
                    // Only a negative streak count reaches here; it renders as the default state
                    // with that number.
                    provider.dataHelper =
                        StreakComposerWidget.Companion.WidgetDefaultNumberState
                }
            }

            Log.d(provider.logTag, "widgetState: ${provider.dataHelper}")

            // Configura los layouts según el estado del widget
            when (provider.dataHelper) {
                // Start-new layout; its count text comes from hasNoEntriesRef or the streak count,
                // which is 0 in this state.
                StreakComposerWidget.Companion.WidgetReminderFlagState -> {
                    val views = RemoteViews(context.packageName, R.layout.streak_composer_reminder_flag_widget)
                    val intent = Intent(context, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        putExtra("STREAK_EMPTY", true)
                    }

                    // The request code is the current millisecond time cut to Int, so
                    // PendingIntents built at different milliseconds stay distinct.
                    // FLAG_UPDATE_CURRENT puts the newest extras into a matching one, and
                    // FLAG_IMMUTABLE blocks fill-in changes by whoever sends it.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    val streakText = if (hasNoEntriesRef.element) "0" else streakCountRef.element.toString()
                    // Text is resolved through provider.wrapperContext, while the layout's package
                    // name comes from context.
                    views.setTextViewText(R.id.tvTitleFlagWidget, provider.wrapperContext.getString(R.string.streak_start_new))
                    views.setTextViewText(R.id.numberDaysStreakFlag, streakText)

                    // The background and the title both open the same PendingIntent.
                    views.setOnClickPendingIntent(R.id.layout_bg_reminder, pendingIntent)
                    views.setOnClickPendingIntent(R.id.tvTitleFlagWidget, pendingIntent)

                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                // The default, reminder and last-chance states share one layout and differ only in
                // title string, icon, background and the extra put on the intent.
                StreakComposerWidget.Companion.WidgetDefaultNumberState -> {
                    val views = RemoteViews(context.packageName, R.layout.streak_composer_reminder_widget)
                    val intent = Intent(context, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        putExtra("STREAK_DEFAULT", true)
                    }
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setTextViewText(R.id.numberDaysStreak, streakCountRef.element.toString())
                    views.setTextViewText(R.id.tvTitleWidget, provider.wrapperContext.getString(R.string.logged_5_days_in_a_row))
                    views.setOnClickPendingIntent(R.id.layout_bg_reminder_1, pendingIntent)
                    views.setImageViewResource(R.id.meditate_icon, R.drawable.star_logged_5_days_in_a_row)
                    // RemoteViews cannot hold view references, so the background is changed by
                    // naming the View method setBackgroundResource.
                    views.setInt(R.id.layoutStreak, "setBackgroundResource", R.drawable.bg_widget_streak_reminder)
                    // Each branch ends with updateAppWidget, which replaces the whole view of this
                    // widget id.
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                // Shown from the calendarStarts threshold until the calendarEnds one while a
                // positive streak is counting.
                StreakComposerWidget.Companion.WidgetReminderNumberState -> {
                    val views = RemoteViews(context.packageName, R.layout.streak_composer_reminder_widget)

                    val intent = Intent(context, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        putExtra("STREAK_REMINDER", true)
                    }
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )

                    views.setTextViewText(R.id.numberDaysStreak, streakCountRef.element.toString())
                    views.setTextViewText(R.id.tvTitleWidget, provider.wrapperContext.getString(R.string.streak_forgot_to_log))
                    views.setImageViewResource(R.id.meditate_icon, R.drawable.confetti_star)
                    views.setOnClickPendingIntent(R.id.layout_bg_reminder_1, pendingIntent)
                    views.setInt(R.id.layoutStreak, "setBackgroundResource", R.drawable.bg_widget_streak_reminder)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                // Same as the reminder state apart from its title and its own last-chance
                // background.
                StreakComposerWidgetWithNumber.Companion.WidgetLastChanceState -> {
                    val views = RemoteViews(context.packageName, R.layout.streak_composer_reminder_widget)
                    val intent = Intent(context, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        putExtra("STREAK_LAST_CHANCE", true)
                    }
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setTextViewText(R.id.numberDaysStreak, streakCountRef.element.toString())
                    views.setTextViewText(R.id.tvTitleWidget, provider.wrapperContext.getString(R.string.streak_last_chance))
                    views.setImageViewResource(R.id.meditate_icon, R.drawable.confetti_star)
                    views.setOnClickPendingIntent(R.id.layout_bg_reminder_1, pendingIntent)
                    views.setInt(R.id.layoutStreak, "setBackgroundResource", R.drawable.bg_widget_streak_reminder_last_chance)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }

                // The recover state uses its own layout and shows loggedDaysRef rather than the
                // streak count, with three tap targets.
                StreakComposerWidgetWithNumber.Companion.WidgetReminderNumberFlagState -> {
                    val views = RemoteViews(context.packageName, R.layout.streak_composer_reminder_widget_flag_number)
                    val intent = Intent(context, SplashActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                        putExtra("STREAK_WDIGET_RECOVER", true)
                    }

                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    views.setTextViewText(R.id.title2Streak, provider.wrapperContext.getString(R.string.recover_your_streak))
                    views.setTextViewText(R.id.numberDaysStreak, loggedDaysRef.element.toString())
                    views.setOnClickPendingIntent(R.id.title2Streak, pendingIntent)
                    views.setOnClickPendingIntent(R.id.layoutStreakRecover, pendingIntent)
                    views.setOnClickPendingIntent(R.id.imageViewFlag, pendingIntent)
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }
                // The perfect-days states belong to the other widget.
                else -> {}
            }
        }
    }
}
