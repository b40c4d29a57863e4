/*
 * Refreshes one remaining-calories widget. It loads the user and today's daily record on the IO
 * dispatcher. On the Main dispatcher it then fills a RemoteViews with remaining, consumed and
 * target calories and the remaining macros. A CustomCircularWidgetProgressView is drawn off-screen
 * into a bitmap for the ring, and a tap intent that opens SplashActivity is attached. The
 * daily-record fallback mirrors the one in loadDailyRecord, and the function returns early without
 * touching the widget if no user is loaded.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import app.migrations.AppPreferences
import app.notifications4.dpToPx
import app.notifications4.formatIntWithGrouping
import app.permission.UserSession
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CustomCircularWidgetProgressView
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateRemainingCaloriesWidget(
    context: Context,
    widget: CaloriesConsumedCaloriesRemainingWidget,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val appPreferences = AppPreferences(context)
    // A null user ends the update before any views are built, so the widget keeps what it last
    // showed; otherwise the user is published to UserSession.
    val user = withContext(Dispatchers.IO) { widget.userRepository.getUser() } ?: return
    UserSession.user = user
    val dailyRecord = withContext(Dispatchers.IO) {
        val response = widget.dailyRecordRepository.getDailyRecordByDate(Date())
        when (response) {
            is Response.Success -> response.data
                ?: DailyRecord.createDailyRecordDummy(Date(), user, context, appPreferences.getCurrentFoodVersion())
            is Response.Error -> DailyRecord.createDailyRecordDummy(Date(), user, context, appPreferences.getCurrentFoodVersion())
        }
    }
    withContext(Dispatchers.Main) {
        val views = RemoteViews(context.packageName, R.layout.widget_new_circular_progress)
        val consumedCalories = dailyRecord.mealProgress.consumedCaloriesSelectedMetric.roundToInt()
        // Remaining is taken from the unrounded values and rounded once, so it can go negative
        // when intake passes the target: target 2000.4 and consumed 2150.7 give -150.3, shown as
        // -150, without grouping unlike consumed and target.
        val remainingCalories = (dailyRecord.targetForTodaySelectedMetric - dailyRecord.mealProgress.consumedCaloriesSelectedMetric).roundToInt()

        val consumedProtein = dailyRecord.mealProgress.progressProteins.roundToInt()
        val consumedCarbs = dailyRecord.mealProgress.progressCarbsWithSelectedMetric.roundToInt()
        val consumedFat = dailyRecord.mealProgress.progressFats.roundToInt()

        val targetCalories = dailyRecord.mealProgress.targetCaloriesWithSelectedMetric.roundToInt()

        // Each remaining macro is the macrosObjectives() value minus the matching progress,
        // rounded after subtraction; carbs use the selected-metric progress, protein and fat the
        // plain values.
        val remainingProtein = (dailyRecord.macrosObjectives().protein - dailyRecord.mealProgress.progressProteins).roundToInt()
        val remainingCarbs = (dailyRecord.macrosObjectives().carbs - dailyRecord.mealProgress.progressCarbsWithSelectedMetric).roundToInt()
        val remainingFat = (dailyRecord.macrosObjectives().fat - dailyRecord.mealProgress.progressFats).roundToInt()
        views.setTextViewText(R.id.tv_remaining_calories, remainingCalories.toString())
        views.setTextViewText(R.id.tv_consumed_calories, consumedCalories.formatIntWithGrouping())
        views.setTextViewText(R.id.tv_target_calories, targetCalories.formatIntWithGrouping())

        views.setTextViewText(R.id.tv_remaining_protein, "${remainingProtein}g")
        views.setTextViewText(R.id.tv_remaining_carbs, "${remainingCarbs}g")
        views.setTextViewText(R.id.tv_remaining_fat, "${remainingFat}g")

        withContext(Dispatchers.Main) {
            // The view is created only to be drawn into a bitmap, because RemoteViews cannot host
            // a custom view; it is never attached to a window.
            val circularProgressView = CustomCircularWidgetProgressView(context, null)

            val targetProtein = (dailyRecord.macrosObjectives().protein).roundToInt()
            val targetCarbs = (dailyRecord.macrosObjectives().carbs).roundToInt()
            val targetFat = (dailyRecord.macrosObjectives().fat).roundToInt()


            // The ring gets the same rounded consumed and target calories as the text views, while
            // the macro targets here come from macrosObjectives(), not from mealProgress.
            circularProgressView.setValues(
                consumed = consumedCalories,
                target = targetCalories,
                consumedProtein = consumedProtein,
                targetProtein = targetProtein,
                consumedCarbs = consumedCarbs,
                targetCarbs = targetCarbs,
                consumedFat = consumedFat,
                targetFat = targetFat,
                forWidget = true
            )

            // The canvas is 350dp square converted to pixels with dpToPx, and ARGB_8888 keeps an
            // alpha channel.
            val bitmap = Bitmap.createBitmap(350.dpToPx(), 350.dpToPx(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // A view that is not attached to a window must be measured with EXACTLY specs and laid
            // out to the bitmap bounds before draw(); without these steps it would draw at zero
            // size.
            circularProgressView.measure(
                View.MeasureSpec.makeMeasureSpec(bitmap.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bitmap.height, View.MeasureSpec.EXACTLY)
            )
            circularProgressView.layout(0, 0, bitmap.width, bitmap.height)
            circularProgressView.draw(canvas)

            views.setImageViewBitmap(R.id.imageView_circular_progress, bitmap)



            // --- Launch Intent ---
            val intent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            // Request code 100 + appWidgetId gives each instance its own PendingIntent, so widget
            // 7 uses 107; FLAG_UPDATE_CURRENT refreshes an existing one, and FLAG_IMMUTABLE blocks
            // senders from changing the intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                100 + appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            views.setOnClickPendingIntent(R.id.main, pendingIntent)

            // This replaces the widget's whole previous layout for this id with the views built
            // above.
            appWidgetManager.updateAppWidget(appWidgetId, views)


        }
    }

}
