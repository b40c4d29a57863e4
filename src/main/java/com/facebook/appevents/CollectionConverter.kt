package com.facebook.appevents

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import androidx.datastore.preferences.core.Preferences
import kotlin.reflect.KClass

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
