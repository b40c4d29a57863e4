/*
 * Builds and pushes the RemoteViews for one weekly calories widget instance. It computes today's
 * consumed and target calories, a daily average over the qualifying days and a status icon for
 * each weekday. It then binds labels, colors, premium-dependent visibility and three click
 * targets, each opening SplashActivity with different extras. The private function does all the
 * work; the class at the end only holds the arguments and forwards them when invoked. Nothing is
 * cached, so every call starts from a fresh layout and replaces the widget's whole content.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.notifications4.DateUtils
import app.notifications4.formatIntWithGrouping
import app.util2.Helpers
import com.google.firebase.auth.FirebaseAuth
import com.dalrivo.technologies.Draleto.refactor.core.bases.compareToToday
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.roundToInt

private fun updateWeeklyCaloriesWidget(
    widget: WeeklyCaloriesConsumedWidget,
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    dailyRecord: DailyRecord,
    user: User,
    listRegDailyRecords: List<DailyRecord>
) {
    val packageName = context.packageName
    // A new RemoteViews is built on each call and updateAppWidget replaces the widget's layout
    // with it, so every view must be set again on each update.
    val views = RemoteViews(packageName, 2131624753)
    // NEW_TASK is required when starting an activity from a non-activity context such as a widget;
    // CLEAR_TASK discards any existing task first.
    val mainIntent = Intent(context, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    // Both values are rounded to whole numbers in the user's selected metric; for example, 1849.6
    // becomes 1850.
    val caloriasConsumidas = dailyRecord.mealProgress.consumedCaloriesSelectedMetric.roundToInt()
    val caloriasObjetivo =
        dailyRecord.mealProgress.targetCaloriesWithSelectedMetric.roundToInt()
    val kcalLabel = user.preferences?.kcalLabel ?: "kcal"

    val mAuth = FirebaseAuth.getInstance()
    // Prefers the Firebase account's creation time and falls back to the stored user's date when
    // there is no signed-in user or no metadata.
    val accountCreationMillis: Long =
        mAuth.currentUser?.metadata?.creationTimestamp ?: user.accountCreationDate.time
    val accountCreationDate = Date(accountCreationMillis)

    // Days with logged calories, not in the future and not before the account was created
    val list = listRegDailyRecords.filter { it.mealProgress.consumedCalories > 0 && compareToToday(DateUtils.startOfDay(it.realRegistrationDate))<=0 && DateUtils.startOfDay(accountCreationDate) <= DateUtils.startOfDay(it.realRegistrationDate) }

    // This count of qualifying days is the divisor for both values below.
    val daysDividedByCalorieIntake = list.size

    // The target is spread over the qualifying days, with a floor of one day to avoid division by
    // zero: a target of 2000 over 4 days gives 500, and over 0 days gives 2000.
    val promedioCaloriasSemana = (caloriasObjetivo / max(daysDividedByCalorieIntake.toFloat(), 1F)).roundToInt()

    // Sums consumption over every record passed in, not only the filtered ones, but divides by the
    // filtered count: 6000 over 3 qualifying days gives 2000. Any exception yields 1.
    val media = try {
        var sum = 0.0
        for (day in listRegDailyRecords) {
            sum += day.mealProgress.consumedCaloriesSelectedMetric
        }
        (sum / max(1, daysDividedByCalorieIntake)).roundToInt()
    } catch (e: Exception) {
        e.printStackTrace()
        1
    }

    // Falls back to the plain number when grouping formatting returns null.
    val formatted = formatIntWithGrouping(caloriasConsumidas)
    views.setTextViewText(2131432082, formatted ?: caloriasConsumidas.toString())
    views.setTextViewText(2131432081, kcalLabel)
    views.setTextViewText(2131432078, context.getString(2132088703, kcalLabel))
    views.setTextViewText(2131432079, context.getString(2132088703, kcalLabel))
    views.setTextViewText(2131432080, formatIntWithGrouping(media))
    // An average within 90% to 110% of the spread target gets one color and anything else gets the
    // other; with 500, values from 450 through 550 pass.
    if (
        media.toDouble() >= promedioCaloriasSemana.toDouble() * 0.9 &&
        media.toDouble() <= promedioCaloriasSemana.toDouble() * 1.1
    ) {
        views.setTextColor(
            2131432080,
            ContextCompat.getColor(context, 2131100725)
        )
    } else {
        views.setTextColor(
            2131432080,
            ContextCompat.getColor(context, 2131099993)
        )
    }
    views.setTextViewText(2131432083, context.getString(2132088323))


    // All seven weekday labels are set first, so days without a record still show a name; the loop
    // below only restyles today's label.
    views.setTextViewText(2131431760, context.getString(2132085652))
    views.setTextViewText(2131432032, context.getString(2132088379))
    views.setTextViewText(2131432053, context.getString(2132088696))
    views.setTextViewText(2131431953, context.getString(2132088255))
    views.setTextViewText(2131431646, context.getString(2132084674))
    views.setTextViewText(2131431870, context.getString(2132087348))
    views.setTextViewText(2131431932, context.getString(2132088031))

    val todayCalendar = Calendar.getInstance()
    val todayDayOfWeek = todayCalendar.get(Calendar.DAY_OF_WEEK)



    // Each record maps to a weekday slot, so when two records share a weekday, the later one in
    // the list decides that slot's icon.
    for (day in listRegDailyRecords) {
        val calendar = Calendar.getInstance()
        calendar.time = day.realRegistrationDate
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        val dayViewId = when (dayOfWeek) {
            Calendar.SUNDAY -> 2131430051
            Calendar.MONDAY -> 2131430022
            Calendar.TUESDAY -> 2131430060
            Calendar.WEDNESDAY -> 2131430065
            Calendar.THURSDAY -> 2131430054
            Calendar.FRIDAY -> 2131429997
            Calendar.SATURDAY -> 2131430039
            else -> continue
        }
        val dayName = when (dayOfWeek) {
            Calendar.SUNDAY -> ContextCompat.getString(context, 2132088031)
            Calendar.MONDAY -> ContextCompat.getString(context, 2132085652)
            Calendar.TUESDAY -> ContextCompat.getString(context, 2132088379)
            Calendar.WEDNESDAY -> ContextCompat.getString(context, 2132088696)
            Calendar.THURSDAY -> ContextCompat.getString(context, 2132088255)
            Calendar.FRIDAY -> ContextCompat.getString(context, 2132084674)
            Calendar.SATURDAY -> ContextCompat.getString(context, 2132087348)
            else -> continue
        }
        val dayNameViewId = when (dayOfWeek) {
            Calendar.SUNDAY -> 2131431932
            Calendar.MONDAY -> 2131431760
            Calendar.TUESDAY -> 2131432032
            Calendar.WEDNESDAY -> 2131432053
            Calendar.THURSDAY -> 2131431953
            Calendar.FRIDAY -> 2131431646
            Calendar.SATURDAY -> 2131431870
            else -> continue
        }

        // The color checks the exact date, but the bold styling below checks only the weekday. A
        // record on today's weekday from another week is therefore bolded with the non-today
        // color.
        val colorDayName =
                if (Helpers.today() == DateUtils.startOfDay(day.realRegistrationDate)) 2131099993 else 2131102724


        if (todayDayOfWeek == dayOfWeek) {
            val spannableString = SpannableString(dayName).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, dayName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            views.setTextViewText(dayNameViewId, spannableString)
            views.setTextColor(dayNameViewId, ContextCompat.getColor(context, colorDayName))
        }

        // Records starting before the end of today are graded, while future days keep the empty
        // icon. With a target of 2000, consuming 1900 falls within 1800 to 2200 and gets the
        // on-target icon, 2500 gets the third icon and 0 gets the empty one.
        val imageRes = if (DateUtils.startOfDay(day.realRegistrationDate) < DateUtils.endOfDay(Date())) {
            when {
                day.mealProgress.consumedCaloriesSelectedMetric == 0.0 -> 2131231681
                day.mealProgress.consumedCaloriesSelectedMetric <= day.mealProgress.targetCaloriesWithSelectedMetric * 1.1 &&
                        day.mealProgress.consumedCaloriesSelectedMetric >= day.mealProgress.targetCaloriesWithSelectedMetric * 0.9 -> 2131231682
                day.mealProgress.consumedCaloriesSelectedMetric > 0.0 ->  2131231683
                else -> 2131231681
            }
        } else
            2131231681

        views.setImageViewResource(dayViewId, imageRes)

    }


    // A base per widget gives each instance and button its own PendingIntent. Extras don't count
    // when PendingIntents are matched, so without distinct codes these launches could collapse
    // into one. Widget 7 uses 701, 702 and 703.
    val firstIntentRequestCode = 100 * appWidgetId
    views.setOnClickPendingIntent(
        2131430655, PendingIntent.getActivity(
            context,
            firstIntentRequestCode + 1,
            mainIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    val streakIntent = Intent(context, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("ARGS_WEEKLY_GO_TO_STREAK_WeeklyCaloriesConsumedWidget", true)
    }
    val lastActionsIntent = Intent(context, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("ARGS_OPEN_LAST_ACTION_WeeklyCaloriesConsumedWidget", true)
    }

    // Premium users see the view that carries the streak click target; everyone else sees the
    // alternative view instead.
    if (user.isPremium){
        views.setViewVisibility(2131430011, GONE)
        views.setViewVisibility(2131429971, VISIBLE)
    } else {
        views.setViewVisibility(2131430011, VISIBLE)
        views.setViewVisibility(2131429971, GONE)
    }

    views.setOnClickPendingIntent(
        2131430057, PendingIntent.getActivity(
            context,
            firstIntentRequestCode + 2,
            lastActionsIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )
    views.setOnClickPendingIntent(
        2131429971, PendingIntent.getActivity(
            context,
            firstIntentRequestCode + 3,
            streakIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    )

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)

}

/** Draws the weekly calories widget [appWidgetId] from today's record and the week's records (updateWeeklyCaloriesWidget). */
class WeeklyCaloriesRemoteViewsLambda(
    private val widget: WeeklyCaloriesConsumedWidget,
    private val context: Context,
    private val appWidgetManager: AppWidgetManager,
    private val appWidgetId: Int,
    private val dailyRecord: DailyRecord,
    private val user: User,
    private val weeklyRecords: List<DailyRecord>
) {
    /**
     * Each call rebuilds and pushes the widget once from the stored arguments, so it can be
     * invoked again to redraw with the same data.
     */
    operator fun invoke() =
        updateWeeklyCaloriesWidget(widget, context, appWidgetManager, appWidgetId, dailyRecord, user, weeklyRecords)
}
