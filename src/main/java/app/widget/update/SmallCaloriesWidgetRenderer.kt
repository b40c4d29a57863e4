/*
 * Builds the small calories widget's RemoteViews from an already loaded daily record and user, on
 * the caller's thread. Captions are resolved through a locale copy of the context chosen by the
 * APP_LANGUAGE preference. Calories, protein, carbs and fat are each shown as a consumed/target
 * text and on a progress bar whose max is 100. A tap on the layout opens SplashActivity.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.notifications4.createLocaleContextCopy
import app.notifications4.formatIntWithGrouping
import storage.getPreferences
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import kotlin.math.roundToInt

fun renderSmallCaloriesWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    dailyRecord: DailyRecord,
    user: User
) {
    // A missing preference becomes an empty string, which is handed to createLocaleContextCopy
    // unchanged.
    val appLanguage = context.getPreferences().getString("APP_LANGUAGE", "") ?: ""
    val localizedContext = createLocaleContextCopy(context, appLanguage)
    val views = RemoteViews(localizedContext.packageName, R.layout.widget_new_calories_consumed)

    // SETEAR DATOS
    val consumedCalsForToday = dailyRecord.mealProgress.consumedCaloriesSelectedMetric.roundToInt()
    val targetCalsForToday =
        dailyRecord.mealProgress.targetCaloriesWithSelectedMetric.roundToInt()

    val consumedProtForToday = dailyRecord.mealProgress.progressProteins.roundToInt()
    val targetProtForToday = dailyRecord.mealProgress.targetProteins.roundToInt()

    val consumedCarbsForToday = dailyRecord.mealProgress.progressCarbsWithSelectedMetric.roundToInt()
    val targetCarbsForToday = dailyRecord.mealProgress.targetCarbs.roundToInt()

    val consumedFatsForToday = dailyRecord.mealProgress.progressFats.roundToInt()
    val targetFatsForToday = dailyRecord.mealProgress.targetFats.roundToInt()

    // The value labels come from the user's preferences and are null when preferences is null,
    // while the captions next to them come from the localized resources.
    views.setTextViewText(R.id.label_kcal_value,  user.preferences?.kcalLabel)
    views.setTextViewText(R.id.label_kcal, localizedContext.getString(R.string.kcal))
    views.setTextViewText(R.id.labe_carbs_small, user.preferences?.carbsLabel)
    views.setTextViewText(R.id.label_carbs, localizedContext.getString(R.string.carbs))

    // Only the calorie pair gets digit grouping, so 1850 of 2200 may read "1,850/2,200" while
    // macros stay ungrouped, for example "95/140".
    views.setTextViewText(
        R.id.numeric_kcal,
        "${consumedCalsForToday.formatIntWithGrouping()}/${targetCalsForToday.formatIntWithGrouping()}"
    )
    views.setTextViewText(
        R.id.numeric_prots,
        "$consumedProtForToday/$targetProtForToday"
    )
    views.setTextViewText(
        R.id.numeric_carbs,
        "$consumedCarbsForToday/$targetCarbsForToday",
    )
    views.setTextViewText(
        R.id.numeric_fats,
        "$consumedFatsForToday/$targetFatsForToday"
    )

    // progressPercent on the widget companion turns each rounded consumed/target pair into a bar
    // position; the bars below are determinate, since the last argument is false.
    val progressKcals: Int = CaloriesConsumedCaloriesSmallWidget.progressPercent(consumedCalsForToday, targetCalsForToday)
    val progressProts: Int = CaloriesConsumedCaloriesSmallWidget.progressPercent(consumedProtForToday, targetProtForToday)
    val progressCarbs: Int = CaloriesConsumedCaloriesSmallWidget.progressPercent(consumedCarbsForToday, targetCarbsForToday)
    val progressFats: Int = CaloriesConsumedCaloriesSmallWidget.progressPercent(consumedFatsForToday, targetFatsForToday)
    views.setProgressBar(R.id.progress_kcal, 100, progressKcals, false)
    views.setProgressBar(R.id.progress_prots, 100, progressProts, false)
    views.setProgressBar(R.id.progress_carbs, 100, progressCarbs, false)
    views.setProgressBar(R.id.progress_fats, 100, progressFats, false)

    // --- Launch Intent ---
    val intent = Intent(localizedContext, SplashActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    // Request code 100 * appWidgetId + 1 separates instances, so widget 7 uses 701. With
    // FLAG_IMMUTABLE alone, an existing PendingIntent with the same code is returned as it is.
    val pendingIntent = PendingIntent.getActivity(
        localizedContext,
        100 * appWidgetId + 1,
        intent,
        PendingIntent.FLAG_IMMUTABLE
    )
    views.setOnClickPendingIntent(R.id.smallWidgetLayoutId, pendingIntent)

    appWidgetManager.updateAppWidget(appWidgetId, views)
}
