/*
 * Models a recipe search filter made of a time limit, a calorie range and a list of tags, and
 * converts it between three shapes: the localized tag list shown in a sectioned picker, the fixed
 * request keys sent for a search, and a stored key/value map read back into a filter. The
 * companion picks one meal to suggest. It tries a caller-given type first, then the user's enabled
 * meals with today's notification times, and finally the current hour. That one choice drives the
 * default meal tag, the header title, the labels and the calorie window. The calorie window is the
 * suggested meal's target from the daily record times 0.75 and 1.25. Tags are matched by their
 * localized itemName, so the names built in initTagList, fetchRecipeTagsByDefault and
 * addRecipeTags must equal the strings the fetch*SelectedToRequest methods compare against for the
 * same Context.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.util.UnitConverter
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.mealProportionsEnabled
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidAfternoon
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.complementaryMeal.MidMorning
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Breakfast
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Dinner
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Lunch
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import app.notifications4.deepCopy
import app.notifications4.NotificationUtils.getStringResource as stringResource
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import android.content.Context
import android.util.Log

/**
 * Serializable filter whose identity, as equals and hashCode define it, is the three constructor
 * properties. The properties are open var, so subclasses may override them and callers may replace
 * them after construction. Java serialization of an instance also writes recipeTags and every
 * element in it.
 */
open class FilterData(open var timeDuration: Int, open var rangeCalories: Pair<Int, Int>, open var recipeTags: ArrayList<RecipeTagsForRecycler>): Serializable {

    /**
     * Set only by filterDataFactory in this file and left out of equals, hashCode and toString, so
     * two filters that differ only in these two values compare equal and print alike; both start
     * at 0.
     */
    private var lowerCalories: Int? = 0
    private var upperCalories: Int? = 0

    /**
     * Counts the tags plus two: five tags give 7, and an empty list gives 2.
     */
    fun totalItems(): Int{
        return recipeTags.size +2
    }

    /**
     * Turns a calorie pair into display strings in the user's energy unit. Only the unit string
     * "kj" triggers conversion, with each bound passed through UnitConverter.caloriesToKilojoules
     * and rounded to the nearest whole number. Any other unit value returns the input numbers
     * unchanged as text. Throws a NullPointerException when user.preferences is null.
     */
    private fun convertLowerAndUpperCaloriesToKg(user: User, lowerCalories: Int, upperCalories:Int): Pair<String,String>{
        val unit = user.preferences!!.metricPreferences.energyUnit
        var lowerBound =  lowerCalories
        var upperBound = upperCalories
        when(unit){
            "kj"-> {
                lowerBound = UnitConverter.caloriesToKilojoules(lowerCalories).roundToInt()
                upperBound = UnitConverter.caloriesToKilojoules(upperCalories).roundToInt()
            }
        }
        return Pair(lowerBound.toString(), upperBound.toString())
    }

