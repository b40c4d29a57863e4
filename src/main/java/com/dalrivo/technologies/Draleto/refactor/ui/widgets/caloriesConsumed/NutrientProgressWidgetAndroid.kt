package com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed

import android.content.Context
import app.widgets.MacroType
import nutrientkeys.nutrientKey

/**
 * The nutrient progress widget: the consumed-calories ring for the nutrient that the user picked
 * when placing it (NutrientWidgetConfiguration saves it as "nutrient_<id>" in "widget_prefs").
 */
class NutrientProgressWidgetAndroid : CaloriesConsumedCaloriesWidgetAndroid() {

    /** The saved choice of this widget, calories until one is saved. */
    override fun getNutrientKey(appWidgetId: Int, context: Context): String =
        context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE)
            .getString("nutrient_$appWidgetId", null) ?: nutrientKey(MacroType.CALORIES)

    companion object {
        /** Asks every placed nutrient progress widget to redraw. */
        fun updateWidget(context: Context) =
            NextMealWidget.requestUpdate(context, NutrientProgressWidgetAndroid::class.java)
    }
}
