package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.WidgetUpdater2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import app.util.UnitConverter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.widget.update.FetchRecipeUrlUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The next-meal widget: the meal to eat next with its calories, macros and up to four items.
 * The layout and the item rows are filled by NextMealWidgetUpdateCoroutine (through
 * WidgetUpdater2), which calls back into the binders here.
 */
@AndroidEntryPoint
class NextMealWidget : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository2
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // One IO coroutine per id, so each widget is redrawn on its own.
        for (appWidgetId in appWidgetIds) {
            CoroutineScope(Dispatchers.IO).launch {
                WidgetUpdater2(context, this@NextMealWidget, appWidgetManager.getAppWidgetOptions(appWidgetId), appWidgetManager, appWidgetId).update()
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // The new size decides between the compact and the full layout.
        CoroutineScope(Dispatchers.IO).launch {
            WidgetUpdater2(context, this@NextMealWidget, newOptions, appWidgetManager, appWidgetId).update()
        }
    }

    /** Shows the item's picture slot; items have no picture of their own here, so the placeholder. */
    fun bindItemImage(views: RemoteViews, viewId: Int, item: MealItem, context: Context, appWidgetId: Int) {
        views.setImageViewResource(viewId, R.drawable.widget_meal_item_placeholder)
    }

    companion object {
        /** Asks every placed next-meal widget to redraw. */
        fun updateWidget(context: Context) = requestUpdate(context, NextMealWidget::class.java)

        /** The item's name as the diary shows it (quick items validate theirs). */
        fun bindItemName(views: RemoteViews, viewId: Int, item: MealItem, context: Context) {
            val name = if (item is QuickItem) item.nameWithValidations(context) else item.name
            views.setTextViewText(viewId, name)
        }

        /** The item's energy in the user's unit, e.g. "250 kcal". */
        fun bindItemCalories(views: RemoteViews, viewId: Int, item: MealItem, user: User) {
            val calories = itemNutrition(item)?.calories ?: 0.0
            views.setTextViewText(viewId, "${energyInUserUnit(calories, user).roundToInt()} ${user.preferences?.kcalLabel ?: "kcal"}")
        }

        /** The item's nutrition label, or null for an item that has none. */
        fun itemNutrition(item: MealItem): NutritionLabel? = when (item) {
            is RegularItem -> item.fetchNutritionLabelCalculated()
            is QuickItem -> item.fetchNutritionalLabel()
            else -> null
        }

        /** Kilocalories, or kilojoules when the user chose them. */
        fun energyInUserUnit(calories: Double, user: User): Double =
            if (user.isKJ()) UnitConverter.caloriesToKilojoules(calories) else calories

        /**
         * Sends APPWIDGET_UPDATE to the given provider for all of its placed widgets, as the menu
         * does; nothing is sent when none is placed.
         */
        fun requestUpdate(context: Context, provider: Class<out AppWidgetProvider>) {
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider))
            if (ids.isEmpty()) return
            val intent = Intent(context, provider).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            context.sendBroadcast(intent)
        }
    }

    /** The recipe picture lookup that RecipeImageCoroutine uses for a recipe item's image. */
    @Inject
    lateinit var fetchRecipeUrlUseCase: FetchRecipeUrlUseCase
}
