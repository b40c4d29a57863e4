/*
 * Renders the next-meal app widget for one widget id in a single pass. It builds a context in the
 * app's chosen language and reads the widget's maximum size from the supplied options or from the
 * manager. It then fills one of two layouts: a compact one with the meal name, emoji and macro
 * totals, or a default one that also lists up to four food items and opens SplashActivity on tap.
 * Both layouts pick the meal the same way: the suggested meal's id, otherwise the first meal in
 * the daily record, matched against the record's meals with selectCurrentMeal as the fallback.
 * Whenever no suggested id is available, the caller must pass a daily record whose meal list is
 * not empty.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.compose3.formatLabel2
import app.notifications4.createLocaleContextCopy
import app.notifications4.formatIntWithGrouping
import app.notifications4.selectCurrentMeal
import finders.ViewFinder.getPreferences as getSharedPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import kotlin.math.roundToInt

/**
 * Builds the next-meal widget layout that fits the current widget size and applies it.
 */
class NextMealWidgetUpdateCoroutine(
    private val context: Context,
    private val options: Bundle?,
    private val manager: AppWidgetManager,
    private val appWidgetId: Int,
    private val widget: NextMealWidget,
    private val dailyRecord: DailyRecord,
    private val user: User
) {

    suspend operator fun invoke() {
        com.google.gson.Gson()
        // Reads APP_LANGUAGE through getSharedPreferences and builds ctx from it; every string and
        // the package name below come from ctx, not from context, so the widget text follows the
        // app language.
        val lang = getSharedPreferences(context).getString("APP_LANGUAGE", "") ?: ""
        val ctx = context.createLocaleContextCopy(lang)
        // When a caller passes null options, the method reads the options the manager currently
        // holds for appWidgetId.
        val configuredOptions = options ?: manager.getAppWidgetOptions(appWidgetId)
        // Bundle.getInt returns 0 for a missing key, so a bundle without size data yields 0 here.
        val widthDp = configuredOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val heightDp = configuredOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

        // The compact layout is used only when both sizes are known and the width is below 330;
        // for example 250x110 goes compact, while 330x110, or any size with a 0 dimension, goes to
        // the default layout.
        if (widthDp != 0 && heightDp != 0 && widthDp < 330.0f) {
            // Compact layout for narrow widgets
            val views = RemoteViews(ctx.packageName, 2131624591)
            val suggestedMeal: MealNotificationModel? = FilterData.calculateMealToSuggest(user, null)
            // If there is no suggestion, or it yields no id, the first meal's type id is used;
            // first() throws NoSuchElementException when the record has no meals.
            val mealId = suggestedMeal?.fetchMealIdByNotificationId()
                ?: (dailyRecord.mealProgress.meals.first().mealTypeModel.id)

            // currentMeal is the meal whose type id equals mealId; if none matches,
            // selectCurrentMeal chooses from the full list, and the nullable result is covered by
            // the defaults below.
            val foundMeal = dailyRecord.mealProgress.meals.firstOrNull { it.mealTypeModel.id == mealId }
            val currentMeal: Meal? = foundMeal ?: selectCurrentMeal(dailyRecord.mealProgress.meals)

            // The name is looked up from mealId, not from currentMeal, so it still resolves when
            // currentMeal came from the fallback.
            val mealName = MealType.fetchMealNameWithSelectedLanguage(ctx, user, mealId)
            // With no meal the emoji is empty, and the title below then ends in a space.
            val mealEmoji = currentMeal?.mealTypeModel?.fetchMealTypeIcon() ?: ""

            // With no meal, calories and carbs default to 0 and proteins and fats to 0.0, so every
            // total reads 0 or 0 g.
            val totalCals = currentMeal?.totalCaloriesWithSelectedMetric ?: 0
            val totalProteins = currentMeal?.totalProteins ?: 0.0
            val totalCarbs = currentMeal?.totalCarbsWithSelectedMetric ?: 0
            val totalFats = currentMeal?.totalFats ?: 0.0
            val mealItems = currentMeal?.fetchMealItems() ?: emptyList()

            // Both branches set all three views: with no items, 2131431750 is the only one shown;
            // otherwise it is hidden and the other two are shown.
            if (mealItems.isEmpty()) {
                views.setViewVisibility(2131429912, View.GONE)
                views.setViewVisibility(2131430654, View.GONE)
                views.setViewVisibility(2131431750, View.VISIBLE)
            } else {
                views.setViewVisibility(2131429912, View.VISIBLE)
                views.setViewVisibility(2131430654, View.VISIBLE)
                views.setViewVisibility(2131431750, View.GONE)
            }

            views.setTextViewText(
                2131431775,
                ctx.getString(2132085810)
            )
            views.setTextViewText(
                2131431747,
                "$mealName $mealEmoji"
            )

            // kcalLabel is passed on as it is, so a missing preferences object or label gives null
            // text, unlike the carbs label, which falls back to C.
            val kcalLabel = user.preferences?.kcalLabel
            views.setTextViewText(
                2131431681,
                kcalLabel
            )
            // Calories go through formatIntWithGrouping; proteins and fats are rounded below, and
            // carbs are printed without rounding.
            views.setTextViewText(
                2131431684,
                totalCals.formatIntWithGrouping()
            )

            views.setTextViewText(
                2131431834,
                ctx.getString(2132086971)
            )
            views.setTextViewText(
                2131431484,
                user.preferences?.carbsLabel ?: "C"
            )

            views.setTextViewText(
                2131431624,
                ctx.getString(2132084375)
            )

            // roundToInt rounds ties toward positive infinity, so 24.5 becomes "25 g", and it
            // throws IllegalArgumentException on NaN.
            views.setTextViewText(
                2131431837,
                "${totalProteins.roundToInt()} g"
            )

            views.setTextViewText(
                2131431490,
                "${totalCarbs} g"
            )

            views.setTextViewText(
                2131431628,
                "${totalFats.roundToInt()} g"
            )
            // Pushes the compact RemoteViews for this widget id; this branch attaches no click
            // PendingIntent.
            val updateWidgetAppWidget = manager.updateAppWidget(appWidgetId, views)
        } else {
            // The default layout serves unknown sizes and widths of 330 or more.
            val defaultStyle = RemoteViews(ctx.packageName, 2131624590)
            val suggestedMeal: MealNotificationModel? = FilterData.calculateMealToSuggest(user, null)

            // The meal choice mirrors the compact branch, including the requirement that the meal
            // list is not empty when no suggested id is available.
            val homeMealId = suggestedMeal?.fetchMealIdByNotificationId()
                ?: (dailyRecord.mealProgress.meals.first().mealTypeModel.id)

            val foundMeal = dailyRecord.mealProgress.meals.firstOrNull { it.mealTypeModel.id == homeMealId }
            val currentMeal: Meal? = foundMeal ?: selectCurrentMeal(dailyRecord.mealProgress.meals)

            // Unlike the compact title, this title carries no emoji.
            val mealName = MealType.fetchMealNameWithSelectedLanguage(ctx, user, homeMealId)

            // An Int when there is a meal, 0.0 otherwise
            val calsTotal: Number = currentMeal?.totalCaloriesWithSelectedMetric ?: 0.0
            val proteinTotal = currentMeal?.totalProteins ?: 0.0
            val carbsTotal = currentMeal?.totalCarbsWithSelectedMetric ?: 0
            val fatTotal = currentMeal?.totalFats ?: 0.0
            val mealItems = currentMeal?.fetchMealItems() ?: emptyList()

            // itemsCount selects one of the six cases of the when below.
            val itemsCount = mealItems.size

            defaultStyle.setTextViewText(2131431774, ctx.getString(2132085810))
            defaultStyle.setTextViewText(2131431746, mealName)

            val calLabel = user.preferences?.kcalLabel
            // Calories and label share one text view; with no meal it shows the 0.0 default
            // followed by the label, and a null label is printed by the template as the text null.
            defaultStyle.setTextViewText(2131431471, "${calsTotal} $calLabel")

            // Protein uses a fixed "P: " prefix, while carbs and fats take one-letter labels from
            // preferences through formatLabel2 with the same ": " and " g" pieces.
            defaultStyle.setTextViewText(2131431840, "P: ${proteinTotal.roundToInt()} g")

            val carbLabel = user.preferences?.carbOneLetterLabel
            defaultStyle.setTextViewText(
                2131431483,
                formatLabel2(carbsTotal, carbLabel, ": ", " g")
            )

            val fatLabel = user.preferences?.fatOneLetterLabel
            // Fats are rounded to Int before formatting; carbs are passed without rounding.
            defaultStyle.setTextViewText(2131431623, formatLabel2(fatTotal.roundToInt(), fatLabel, ": ", " g"))

            // There are four item slots, each with an image, a name and a calories view, and slot
            // n is made visible by the n-th of 2131430016, 2131430018, 2131430017 and 2131430015;
            // each case shows exactly as many of those as it binds slots.
            when (itemsCount) {
                // With no items, only 2131431743 is shown and no slot is bound.
                0 -> {
                    defaultStyle.setViewVisibility(2131429985, View.GONE)
                    defaultStyle.setViewVisibility(2131431743, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430020, View.GONE)
                }
                1 -> {
                    defaultStyle.setViewVisibility(2131429985, View.GONE)
                    defaultStyle.setViewVisibility(2131430020, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131431743, View.GONE)

                    val firstItem = mealItems.first()
                    // Images are bound through the widget instance, which also receives
                    // appWidgetId, while names and calories go through NextMealWidget's calls with
                    // ctx or user.
                    widget.bindItemImage(defaultStyle, 2131429586, firstItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431740, firstItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431815, firstItem, user)

                    defaultStyle.setViewVisibility(2131430016, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430018, View.GONE)
                    defaultStyle.setViewVisibility(2131430017, View.GONE)
                    defaultStyle.setViewVisibility(2131430015, View.GONE)
                }
                2 -> {
                    defaultStyle.setViewVisibility(2131429985, View.GONE)
                    defaultStyle.setViewVisibility(2131430020, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131431743, View.GONE)

                    val firstItem = mealItems.first()
                    // With exactly two items, last() is index 1.
                    val secondItem = mealItems.last()

                    widget.bindItemImage(defaultStyle, 2131429586, firstItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431740, firstItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431815, firstItem, user)

                    widget.bindItemImage(defaultStyle, 2131429588, secondItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431742, secondItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431818, secondItem, user)

                    defaultStyle.setViewVisibility(2131430016, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430018, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430017, View.GONE)
                    defaultStyle.setViewVisibility(2131430015, View.GONE)
                }
                3 -> {
                    defaultStyle.setViewVisibility(2131429985, View.GONE)
                    defaultStyle.setViewVisibility(2131430020, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131431743, View.GONE)

                    val firstItem = mealItems.first()
                    val secondItem = mealItems[1]
                    // With exactly three items, last() is index 2.
                    val thirdItem = mealItems.last()

                    widget.bindItemImage(defaultStyle, 2131429586, firstItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431740, firstItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431815, firstItem, user)

                    widget.bindItemImage(defaultStyle, 2131429588, secondItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431742, secondItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431818, secondItem, user)

                    widget.bindItemImage(defaultStyle, 2131429587, thirdItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431741, thirdItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431817, thirdItem, user)

                    defaultStyle.setViewVisibility(2131430016, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430018, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430017, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430015, View.GONE)
                }
                4 -> {
                    defaultStyle.setViewVisibility(2131429985, View.GONE)
                    defaultStyle.setViewVisibility(2131430020, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131431743, View.GONE)

                    val firstItem = mealItems.first()
                    val secondItem = mealItems[1]
                    val thirdItem = mealItems[2]
                    // With exactly four items, last() is index 3, so all four items fill the slots
                    // in order.
                    val fourthItem = mealItems.last()

                    widget.bindItemImage(defaultStyle, 2131429586, firstItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431740, firstItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431815, firstItem, user)

                    widget.bindItemImage(defaultStyle, 2131429588, secondItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431742, secondItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431818, secondItem, user)

                    widget.bindItemImage(defaultStyle, 2131429587, thirdItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431741, thirdItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431817, thirdItem, user)

                    widget.bindItemImage(defaultStyle, 2131429585, fourthItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431739, fourthItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431816, fourthItem, user)

                    defaultStyle.setViewVisibility(2131430016, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430018, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430017, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430015, View.VISIBLE)
                }
                else -> {
                    // More than four items: show the first three, the last one and the overflow view
                    defaultStyle.setViewVisibility(2131429985, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430020, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131431743, View.GONE)

                    val firstItem = mealItems.first()
                    val secondItem = mealItems[1]
                    val thirdItem = mealItems[2]
                    // Here last() skips the middle items: with six items, indices 0, 1, 2 and 5
                    // are bound and items 3 and 4 are not drawn.
                    val fourthItem = mealItems.last()

                    widget.bindItemImage(defaultStyle, 2131429586, firstItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431740, firstItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431815, firstItem, user)

                    widget.bindItemImage(defaultStyle, 2131429588, secondItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431742, secondItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431818, secondItem, user)

                    widget.bindItemImage(defaultStyle, 2131429587, thirdItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431741, thirdItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431817, thirdItem, user)

                    widget.bindItemImage(defaultStyle, 2131429585, fourthItem, ctx, appWidgetId)
                    NextMealWidget.bindItemName(defaultStyle, 2131431739, fourthItem, ctx)
                    NextMealWidget.bindItemCalories(defaultStyle, 2131431816, fourthItem, user)

                    defaultStyle.setViewVisibility(2131430016, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430018, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430017, View.VISIBLE)
                    defaultStyle.setViewVisibility(2131430015, View.VISIBLE)
                }
            }

            // A tap on 2131430037 opens SplashActivity with the flag value set here.
            val launchArgs = Intent(ctx, SplashActivity::class.java)
            launchArgs.setFlags(268468224)
            // PendingIntent needs an explicit mutability flag on current Android releases.
            val pendingFlags = PendingIntent.FLAG_IMMUTABLE
            // The request code comes from the widget id, so id 42 gives 4201 and each widget gets
            // its own PendingIntent rather than sharing one with the same intent.
            val pendingIntent = PendingIntent.getActivity(ctx, appWidgetId * 100 + 1, launchArgs, pendingFlags)
            defaultStyle.setOnClickPendingIntent(2131430037, pendingIntent)

            // Applies the full default layout, replacing the previous content shown for this
            // widget id.
            manager.updateAppWidget(appWidgetId, defaultStyle)
        }
    }
}
