package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import widgetbase.BaseWidgetProvider
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.widget.update.UpdateWidgetSuspend
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.widget.update.FetchRecipeUrlUseCase
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The small next-meal widget. UpdateWidgetSuspend loads the user and the day's record and
 * NextMealWidgetSmallUpdate fills the layout through the setters here.
 */
@AndroidEntryPoint
class NextMealWidgetSmall : BaseWidgetProvider() {
    @Inject
    lateinit var dailyRecordRepository: DailyRecordRepository2
    @Inject
    lateinit var userRepository: UserRepository2

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            CoroutineScope(Dispatchers.IO).launch(block = UpdateWidgetSuspend(context, this, options, appWidgetManager, appWidgetId))
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CoroutineScope(Dispatchers.IO).launch(block = UpdateWidgetSuspend(context, this, newOptions, appWidgetManager, appWidgetId))
    }

    /** The item's picture slot: the placeholder, as items carry no picture here. */
    fun setMealItemImage(views: RemoteViews, viewId: Int, item: MealItem, context: Context, appWidgetId: Int) {
        views.setImageViewResource(viewId, R.drawable.widget_meal_item_placeholder)
    }

    companion object {
        /** Asks every placed small next-meal widget to redraw. */
        fun updateWidget(context: Context) = NextMealWidget.requestUpdate(context, NextMealWidgetSmall::class.java)

        fun setMealItemName(views: RemoteViews, viewId: Int, item: MealItem, context: Context) =
            NextMealWidget.bindItemName(views, viewId, item, context)

        /** Energy and macros of one item on one line, e.g. "250 kcal · P 10 g · C 30 g · F 5 g". */
        fun setMealItemMacros(views: RemoteViews, viewId: Int, item: MealItem, user: User) {
            val label = NextMealWidget.itemNutrition(item)
            val energy = NextMealWidget.energyInUserUnit(label?.calories ?: 0.0, user).roundToInt()
            val carbLetter = user.preferences?.carbOneLetterLabel ?: "C"
            val fatLetter = user.preferences?.fatOneLetterLabel ?: "F"
            val text = "$energy ${user.preferences?.kcalLabel ?: "kcal"} · " +
                "P ${(label?.proteins ?: 0.0).roundToInt()} g · " +
                "$carbLetter ${(label?.carbs ?: 0.0).roundToInt()} g · " +
                "$fatLetter ${(label?.fats ?: 0.0).roundToInt()} g"
            views.setTextViewText(viewId, text)
        }
    }

    /** The recipe picture lookup that RecipeImageLoader uses for a recipe item's image. */
    @Inject
    lateinit var fetchRecipeUrlUseCase: FetchRecipeUrlUseCase
}