    fun fetchAttributesSelectedToRequest(context: Context): List<RecipeTagsForRecycler> {
        // A tag survives only if it is enabled and its localized name appears in the attribute
        // list that fetchAttributes returns for this Context. The renaming below acts on the
        // objects produced by deepCopy and then copy, not directly on the elements of recipeTags.
        val attributesSelected = recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchAttributes(context).contains(it.itemName)
        }.map { it.copy() }
        // Replaces each surviving localized attribute name with its request key; a name that
        // matches none of the branches keeps its localized text.
        attributesSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                // Two different localized strings both become the key lowCalorie, so either tag
                // sends the same attribute.
                stringResource(R.string.low_calorie_recipe_xml, context),
                stringResource(R.string.low_in_calories_xml, context) -> recipeTag.itemName = "lowCalorie"
                stringResource(R.string.low_in_carbs_xml, context) -> recipeTag.itemName = "lowInCarbs"
                stringResource(R.string.keto_xml, context) -> recipeTag.itemName = "keto"
                stringResource(R.string.low_in_fat_xml, context) -> recipeTag.itemName = "lowInFat"
                stringResource(R.string.low_in_sodium_xml, context) -> recipeTag.itemName = "lowInSodium"
                stringResource(R.string.low_in_sugares_xml, context) -> recipeTag.itemName = "lowInSugars"
                stringResource(R.string.high_in_protein_xml, context) -> recipeTag.itemName = "highInProtein"
                stringResource(R.string.high_in_fiber_xml, context) -> recipeTag.itemName = "highInFiber"
            }
        }
        return attributesSelected
    }

    fun fetchFlavorSelectedToRequest(context: Context): List<RecipeTagsForRecycler> {
        // Same filter-and-rename pattern for flavors, using fetchFlavors as the allowed list. No
        // extra copy() follows the filter here, so renaming acts on the objects deepCopy returned.
        val flavorsSelected = recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchFlavors(context).contains(it.itemName)
        }
        // Sweet, salty and spicy names become request keys; anything else keeps its localized
        // name.
        flavorsSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                stringResource(R.string.sweet_xml, context) -> recipeTag.itemName = "sweet"
                stringResource(R.string.salty_xml, context) -> recipeTag.itemName = "salty"
                stringResource(R.string.spicy_xml, context) -> recipeTag.itemName = "spicy"
            }
        }
        return flavorsSelected
    }

    /**
     * Builds the header title and three chips for the suggested meal: the meal's localized name,
     * its calorie window in the user's unit, and a time limit. A branch is taken only when the
     * suggested uid matches and g_2.j0 returns non-null for that meal class in the daily record's
     * meals.
     */
    fun fetchLabelsDefault(user: User, dailyRecord: DailyRecord, context: Context): Pair<String, List<String>> {
        val labels = ArrayList<String>()
        // No custom type is passed, so the suggestion depends on notification times or the current
        // hour at the moment of the call.
        val mealNotification = calculateMealToSuggest(user)
        val title = when {
            // The same g_2.j0 call is made here as a guard and again inside the branch with !!.
            mealNotification?.uid == "BREAKFAST" && g_2.j0(dailyRecord.mealProgress.meals, Breakfast::class) != null -> {
                val mealTitle = "${stringResource(R.string.breakfast_recipe_xml, context)} ${context.getString(R.string.recipes)}"
                val meal = g_2.j0(dailyRecord.mealProgress.meals, Breakfast::class)!!
                // The window comes from the meal target and is truncated by toInt. A target of 650
                // gives 487 (650 × 0.75 = 487.5) and 812 (650 × 1.25 = 812.5), and both are then
                // converted to kilojoules when the unit is "kj".
                val (lowerBound, upperBound) = convertLowerAndUpperCaloriesToKg(user, (meal.targetCalories * LOWER_LIMIT_CALORIES_FILTER).toInt(), (meal.targetCalories * UPPER_LIMIT_CALORIES_FILTER).toInt())
                labels.add(stringResource(R.string.breakfast_recipe_xml, context))
                // The unit suffix comes from fetchUnitOfCalorieToShow, separately from the
                // conversion step; user.preferences must also be non-null here.
                labels.add("$lowerBound - $upperBound ${user.preferences!!.metricPreferences.fetchUnitOfCalorieToShow()}")
                labels.add("< 30 min")
                mealTitle
            }
            mealNotification?.uid == "MIDMORNING" && g_2.j0(dailyRecord.mealProgress.meals, MidMorning::class) != null -> {
                val mealTitle = "${stringResource(R.string.mid_morning_recipe_xml, context)} ${context.getString(R.string.recipes)}"
                val meal = g_2.j0(dailyRecord.mealProgress.meals, MidMorning::class)!!
                val (lowerBound, upperBound) = convertLowerAndUpperCaloriesToKg(user, (meal.targetCalories * LOWER_LIMIT_CALORIES_FILTER).toInt(), (meal.targetCalories * UPPER_LIMIT_CALORIES_FILTER).toInt())
                labels.add(stringResource(R.string.mid_morning_recipe_xml, context))
                labels.add("$lowerBound - $upperBound ${user.preferences!!.metricPreferences.fetchUnitOfCalorieToShow()}")
                labels.add("< 30 min")
                mealTitle
            }
            mealNotification?.uid == "LUNCH" && g_2.j0(dailyRecord.mealProgress.meals, Lunch::class) != null -> {
                val mealTitle = "${stringResource(R.string.lunch_recipe_xml, context)} ${context.getString(R.string.recipes)}"
                val meal = g_2.j0(dailyRecord.mealProgress.meals, Lunch::class)!!
                val (lowerBound, upperBound) = convertLowerAndUpperCaloriesToKg(user, (meal.targetCalories * LOWER_LIMIT_CALORIES_FILTER).toInt(), (meal.targetCalories * UPPER_LIMIT_CALORIES_FILTER).toInt())
                labels.add(stringResource(R.string.lunch_recipe_xml, context))
                labels.add("$lowerBound - $upperBound ${user.preferences!!.metricPreferences.fetchUnitOfCalorieToShow()}")
                // Lunch is the only meal given a 45-minute chip; the other four use 30.
                labels.add("< 45 min")
                mealTitle
            }
            mealNotification?.uid == "MIDAFTERNOON" && g_2.j0(dailyRecord.mealProgress.meals, MidAfternoon::class) != null -> {
                val mealTitle = "${stringResource(R.string.mid_afternoon_recipe_xml, context)} ${context.getString(R.string.recipes)}"
                val meal = g_2.j0(dailyRecord.mealProgress.meals, MidAfternoon::class)!!
                val (lowerBound, upperBound) = convertLowerAndUpperCaloriesToKg(user, (meal.targetCalories * LOWER_LIMIT_CALORIES_FILTER).toInt(), (meal.targetCalories * UPPER_LIMIT_CALORIES_FILTER).toInt())
                labels.add(stringResource(R.string.mid_afternoon_recipe_xml, context))
                labels.add("$lowerBound - $upperBound ${user.preferences!!.metricPreferences.fetchUnitOfCalorieToShow()}")
                labels.add("< 30 min")
                mealTitle
            }
            mealNotification?.uid == "DINNER" && g_2.j0(dailyRecord.mealProgress.meals, Dinner::class) != null -> {
                val mealTitle = "${stringResource(R.string.dinner_recipe_xml, context)} ${context.getString(R.string.recipes)}"
                val meal = g_2.j0(dailyRecord.mealProgress.meals, Dinner::class)!!
                val (lowerBound, upperBound) = convertLowerAndUpperCaloriesToKg(user, (meal.targetCalories * LOWER_LIMIT_CALORIES_FILTER).toInt(), (meal.targetCalories * UPPER_LIMIT_CALORIES_FILTER).toInt())
                labels.add(stringResource(R.string.dinner_recipe_xml, context))
                labels.add("$lowerBound - $upperBound ${user.preferences!!.metricPreferences.fetchUnitOfCalorieToShow()}")
                labels.add("< 30 min")
                mealTitle
            }
            else -> ""
        }
        // When no branch applied, the title is an empty string and the label list is empty, so
        // callers must handle both.
        return Pair(title, labels)
    }

    /**
     * Returns request keys for enabled meal tags whose localized name is in fetchMeals' list. The
     * two fetchMealNameWithSelectedLanguage calls, with 1 and 3, run before any meal name is
     * compared, and their results are discarded. The same pair precedes meal-name work in several
     * methods here.
     */
    fun fetchMealsSelectedToRequest(context: Context, user: User): List<RecipeTagsForRecycler> {
        MealType.fetchMealNameWithSelectedLanguage(context, user,1)
        MealType.fetchMealNameWithSelectedLanguage(context, user,3)
        val mealsSelected = recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchMeals(context).contains(it.itemName)
        }.map { it.copy() }
        // Pre- and post-workout tags are translated too, unlike in
        // fetchNumberOfMealsSelectedInFilter, which counts only the five main meals.
        mealsSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                stringResource(R.string.breakfast_recipe_xml, context) -> recipeTag.itemName = "breakfast"
                stringResource(R.string.lunch_recipe_xml, context) -> recipeTag.itemName = "lunch"
                stringResource(R.string.mid_morning_recipe_xml, context) -> recipeTag.itemName = "midMorning"
                stringResource(R.string.mid_afternoon_recipe_xml, context) -> recipeTag.itemName = "midAfternoon"
                stringResource(R.string.dinner_recipe_xml, context) -> recipeTag.itemName = "dinner"
                stringResource(R.string.pre_workout_recipe_xml, context) -> recipeTag.itemName = "preWorkout"
                stringResource(R.string.post_workout_recipe_xml, context) -> recipeTag.itemName = "postWorkout"
            }
        }
        return mealsSelected
    }

    /**
     * Returns the enabled tags whose name equals one of the five main meal names, leaving out pre-
     * and post-workout. These are the original objects from recipeTags, not copies, so changing
     * them changes the filter itself.
     */
    fun fetchNumberOfMealsSelectedInFilter(context: Context, user: User): List<RecipeTagsForRecycler> {
        MealType.fetchMealNameWithSelectedLanguage(context, user,1)
        MealType.fetchMealNameWithSelectedLanguage(context, user,3)
        return recipeTags.filter {
            (it.isEnabled && it.itemName == stringResource(R.string.breakfast_recipe_xml, context)) ||
                (it.isEnabled && it.itemName == stringResource(R.string.lunch_recipe_xml, context)) ||
                (it.isEnabled && it.itemName == stringResource(R.string.dinner_recipe_xml, context)) ||
                (it.isEnabled && it.itemName == stringResource(R.string.mid_morning_recipe_xml, context)) ||
                (it.isEnabled && it.itemName == stringResource(R.string.mid_afternoon_recipe_xml, context))
        }
    }

    fun fetchPreferencesSelectedToRequest(context: Context): List<RecipeTagsForRecycler> {
        // Food preference tags follow the same filter-and-rename pattern. Vegan, vegetarian,
        // gluten-free, lactose-free and shellfish-free names become camel-case keys.
        val preferencesSelected = recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchPreferences(context).contains(it.itemName)
        }
        preferencesSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                stringResource(R.string.vegan_xml, context) -> recipeTag.itemName = "vegan"
                stringResource(R.string.vegetarian_xml, context) -> recipeTag.itemName = "vegetarian"
                stringResource(R.string.gluten_free_xml, context) -> recipeTag.itemName = "glutenFree"
                stringResource(R.string.lactose_free_xml, context) -> recipeTag.itemName = "lactoseFree"
                stringResource(R.string.shellfish_free_xml, context) -> recipeTag.itemName = "shellfishFree"
            }
        }
        return preferencesSelected
    }

    fun fetchSpecialsSelectedToRequest(context: Context): List<RecipeTagsForRecycler> {
        // Special categories use the same pattern, with the filtered result wrapped in a new
        // ArrayList.
        val specialsSelected = ArrayList(recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchSpecials(context).contains(it.itemName)
        })
        specialsSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                stringResource(R.string.salad_complete_xml, context) -> recipeTag.itemName = "saladComplete"
                // Both the salad-side string and the generic side string below produce the key
                // saladSide, so the two tags send the same value.
                stringResource(R.string.salad_side_xml, context) -> recipeTag.itemName = "saladSide"
                stringResource(R.string.salad_dressing_xml, context) -> recipeTag.itemName = "saladDressing"
                stringResource(R.string.side_xml, context) -> recipeTag.itemName = "saladSide"
                stringResource(R.string.soups_and_creams_xml, context) -> recipeTag.itemName = "soupsAndCreams"
                stringResource(R.string.sandwich_xml, context) -> recipeTag.itemName = "sandwich"
                stringResource(R.string.tortilla_xml, context) -> recipeTag.itemName = "tortilla"
                stringResource(R.string.shake_xml, context) -> recipeTag.itemName = "shake"
                stringResource(R.string.sauces_xml, context) -> recipeTag.itemName = "saucesAndDressings"
                stringResource(R.string.dessert_xml, context) -> recipeTag.itemName = "dessert"
            }
        }
        return specialsSelected
    }

    /**
     * Chooses the header from the enabled main-meal tags. More than one gives the generic recipes
     * string. None falls back to the suggested meal's fetchTitleInRecipe, or to the generic string
     * when no meal is suggested. Exactly one gives that tag's localized name followed by the
     * recipes string.
     */
    fun fetchTitleHeader(user: User, context: Context): String {
        val mealsSelected = fetchNumberOfMealsSelectedInFilter(context, user)
        return when {
            mealsSelected.size > 1 -> context.getString(R.string.recipes)
            mealsSelected.isEmpty() -> calculateMealToSuggest(user)?.fetchTitleInRecipe(context, user)
                ?: context.getString(R.string.recipes)
            else -> "${mealsSelected.first().itemName} ${context.getString(R.string.recipes)}"
        }
    }

    fun fetchToolsSelectedToRequest(context: Context): List<RecipeTagsForRecycler> {
        // Cooking tool tags follow the same pattern; the no-cooking string comes from a resource
        // without the _xml suffix and maps to noCooking.
        val toolsSelected = recipeTags.map { it.deepCopy() }.filter {
            it.isEnabled && it.fetchTools(context).contains(it.itemName)
        }
        toolsSelected.forEach { recipeTag ->
            when (recipeTag.itemName) {
                stringResource(R.string.airfryer_xml, context) -> recipeTag.itemName = "airfryer"
                stringResource(R.string.stove_xml, context) -> recipeTag.itemName = "stove"
                stringResource(R.string.microwave_xml, context) -> recipeTag.itemName = "microwave"
                stringResource(R.string.no_cooking, context) -> recipeTag.itemName = "noCooking"
                stringResource(R.string.oven_xml, context) -> recipeTag.itemName = "oven"
            }
        }
        return toolsSelected
    }

    /**
     * Builds the flat list for a sectioned picker. String entries are section headers, and
     * RecipeTagsForRecycler entries are choices grouped under fixed category names. Every choice
     * added here is disabled except the meal tags from fetchRecipeTagsByDefault, and the enabled
     * state of tags in recipeTags is not carried over. With a non-empty recipeTags the list has 43
     * entries: 6 headers and 37 tags.
     */
    fun initTagList(user: User, context: Context, mealNotificationId: Int? = null): List<Any> {
        val tagList = ArrayList<Any>()
        tagList.clear()
        tagList.add(context.getString(R.string.meals))
        // With no tags yet, the meal section comes from fetchRecipeTagsByDefault, where only the
        // suggested meal is enabled. If nothing is suggested, that call returns an empty list and
        // the section holds only the workout tags.
        if (recipeTags.isEmpty()) {
            tagList.addAll(fetchRecipeTagsByDefault(user, context, mealNotificationId))
        } else {
            // Otherwise the five main meals are added disabled, in the same order
            // fetchRecipeTagsByDefault uses: breakfast, lunch, dinner, mid-morning, mid-afternoon.
            tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.breakfast_recipe_xml, context), false))
            tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.lunch_recipe_xml, context), false))
            tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.dinner_recipe_xml, context), false))
            tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.mid_morning_recipe_xml, context), false))
            tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.mid_afternoon_recipe_xml, context), false))
        }
        // Workout tags are appended in both cases and are always disabled.
        tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.pre_workout_recipe_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Comidas", stringResource(R.string.post_workout_recipe_xml, context), false))

        // Each section starts with its header string and is followed by its tags. The category
        // strings passed to RecipeTagsForRecycler are fixed text and do not follow the device
        // language, while the header and item names do.
        tagList.add(context.getString(R.string.attributes))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.low_calorie_recipe_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.high_in_protein_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.keto_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.low_in_carbs_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.high_in_fiber_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.low_in_sugares_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.low_in_sodium_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Atributos", stringResource(R.string.low_in_fat_xml, context), false))

        tagList.add(context.getString(R.string.specials))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.salad_complete_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.salad_dressing_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.side_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.soups_and_creams_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.dessert_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.shake_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.sauces_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.sandwich_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Especiales", stringResource(R.string.tortilla_xml, context), false))

        tagList.add(context.getString(R.string.food_preferences))
        tagList.add(RecipeTagsForRecycler("Preferencias Alimentarias", stringResource(R.string.vegan_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Preferencias Alimentarias", stringResource(R.string.vegetarian_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Preferencias Alimentarias", stringResource(R.string.gluten_free_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Preferencias Alimentarias", stringResource(R.string.lactose_free_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Preferencias Alimentarias", stringResource(R.string.shellfish_free_xml, context), false))

        tagList.add(context.getString(R.string.flavors))
        tagList.add(RecipeTagsForRecycler("Sabores", stringResource(R.string.sweet_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Sabores", stringResource(R.string.salty_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Sabores", stringResource(R.string.spicy_xml, context), false))

        tagList.add(context.getString(R.string.tools))
        tagList.add(RecipeTagsForRecycler("Herramientas", stringResource(R.string.stove_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Herramientas", stringResource(R.string.microwave_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Herramientas", stringResource(R.string.oven_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Herramientas", stringResource(R.string.airfryer_xml, context), false))
        tagList.add(RecipeTagsForRecycler("Herramientas", stringResource(R.string.no_cooking, context), false))
        return tagList
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly the same runtime class can be equal, so an instance of a
        // subclass never equals a plain FilterData even with identical fields.
        if (javaClass != other?.javaClass) return false

        other as FilterData

        if (timeDuration != other.timeDuration) return false
        // Pair equality compares both ends, and list equality below compares element by element
        // using the tags' own equals.
        if (rangeCalories != other.rangeCalories) return false
        if (recipeTags != other.recipeTags) return false

        return true
    }

    /**
     * Combines the same three fields as equals with the usual multiply-by-31 scheme, so equal
     * filters hash equally. Because the fields are mutable, changing one after the filter is
     * stored in a hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = timeDuration
        result = 31 * result + rangeCalories.hashCode()
        result = 31 * result + recipeTags.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterData(timeDuration=$timeDuration, rangeCalories=$rangeCalories, recipeTags=$recipeTags)"
    }

    /**
     * Multipliers for the calorie window around a meal target: a target of 800 gives 600 to 1000.
     */
    companion object{      const val LOWER_LIMIT_CALORIES_FILTER = 0.75
        const val UPPER_LIMIT_CALORIES_FILTER = 1.25

    /**
     * Hour-based fallback that checks the windows before 11, 13, 16, 19 and 24 o'clock in order.
     * It returns the first meal whose type code (0 breakfast through 4 dinner) is in
     * selectedMealTypes. A window whose meal is not selected falls through to later ones: at 10
     * with types [2, 4], breakfast and mid-morning are skipped and LUNCH is returned.
     */
    private fun suggestMealTimeByDefault( user: User): MealNotificationModel {

            // Hour from 0 to 23 in the device's default time zone.
            val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

            // desayuno
            if(currentHour < 11){
                // forEach is inline, so this return leaves suggestMealTimeByDefault itself, not
                // just the lambda.
                user.diet.selectedMealTypes.forEach { mealType->
                    if(mealType == 0){
                        return MealNotificationModel("BREAKFAST",Date(),true)
                    }
                }
            }
            if(currentHour < 13){
                user.diet.selectedMealTypes.forEach { mealType->
                    if(mealType == 1){
                        return MealNotificationModel("MIDMORNING",Date(),true)
                    }
                }
            }
            if(currentHour < 16){
                user.diet.selectedMealTypes.forEach { mealType->
                    if(mealType == 2){
                        return MealNotificationModel("LUNCH",Date(),true)
                    }
                }

            }
            if(currentHour < 19){
                user.diet.selectedMealTypes.forEach { mealType->
                    if(mealType == 3){
                        return MealNotificationModel("MIDAFTERNOON",Date(),true)
                    }
                }
            }
            // HOUR_OF_DAY is always below 24, so if type 4 is selected, any hour that reaches this
            // point returns DINNER.
            if(currentHour < 24){
                user.diet.selectedMealTypes.forEach { mealType ->
                    if (mealType == 4) {
                        return MealNotificationModel("DINNER", Date(), true)
                    }
                }
            }
            // Reached only when no window matched, for example at 20 with type 4 not selected.
            // random() throws NoSuchElementException on an empty list, and a code outside 0 to 4
            // yields LUNCH. Each returned model is new, stamped with the current Date and enabled.
            return when(user.diet.selectedMealTypes.random()){
                0 ->  MealNotificationModel("BREAKFAST",Date(),true)
                1 -> MealNotificationModel("MIDMORNING",Date(),true)
                2 -> MealNotificationModel("LUNCH",Date(),true)
                3 -> MealNotificationModel("MIDAFTERNOON",Date(),true)
                4 -> MealNotificationModel("DINNER",Date(),true)
                else ->{
                    MealNotificationModel("LUNCH",Date(),true)
                }
            }

        }

    /**
     * Construye el filter data con el rango de calorías de la comida sugerida y le agrega las etiquetas por defecto habilitadas.
     */
    fun buildFilterRecomended(currentDailyRecord: DailyRecord, user:User, context: Context,customMealNotificationType:Int? = null): FilterData {
        // The calorie window and the tags come from two separate calculateMealToSuggest calls with
        // the same arguments. Of the default tags, at most one is enabled, because each case of
        // fetchRecipeTagsByDefault enables a single meal.
        val filterData = filterDataFactory( calculateMealToSuggest(user, customMealNotificationType),user,currentDailyRecord,context)
        val recipeTags = fetchRecipeTagsByDefault(user,context,customMealNotificationType).filter { it.isEnabled }
        // filterDataFactory always creates recipeTags as an empty ArrayList, so this addAll is
        // what fills it.
        filterData.recipeTags.addAll(recipeTags)
        return filterData
    }

    // Rango de calorías: 25% menos y 25% más que la meta de la comida.
    fun fetchLowerAndUpperCalories(mealNotification: MealNotificationModel?
                                 , user:User,dailyRecord: DailyRecord, context: Context): Pair<Double,Double>{
        // Selects the meal whose target defines the window. Crashlytics custom keys are set first,
        // so a later crash report carries the record's meal type ids and the notification's uid
        // and enabled flag. An unknown or null uid throws Failure.InconsistentData. A known uid
        // whose meal is absent from the record fails the !! with a NullPointerException. Both
        // cases end in the catch blocks below.
        val currentMeal = try{

            val dailyRecordMeals = dailyRecord.mealProgress.meals.map { it.mealTypeModel.id }
            FirebaseCrashlytics.getInstance().setCustomKey("dailyRecordMeals",dailyRecordMeals.toString())

            FirebaseCrashlytics.getInstance().setCustomKey("mealNotification",mealNotification.toString())
            FirebaseCrashlytics.getInstance().setCustomKey("notifications",(if(mealNotification != null) mealNotification.uid.toString() else "null").toString())
            FirebaseCrashlytics.getInstance().setCustomKey("mealNotificationIsEnabled",mealNotification?.isEnabled.toString())
            if (mealNotification?.uid != null) {
                when (mealNotification.uid) {
                    "BREAKFAST" -> {
                        g_2.j0(dailyRecord.mealProgress.meals, Breakfast::class)!!
                    }

                    "MIDMORNING" -> {
                        g_2.j0(dailyRecord.mealProgress.meals, MidMorning::class)!!
                    }

                    "LUNCH" -> {
                        g_2.j0(dailyRecord.mealProgress.meals, Lunch::class)!!
                    }

                    "MIDAFTERNOON" -> {
                        g_2.j0(dailyRecord.mealProgress.meals, MidAfternoon::class)!!
                    }

                    "DINNER" -> {
                        g_2.j0(dailyRecord.mealProgress.meals, Dinner::class)!!

                    }
                    else -> throw Failure.InconsistentData()
                }
            }
            else{
                throw Failure.InconsistentData()
            }

        }
        catch (e: Failure){
            // Reached for an unknown or missing uid. An empty record gets a new meal from
            // Meal.createMeal with the uid's type code, using lunch (2) for anything unrecognized,
            // including null. Otherwise a random meal from the record is used, so the window then
            // follows an arbitrary meal's target.
            e.printStackTrace()
            Log.e("errorFetchLowerAndUpperCalories",e.toString())
            if(dailyRecord.mealProgress.meals.isEmpty()) {
                Meal.createMeal(dailyRecord, when(mealNotification?.uid){
                    "BREAKFAST" -> 0
                    "MIDMORNING" -> 1
                    "LUNCH" -> 2
                    "MIDAFTERNOON" -> 3
                    "DINNER" -> 4
                    else -> 2
                } , user, context)
            }
            else{
                 dailyRecord.mealProgress.meals.random()
            }
        }
        catch (e: Exception){
            // Catches every other exception, including the NullPointerException from !! when the
            // record lacks the suggested meal, and recovers the same way as the Failure branch.
            e.printStackTrace()
            Log.e("errorFetchLowerAndUpperCalories",e.toString())
            if(dailyRecord.mealProgress.meals.isEmpty()) {
                Meal.createMeal(dailyRecord, when(mealNotification?.uid){
                    "BREAKFAST" -> 0
                    "MIDMORNING" -> 1
                    "LUNCH" -> 2
                    "MIDAFTERNOON" -> 3
                    "DINNER" -> 4
                    else -> 2
                } , user, context)
            }
            else{
                 dailyRecord.mealProgress.meals.random()
            }
        }
        // Bounds stay as Double here and callers truncate them; a target of 650 returns (487.5,
        // 812.5).
        val upperBound = (currentMeal.targetCalories * UPPER_LIMIT_CALORIES_FILTER)
        val lowerBound = (currentMeal.targetCalories * LOWER_LIMIT_CALORIES_FILTER)
        return Pair(lowerBound,upperBound)
    }

    /**
     * Rebuilds a filter from stored fields. Missing or non-numeric calorie bounds default to 0 and
     * 9999, and numbers are truncated by toInt, so 450.9 becomes 450. The stored food uids end up
     * in user.selectedPlannerFoodToFilter, which changes the shared user object as a side effect.
     */
    fun createFilterFromHashMap(documentSnapshot: HashMap<String, Any?>, user: User, context: Context
    ): FilterData{

        val timeDuration = documentSnapshot["recipeSelectedMinutes"] as? Number
        val rangeCalories = Pair(((documentSnapshot["recipeSelectedCalorieRangeLowerBound"] as? Number) ?: 0).toInt()
            , ((documentSnapshot["recipeSelectedCalorieRangeUpperBound"] as? Number) ?: 9999).toInt())

        // Unchecked cast: a missing value throws, because null cannot be cast to a non-null List.
        // A list holding other element types passes here and fails only when an element is read as
        // String.
        val listCaloriesForRange = documentSnapshot["recipeSelectedFoodUids"] as List<String>
        // Safe casts give null for a missing key or a non-List value, and that group is then
        // skipped below.
        val recipeTagsMealFilter = documentSnapshot["recipeSelectedMealFilters"] as? List<String>
        val recipeTagsAttributeFilter = documentSnapshot["recipeSelectedAttributeFilters"] as? List<String>
        val recipeTagsSpecialFilter = documentSnapshot["recipeSelectedSpecialFilters"] as? List<String>
        val recipeTagsFoodPreferenceFilter = documentSnapshot["recipeSelectedFoodPreferenceFilters"] as? List<String>
        val recipeTagsFlavorFilter = documentSnapshot["recipeSelectedFlavorFilters"] as? List<String>
        val recipeTagsCookingToolFilter = documentSnapshot["recipeSelectedCookingToolFilters"] as? List<String>


        // Groups are appended in a fixed order: meals, attributes, specials, preferences, flavors,
        // tools. Each keeps the stored order of its keys, and empty groups add nothing.
        val listRecipeTag = ArrayList<RecipeTagsForRecycler>()
        if(recipeTagsMealFilter != null && recipeTagsMealFilter.isNotEmpty()) {listRecipeTag.addAll(
            addRecipeTags(recipeTagsMealFilter,context,user)
        )}
        if(recipeTagsAttributeFilter!= null && recipeTagsAttributeFilter.isNotEmpty()) {
            listRecipeTag.addAll(
                addRecipeTags(recipeTagsAttributeFilter,context,user)
            )
        }
        if(recipeTagsSpecialFilter != null && recipeTagsSpecialFilter.isNotEmpty()) {
            listRecipeTag.addAll(
                addRecipeTags(recipeTagsSpecialFilter,context,user)
            )
        }
        if(recipeTagsFoodPreferenceFilter != null && recipeTagsFoodPreferenceFilter.isNotEmpty()) {
            listRecipeTag.addAll(
                addRecipeTags(recipeTagsFoodPreferenceFilter,context,user)
            )
        }
        if(recipeTagsFlavorFilter != null && recipeTagsFlavorFilter.isNotEmpty()) {
            listRecipeTag.addAll(
                addRecipeTags(recipeTagsFlavorFilter,context,user)
            )
        }
        if(recipeTagsCookingToolFilter != null && recipeTagsCookingToolFilter.isNotEmpty()) {
            listRecipeTag.addAll(
                addRecipeTags(recipeTagsCookingToolFilter,context,user)
            )
        }

        // !! throws when recipeSelectedMinutes was missing or not a Number, which happens before
        // the user is modified below.
        val filterData = FilterData(
            timeDuration!!.toInt(),
            rangeCalories,
            listRecipeTag
        )

        // ArrayList(...) copies the stored list, so later changes to the map's list do not reach
        // the user.
        user.selectedPlannerFoodToFilter  = ArrayList(listCaloriesForRange)
        return filterData
    }



        /**
         * Inverse of the fetch*SelectedToRequest renaming: each stored request key becomes an
         * enabled tag with a fixed category and a localized name. The output keeps the input's
         * length, order and duplicates. For example, ["lunch", "keto"] yields an enabled lunch tag
         * under Comidas and an enabled keto tag under Atributos. The keys "side" and "saladSide"
         * give different localized names, and sweet, salty and spicy are filed under Preferencias
         * Alimentarias.
         */
        fun addRecipeTags(
            recipeSelectedMealFilters: List<String>?,
            context: Context, user: User
        ): ArrayList<RecipeTagsForRecycler>{
            // A null list gives a new empty list.
            if(recipeSelectedMealFilters == null){
                return ArrayList()
            }
            MealType.fetchMealNameWithSelectedLanguage(context, user,1)
            MealType.fetchMealNameWithSelectedLanguage(context, user,3)
            return ArrayList(recipeSelectedMealFilters.map {recipeMealFilterUid->
                 when(recipeMealFilterUid){
                        "breakfast" ->
                            RecipeTagsForRecycler("Comidas",stringResource(R.string.breakfast_recipe_xml, context), true)
                        "lunch" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.lunch_recipe_xml, context), true)
                        "dinner" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.dinner_recipe_xml, context), true)
                        "midMorning" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.mid_morning_recipe_xml, context), true)
                        "midAfternoon" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.mid_afternoon_recipe_xml, context), true)
                        "preWorkout" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.pre_workout_recipe_xml, context), true)
                        "postWorkout" ->
                        RecipeTagsForRecycler("Comidas",stringResource(R.string.post_workout_recipe_xml, context), true)
                        "lowCalorie" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.low_calorie_recipe_xml, context), true)
                        "lowInCarbs" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.low_in_carbs_xml, context), true)
                        "lowInFat" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.low_in_fat_xml, context), true)
                        "keto" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.keto_xml, context), true)
                        "highInProtein" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.high_in_protein_xml, context), true)
                        "highInFiber" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.high_in_fiber_xml, context), true)
                        "lowInSugars" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.low_in_sugares_xml, context), true)
                        "lowInSodium" ->
                        RecipeTagsForRecycler("Atributos",stringResource(R.string.low_in_sodium_xml, context), true)
                        "soupsAndCreams" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.soups_and_creams_xml, context), true)
                        "saladComplete" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.salad_complete_xml, context), true)
                        "saladSide" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.salad_side_xml, context), true)
                        "saladDressing" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.salad_dressing_xml, context), true)
                        "side" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.side_xml, context), true)
                        "dessert" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.dessert_xml, context), true)
                        "sandwich" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.sandwich_xml, context), true)
                        "shake" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.shake_xml, context), true)
                        "sauces" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.sauces_xml, context), true)
                        "tortilla" ->
                        RecipeTagsForRecycler("Especiales",stringResource(R.string.tortilla_xml, context), true)
                        "vegan" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.vegan_xml, context), true)
                        "vegetarian" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.vegetarian_xml, context), true)
                        "glutenFree" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.gluten_free_xml, context), true)
                        "lactoseFree" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.lactose_free_xml, context), true)
                        "shellfishFree" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.shellfish_free_xml, context), true)
                        "sweet" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.sweet_xml, context), true)
                        "salty" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.salty_xml, context), true)
                        "spicy" ->
                        RecipeTagsForRecycler("Preferencias Alimentarias",stringResource(R.string.spicy_xml, context), true)
                        "oven" ->
                        RecipeTagsForRecycler("Herramientas",stringResource(R.string.oven_xml, context), true)
                        "stove" ->
                        RecipeTagsForRecycler("Herramientas",stringResource(R.string.stove_xml, context), true)
                        "microwave" ->
                        RecipeTagsForRecycler("Herramientas",stringResource(R.string.microwave_xml, context), true)
                        "airfryer" ->
                        RecipeTagsForRecycler("Herramientas",stringResource(R.string.airfryer_xml, context), true)
                        "noCooking" ->
                        RecipeTagsForRecycler("Herramientas",stringResource(R.string.no_cooking, context), true)


                     else -> {
                         // Any unrecognized key becomes an enabled breakfast tag rather than being
                         // dropped, so the output length always matches the input.
                         RecipeTagsForRecycler("Comidas",stringResource(R.string.breakfast_recipe_xml, context), true)
                     }
                }
            })
        }

    /**
     * Creates a filter with a 30-minute limit, an empty mutable tag list, and the suggested meal's
     * window with each bound truncated by toInt. For example, (487.5, 812.5) becomes (487, 812).
     */
    fun filterDataFactory(mealNotification: MealNotificationModel?, user:User, dailyRecord: DailyRecord, context: Context):FilterData{
    val (lowerBound,upperBound) = fetchLowerAndUpperCalories(mealNotification,user,dailyRecord,context)
    val filterData = FilterData(30,
        Pair(lowerBound.toInt()
            , upperBound.toInt()), ArrayList()
        )
    // Holds the lower bound passed through caloriesToKilojoules and truncated when user.isKJ() is
    // true, or the truncated calorie value otherwise.
    filterData.lowerCalories = if(user.isKJ()) UnitConverter.caloriesToKilojoules(lowerBound).toInt() else lowerBound.toInt()
    filterData.upperCalories = upperBound.toInt()
    return filterData
}

    /**
     * Returns the five main meal tags in a fixed order (breakfast, lunch, dinner, mid-morning,
     * mid-afternoon) with only the suggested meal enabled. When no meal is suggested, or its uid
     * is none of the five, the list is empty. Workout tags are never included here; initTagList
     * appends them itself.
     */
    fun fetchRecipeTagsByDefault(user:User, context: Context, mealNotificationId: Int?=null): ArrayList<RecipeTagsForRecycler>{
       var nearestTimeNotification = calculateMealToSuggest( user,mealNotificationId)

        val recipeDetails = ArrayList<RecipeTagsForRecycler>()
        MealType.fetchMealNameWithSelectedLanguage(context, user,1)
        MealType.fetchMealNameWithSelectedLanguage(context, user,3)

        // The branches differ only in which of the five tags is built enabled.
        when(nearestTimeNotification?.uid){
            "BREAKFAST" -> {
                recipeDetails.apply {
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.breakfast_recipe_xml, context), true
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.lunch_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.dinner_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_morning_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_afternoon_recipe_xml, context), false
                        )
                    )
                }
            }
            "MIDMORNING" -> {
                recipeDetails.apply {
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.breakfast_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.lunch_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.dinner_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_morning_recipe_xml, context), true
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_afternoon_recipe_xml, context), false
                        )
                    )
                }
            }
            "LUNCH" -> {
                recipeDetails.apply {
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.breakfast_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.lunch_recipe_xml, context), true
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.dinner_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_morning_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_afternoon_recipe_xml, context), false
                        )
                    )
                }
            }
            "DINNER" -> {
                recipeDetails.apply {
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.breakfast_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.lunch_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.dinner_recipe_xml, context), true
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_morning_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_afternoon_recipe_xml, context), false
                        )
                    )
                }
            }
            "MIDAFTERNOON" -> {
                recipeDetails.apply {
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.breakfast_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.lunch_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.dinner_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_morning_recipe_xml, context), false
                        )
                    )
                    add(
                        RecipeTagsForRecycler(
                            "Comidas",
                            stringResource(R.string.mid_afternoon_recipe_xml, context), true
                        )
                    )
                }
            }
        }

        return recipeDetails
    }
    /**
     * Sugiere la comida según la hora actual. Si la hora está dentro del primer 25% del intervalo entre una
     * notificación y la siguiente, se sugiere la comida anterior.
     */
    fun calculateMealToSuggest(user:User, customMealNotificationType:Int? = null): MealNotificationModel? =
        try{
            // Resolves the suggested meal in stages. A custom type 0 to 4 maps straight to a new
            // model; any other value throws Failure.InconsistentData, which the catch below turns
            // into the hour-based fallback. Without a custom type, the user's enabled meal
            // proportions become uids. The user's meal notifications are then kept only for those
            // uids and sorted by today's trigger time.
            if (customMealNotificationType == null) {

                val currentDate = Date()
                // Duplicate values are dropped before mapping; a value outside 0 to 4 throws and
                // sends the whole call to the hour-based fallback.
                val mealProportionsEnabled =  mealProportionsEnabled(user.diet.mealProportions).distinct().map {
                   when( it.toInt()){
                        0 -> "BREAKFAST"
                        1 -> "MIDMORNING"
                        2 -> "LUNCH"
                        3 -> "MIDAFTERNOON"
                       4 -> "DINNER"
                       else -> throw Failure.InconsistentData()
                    }
                }
             // The result is null if any link in the preferences chain is null, and the branches
             // below treat that differently from an empty list.
             val mealsNotificationEnabled  = user.preferences?.notificationPreferences?.mealsNotificationPreferences?.mealNotifications?.filter { meal-> mealProportionsEnabled.any{
                    it == meal.uid
                }}?.sortedBy {
                  val calendarCalculateMinutesToSubtractLimit = it.fetchNotificationCalendarToday()
                  calendarCalculateMinutesToSubtractLimit.timeInMillis

                }

                // No enabled meals, or notifications that exist but match none of them, give a
                // fixed BREAKFAST suggestion.
                if(mealProportionsEnabled.isEmpty() || (mealsNotificationEnabled != null && mealsNotificationEnabled.isEmpty())){
                    MealNotificationModel("BREAKFAST",Date(),true)
                }
                else if(mealsNotificationEnabled == null){
                    // Missing notification preferences use the hour-based choice instead.
                    suggestMealTimeByDefault(user)
                }
                else if(mealsNotificationEnabled.first().fetchNotificationCalendarToday().timeInMillis <= currentDate.time){
                    var notificacionToSuggest: MealNotificationModel? = null
                     // Finds the consecutive pair whose interval, inclusive at both ends, contains
                     // now. If now is at least a quarter of the way into the gap, the earlier
                     // notification of the pair wins; otherwise the one before it does, or the
                     // same one at index 0. Example: lunch at 13:00 and mid-afternoon at 17:00
                     // give a 4-hour gap and a limit of 14:00, so 13:30 suggests the meal listed
                     // before lunch and 14:30 suggests lunch.
                     for ((index, notification) in mealsNotificationEnabled.withIndex()) {
                         if(index != mealsNotificationEnabled.size -1){
                            val calendarListItem = notification.fetchNotificationCalendarToday()
                            val calendarNextMealInList = mealsNotificationEnabled[index+1].fetchNotificationCalendarToday()
                             Log.d("calendarNotification",calendarListItem.time.toString())
                             Log.d("calendarNextMealNotificacation",calendarNextMealInList.time.toString())
                            // When now equals the next notification's time, this pair still
                            // matches first, so the earlier meal is returned rather than the one
                            // just starting.
                            if(currentDate.time in calendarListItem.timeInMillis..calendarNextMealInList.timeInMillis ){
                              val hourDiiference = (calendarNextMealInList.time.time- calendarListItem.time.time).absoluteValue
                                Log.d("hourDiiference",hourDiiference.toString())
                                 val dateLimit = Date()

                                 // The limit is the earlier time plus a quarter of the gap; a zero
                                 // gap makes the limit equal to the earlier time.
                                 dateLimit.time = calendarListItem.time.time + (hourDiiference*0.25).toLong()
                                 Log.d("dateLimit",dateLimit.toString())
                                 Log.d("hoy",currentDate.time.toString())
                                 if(currentDate.time >= dateLimit.time){
                                     notificacionToSuggest =   mealsNotificationEnabled[index]
                                     break
                                 }else{
                                     notificacionToSuggest =  if(index - 1 >= 0) mealsNotificationEnabled[index-1] else mealsNotificationEnabled[index]
                                     break
                                 }

                            }
                        }else{
                             // Reaching the last index means no earlier pair contained now, so now
                             // is after the last notification and the last one is suggested.
                             notificacionToSuggest =  notification
                             break
                        }
                    }
                    Log.d("mealNotificationselected",notificacionToSuggest.toString())
                    // The loop assigns before every break and the list is non-empty here, so this
                    // value is never null.
                    notificacionToSuggest
                }
                else{
                    // Now is before the first matching notification of today, so that first
                    // notification is suggested.
                    mealsNotificationEnabled.first()
                }

            } else{
                // Type codes match those in suggestMealTimeByDefault: 0 breakfast through 4
                // dinner.
                when (customMealNotificationType) {
                    0 -> {
                        MealNotificationModel("BREAKFAST",Date(),true)
                    }         1 -> {
                        MealNotificationModel("MIDMORNING",Date(),true)

                    }         2 -> {
                        MealNotificationModel("LUNCH",Date(),true)

                    }         3 -> {
                        MealNotificationModel("MIDAFTERNOON",Date(),true)

                    }         4 -> {
                        MealNotificationModel("DINNER",Date(),true)

                    }
                    else -> {
                        throw Failure.InconsistentData()
                    }
                }

            }

           }
       catch (e: Exception){
            // Any exception in the block ends here, including Failure.InconsistentData from an
            // unknown code or proportion value, and falls back to the hour-based choice. An
            // exception from that fallback itself, such as random() on an empty selectedMealTypes,
            // is not caught and leaves the method.
            e.printStackTrace()
            Log.e("error",e.toString())
            suggestMealTimeByDefault(user)
        }
    }

}
