package com.facebook.appevents

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import androidx.datastore.preferences.core.Preferences
import kotlin.reflect.KClass
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel
import nutrition.model.NutritionScoreDetailFoodQuality
import kotlin.math.roundToInt

/**
 * The day's meal-list helpers that the plan and meal-plan code calls under this name (the app's
 * own, kept in this package by its imports).
 */
object CollectionConverter {

    /** The meals as a new list, in the same order. */
    @JvmStatic
    fun toArrayList(meals: Collection<Meal>): ArrayList<Meal> = ArrayList(meals)

    /** The meals as a read-only list, in the same order. */
    @JvmStatic
    fun toMealList(meals: Collection<Meal>): List<Meal> = meals.toList()

    /** Every item of every meal, meal by meal in list order (each meal's [Meal.fetchMealItems] order). */
    @JvmStatic
    fun flattenMealItems(meals: Collection<Meal>): ArrayList<MealItem> =
        meals.flatMapTo(ArrayList()) { it.fetchMealItems() }

    /** The first meal of the given kind (breakfast, lunch ... each is its own class), or null. */
    @JvmStatic
    fun getMeal(meals: Collection<Meal>, type: KClass<out Meal>): Meal? =
        meals.firstOrNull { it::class == type }

    /**
     * The day's food-quality breakdown ([NutritionScoreDetailFoodQuality]) in the compiled
     * (target, composer, changed) form that app.compose3.LambdaDispatcher recomposes it by: its
     * [NutritionScoreDetailFoodQuality.title] message, then one row per processing level (the
     * [ProcessingLevel] name and colour) with its share of the day as a percentage and a bar.
     * Guess: layout; the food lists themselves are not listed here.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun FoodQualitySection(quality: NutritionScoreDetailFoodQuality, composer: Composer, changed: Int) =
        (@Composable {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                if (quality.title.isNotEmpty()) Text(quality.title, modifier = Modifier.padding(bottom = 8.dp))
                listOf(
                    ProcessingLevel.UNPROCESSED to quality.unprocessedFoodRatio,
                    ProcessingLevel.PROCESSED to quality.processedFoodsRatio,
                    ProcessingLevel.ULTRA_PROCESSED to quality.ultraProcessedFoodRatio,
                    ProcessingLevel.SUPPLEMENTS to quality.suplementsFoodsRatio,
                ).forEach { (level, ratio) ->
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                        Text(stringResource(level.proceesingName), modifier = Modifier.weight(1f))
                        Text("${(ratio * 100).roundToInt()}%")
                    }
                    LinearProgressIndicator(
                        progress = { ratio.coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp).height(6.dp),
                        color = colorResource(level.color),
                    )
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * The stored value under [key], or [default] when the preferences hold none (the banner values'
     * eviction in app.swipe.SwitchLambda reads its count, last value and value sets this way).
     */
    @JvmStatic
    fun getOrDefault(preferences: Preferences, key: Preferences.Key<*>, default: Any): Any =
        preferences[key] ?: default
}

/** [CollectionConverter.toArrayList] as an extension. */
fun Collection<Meal>.toMealArrayList(): ArrayList<Meal> = CollectionConverter.toArrayList(this)

/** [CollectionConverter.getMeal] as an extension. */
fun Collection<Meal>.findMealOfType(type: KClass<out Meal>): Meal? = CollectionConverter.getMeal(this, type)
