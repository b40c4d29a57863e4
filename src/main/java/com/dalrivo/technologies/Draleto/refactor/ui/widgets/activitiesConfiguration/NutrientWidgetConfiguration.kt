package com.dalrivo.technologies.Draleto.refactor.ui.widgets.activitiesConfiguration

import android.appwidget.AppWidgetManager
import androidx.activity.ComponentActivity

/**
 * The configuration screen of the nutrient progress widget, which the launcher opens when the widget
 * is placed; the nutrient picked there is saved for [appWidgetId] by LambdaDispatcher kind 19, which
 * then asks NutrientProgressWidgetAndroid to redraw, sets the result and finishes.
 */
class NutrientWidgetConfiguration : ComponentActivity() {

    /** The id of the widget being placed, as the launcher's configure intent carries it. */
    val appWidgetId: Int
        get() = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
}
