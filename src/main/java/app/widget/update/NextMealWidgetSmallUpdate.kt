/*
 * Builds and pushes the RemoteViews for one home-screen widget instance, showing one meal from the
 * day's record. update() gets a localized context from the stored APP_LANGUAGE preference and
 * reads the widget's size options. It then picks one of two layouts: a macro summary when the
 * reported width is under 330, or a layout with up to four meal item rows otherwise. Both paths
 * choose the meal the same way, fill in text and visibility, attach a tap intent that opens
 * SplashActivity, and finish with updateAppWidget. Each call rebuilds the whole view from the
 * constructor inputs, so update() can be called again at any time.
 */
package app.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.notifications4.createLocaleContextCopy
import app.notifications4.formatIntWithGrouping
import app.notifications4.selectCurrentMeal
import preferences.getAppPreferences
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidgetSmall
import kotlin.math.roundToInt

/**
 * Read-only inputs for a single update of one widget. options may be null, in which case update()
 * fetches them for widgetId. widgetSmall is the instance used for item images, while item names
 * and macros go through NextMealWidgetSmall's own functions.
 */
class NextMealWidgetSmallUpdate(
    private val context: Context,
    private val options: Bundle?,
    private val appWidgetManager: AppWidgetManager,
    private val widgetId: Int,
    private val widgetSmall: NextMealWidgetSmall,
    private val dailyRecord: DailyRecord,
    private val user: User
) {
    /**
     * Runs on the calling thread and ends with exactly one updateAppWidget call for widgetId, made
     * from whichever branch the size check selects.
     */
    fun update() {
        val sharedPreferences = context.getAppPreferences()
        val gson = Gson()
        // getString can return null, so the elvis operator makes sure the locale helper always
        // receives a non-null String.
        val lang = sharedPreferences.getString("APP_LANGUAGE", "") ?: ""
        // Every label string and the RemoteViews package name below come from this context, not
        // from the original one, so the widget text follows the stored language.
        val localizedContext = context.createLocaleContextCopy(lang)
        // Options passed in by the caller take precedence; only when they are null are the
        // manager's current options for this widget used.
        val mOptions = options ?: appWidgetManager.getAppWidgetOptions(widgetId)
        with(NextMealWidgetSmall) {

            // getInt returns 0 when a key is absent. Both values are read from the MAX_WIDTH and
            // MAX_HEIGHT keys, whatever the local names say.
            val minWidth = mOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
            // Example: 250 by 110 takes the first branch. 400 by 110 takes the second, and so does
            // a zero in either dimension, because the first branch needs both values non-zero.
            val minHeight = mOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

            // Widgets narrower than 330 dp get the summary layout, all others the meal item list
            if (minWidth != 0 && minHeight != 0 && minWidth < 330f) {
                // Summary layout: the meal title, the kcal total and the three macro totals, with
                // no per-item rows.
                val views = RemoteViews(localizedContext.packageName, R.layout.next_meal_widget)
                val mealToSuggest = FilterData.calculateMealToSuggest(user , null)
                // If there is no suggestion or no id from it, this falls back to the first meal's
                // type id. first() throws on an empty list, so mealProgress.meals must not be
                // empty in that case.
                val idMealToSuggest = mealToSuggest?.fetchMealIdByNotificationId() ?: dailyRecord.mealProgress.meals.first().mealTypeModel.id
                // The meal whose type id matches the chosen id wins. Otherwise the result of
                // selectCurrentMeal() is used, which may be null, hence the safe calls that
                // follow.
                val selectedMeal = dailyRecord.mealProgress.meals.firstOrNull { it.mealTypeModel.id == idMealToSuggest} ?: dailyRecord.mealProgress.meals.selectCurrentMeal()

                // The title name comes from idMealToSuggest, not from selectedMeal. If the
                // fallback meal is used, the name and the numbers can belong to different meals.
                val mealName = MealType.fetchMealNameWithSelectedLanguage(localizedContext, user, idMealToSuggest)
                // orEmpty() keeps the title from containing the word "null" when there is no meal
                // or no icon.
                val rawIcon = selectedMeal?.mealTypeModel?.fetchMealTypeIcon().orEmpty()

                // With no selected meal, every total falls back to zero, so the layout still shows
                // numbers rather than blanks.
                val rawKcal = selectedMeal?.totalCaloriesWithSelectedMetric ?: 0
                val rawProtein = selectedMeal?.totalProteins ?: 0.0
                val rawCarbs = selectedMeal?.totalCarbsWithSelectedMetric ?: 0
                val rawFat = selectedMeal?.totalFats ?: 0.0

                val selectedItems = selectedMeal?.fetchMealItems() ?: emptyList()
                // RemoteViews replaces the whole widget view on each update, so both outcomes set
                // all three visibilities explicitly. An empty meal shows only the generate prompt;
                // a meal with items shows the summary instead.
                if (selectedItems.isEmpty()) {
                    views.setViewVisibility(R.id.widget_options_ia_meal, View.GONE)
                    views.setViewVisibility(R.id.widget_options_meal_summary, View.GONE)
                    views.setViewVisibility(R.id.widget_text_view_options_generate_meal, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.widget_options_ia_meal, View.VISIBLE)
                    views.setViewVisibility(R.id.widget_options_meal_summary, View.VISIBLE)
                    views.setViewVisibility(R.id.widget_text_view_options_generate_meal, View.GONE)
                }
                views.setTextViewText(R.id.widget_text_view_options_append_title, localizedContext.getString(R.string.append))
                views.setTextViewText(R.id.widget_text_view_options_title_meal_name, "$mealName $rawIcon")
                // Can be null when user.preferences is null; the kcal label is then set to null
                // text.
                val kcalLabel = user.preferences?.kcalLabel
                views.setTextViewText(R.id.widget_text_view_options_kcal_label, kcalLabel)
                views.setTextViewText(R.id.widget_text_view_options_kcals, formatIntWithGrouping(rawKcal))
                views.setTextViewText(R.id.widget_text_view_options_proteins_title, localizedContext.getString(R.string.proteins))
                // Falls back to "C" when preferences or carbsLabel is null.
                views.setTextViewText(R.id.widget_text_view_options_carbs_label, user.preferences?.carbsLabel ?: "C")
                views.setTextViewText(R.id.widget_text_view_options_fats_title, localizedContext.getString(R.string.fats))
                // roundToInt rounds halves upward, e.g. 12.5 g shows as 13 g and 12.4 g as 12 g.
                views.setTextViewText(R.id.widget_text_view_options_proteins_quantity, "${rawProtein.roundToInt()} g")
                // Carbs are printed as they are, with no rounding, unlike protein and fat.
                views.setTextViewText(R.id.widget_text_view_options_carbs_qtd,"$rawCarbs g")
                views.setTextViewText(R.id.widget_text_view_options_fats_quantity, "${rawFat.roundToInt()} g")

                val buttonReplaceIntent = Intent(localizedContext, SplashActivity::class.java).apply {
                    // NEW_TASK is needed to start an activity from a widget click outside an
                    // activity. CLEAR_TASK makes SplashActivity the root of a fresh task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // The request code widgetId * 100 + 2 keeps this PendingIntent apart from the +1
                // one in the other layout and from those of other widgets. For example, widget 7
                // uses 702 here and 701 there.
                val replaceMealPendingIntent = PendingIntent.getActivity(
                    localizedContext,
                    widgetId * 100 + 2,
                    buttonReplaceIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
                // Only the root view with this id is clickable; tapping it opens SplashActivity.
                views.setOnClickPendingIntent(R.id.widget_root_options_ia_meal, replaceMealPendingIntent)
                // Replaces the widget's entire previous view with this one.
                appWidgetManager.updateAppWidget(widgetId, views)
            } else {
                // Item layout: title, totals with inline labels, and up to four item rows filled
                // from the meal's item list.
                val views = RemoteViews(localizedContext.packageName, R.layout.next_meal_widget_small)
                // Meal choice repeats the summary branch exactly, with the same rule that meals
                // must not be empty when the fallback is used.
                val mealToSuggest = FilterData.calculateMealToSuggest(user , null)
                val idMealToSuggest = mealToSuggest?.fetchMealIdByNotificationId() ?: dailyRecord.mealProgress.meals.first().mealTypeModel.id
                val selectedMeal = dailyRecord.mealProgress.meals.firstOrNull { it.mealTypeModel.id == idMealToSuggest} ?: dailyRecord.mealProgress.meals.selectCurrentMeal()

                val mealName = MealType.fetchMealNameWithSelectedLanguage(localizedContext, user, idMealToSuggest)
                // The fallback here is 0.0 rather than the 0 used in the summary branch.
                val rawKcal = selectedMeal?.totalCaloriesWithSelectedMetric ?: 0.0
                val rawProtein = selectedMeal?.totalProteins ?: 0.0
                val rawCarbs = selectedMeal?.totalCarbsWithSelectedMetric ?: 0
                val rawFat = selectedMeal?.totalFats ?: 0.0
                val selectedItems = selectedMeal?.fetchMealItems() ?: emptyList()

                val size = selectedItems.size

                views.setTextViewText(R.id.widget_text_view_options_append, localizedContext.getString(R.string.append))
                views.setTextViewText(R.id.widget_text_view_meal_name, mealName)
                // A string template prints a null as "null", so a missing preferences object shows
                // "null" after the kcal value. The value itself is printed with no grouping,
                // unlike the formatIntWithGrouping call in the other layout.
                views.setTextViewText(R.id.widget_text_view_options_kcals_with_label, "${rawKcal} ${user.preferences?.kcalLabel}")
                views.setTextViewText(R.id.widget_text_view_options_protein_quantity, "P: ${rawProtein.roundToInt()} g")
                // The carb and fat labels come from the user's one-letter preferences, while the
                // protein label is fixed as "P".
                views.setTextViewText(R.id.widget_text_view_options_carbs_quantity, "${user.preferences?.carbOneLetterLabel}: $rawCarbs g")
                views.setTextViewText(R.id.widget_text_view_options_fat_quantity, "${user.preferences?.fatOneLetterLabel}: ${rawFat.roundToInt()} g")

                // The item count decides how many of the four rows are shown. Each case sets all
                // three section visibilities and all four row visibilities, so no state from an
                // earlier update is left behind.
                when (size) {
                    // No items: both the item name and macro sections are hidden, and only the
                    // generate prompt is shown.
                    0 -> {
                        views.setViewVisibility(R.id.widget_meal_item_food_name, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_food_macro_container, View.GONE)
                        views.setViewVisibility(R.id.widget_options_generate_constraint, View.VISIBLE)
                    }
                    1 -> {
                        views.setViewVisibility(R.id.widget_meal_item_food_name, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_food_macro_container, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_options_generate_constraint, View.GONE)

                        val item = selectedItems.first()
                        // Images go through the widgetSmall instance with widgetId passed in.
                        // Names and macros use the NextMealWidgetSmall functions with
                        // localizedContext and user.
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_1, item, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_1_name, item, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_1_macro_quantity, item, user)

                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_1, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_2, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_3, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_4, View.GONE)
                    }
                    2 -> {
                        views.setViewVisibility(R.id.widget_meal_item_food_name, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_food_macro_container, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_options_generate_constraint, View.GONE)

                        val item1 = selectedItems.first()
                        // With exactly two items, last() is the same element as index 1.
                        val item2 = selectedItems.last()
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_1, item1, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_1_name, item1, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_1_macro_quantity, item1, user)
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_2, item2, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_2_name, item2, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_2_macro_quantity, item2, user)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_1, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_2, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_3, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_4, View.GONE)
                    }
                    3 -> {
                        views.setViewVisibility(R.id.widget_meal_item_food_name, View.GONE)
                        views.setViewVisibility(R.id.widget_meal_item_food_macro_container, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_options_generate_constraint, View.GONE)

                        // With three items, the rows show indices 0, 1 and 2 in order.
                        val item1 = selectedItems.first()
                        val item2 = selectedItems[1]
                        val item3 = selectedItems.last()
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_1, item1, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_1_name, item1, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_1_macro_quantity, item1, user)

                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_2, item2, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_2_name, item2, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_2_macro_quantity, item2, user)

                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_3, item3, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_3_name, item3, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_3_macro_quantity, item3, user)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_1, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_2, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_3, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_4, View.GONE)
                    }
                    else -> {

                        // Shown only when there are more than four items
                        views.setViewVisibility(R.id.widget_meal_item_food_name, if (size == 4) View.GONE else View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_food_macro_container, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_options_generate_constraint, View.GONE)

                        // Reached for four or more items; only four rows exist, so only four items
                        // are bound.
                        val item1 = selectedItems.first()
                        val item2 = selectedItems[1]
                        val item3 = selectedItems[2]
                        // last() is index 3 only when there are exactly four items. With six
                        // items, row four shows the sixth item and items five and six in between
                        // are skipped.
                        val item4 = selectedItems.last()

                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_1, item1, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_1_name, item1, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_1_macro_quantity, item1, user)
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_2, item2, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_2_name, item2, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_2_macro_quantity, item2, user)
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_3, item3, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_3_name, item3, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_3_macro_quantity, item3, user)
                        widgetSmall.setMealItemImage(views, R.id.widget_image_view_option_meal_item_4, item4, localizedContext , widgetId)
                        NextMealWidgetSmall.setMealItemName(views, R.id.widget_text_view_option_meal_item_4_name, item4, localizedContext)
                        NextMealWidgetSmall.setMealItemMacros(views, R.id.widget_text_view_option_meal_item_4_macro_quantity, item4, user)
                        // All four rows are visible in this case.
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_1, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_2, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_3, View.VISIBLE)
                        views.setViewVisibility(R.id.widget_meal_item_name_macros_quantities_vertical_4, View.VISIBLE)
                    }
                }

                // The tap target is the same SplashActivity intent with the same flags as in the
                // summary branch.
                val buttonReplaceIntent = Intent(localizedContext, SplashActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                // Uses request code +1 where the summary layout uses +2. FLAG_IMMUTABLE means the
                // launcher cannot alter the intent.
                val buttonReplacePendingIntent = PendingIntent.getActivity(localizedContext, widgetId * 100 + 1, buttonReplaceIntent, PendingIntent.FLAG_IMMUTABLE)
                views.setOnClickPendingIntent(R.id.widget_root_options_ia_meal, buttonReplacePendingIntent)
                // Sends the finished item layout for this widget id, replacing whatever layout the
                // widget showed before.
                appWidgetManager.updateAppWidget(widgetId, views)
            }

        }
    }
}
