package app.meal

import com.dalrivo.technologies.Draleto.R

/**
 * A recipe search filter: a tag the recipe API knows by [id] (the keys of
 * RecipeTags.mapApiKeyRecipeTagWithField) and the string resource [label] its chip shows.
 * RecipeFiltersTypeAdapter tags each kind with its filter type when it is stored.
 */
sealed interface RecipeFilter {
    val id: String
    val label: Int

    /** The API key [id], under the name SaveSuggestionFiltersJob reads when it stores and logs the active filters. */
    val key: String get() = id

    /** The flavour filters ([DietFilterOption]), under the name the suggestions request sorts the active filters by. */
    typealias Flavor = DietFilterOption

    /** The nutrition attribute filters ([MealTagOption]), under the name the suggestions request sorts the active filters by. */
    typealias Characteristic = MealTagOption

    /** The dish-kind filters ([DishTypeFilterOption]), under the name the suggestions request sorts the active filters by. Guess: the dish kind is the recipe's presentation. */
    typealias Presentation = DishTypeFilterOption

    /** The dietary preference and restriction filters ([CuisineFilterOption]), under the name the suggestions request sorts the active filters by. */
    typealias Restriction = CuisineFilterOption

    /**
     * The cooking tool filters ([CourseFilterOption]), under the name the suggestions request sorts the active filters by.
     * Guess: the one filter group left once the other four are matched to the request's lists (tools).
     */
    typealias Pharmacy = CourseFilterOption
}

/** The meal a recipe suits (the recipe API's meal tags), filter type "FilterMeals". */
enum class MealTypes(override val id: String, override val label: Int) : RecipeFilter {
    BREAKFAST("breakfast", R.string.recipe_filter_breakfast),
    LUNCH("lunch", R.string.recipe_filter_lunch),
    DINNER("dinner", R.string.recipe_filter_dinner),
    MID_MORNING("midMorning", R.string.recipe_filter_mid_morning),
    MID_AFTERNOON("midAfternoon", R.string.recipe_filter_mid_afternoon),
    PRE_WORKOUT("preWorkout", R.string.recipe_filter_pre_workout),
    POST_WORKOUT("postWorkout", R.string.recipe_filter_post_workout);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<MealTypes> get() = entries
    }
}

/** A recipe's nutrition attribute, filter type "FilterAttributes". */
enum class MealTagOption(override val id: String, override val label: Int) : RecipeFilter {
    LOW_CALORIE("lowCalorie", R.string.recipe_filter_low_calorie),
    HIGH_IN_PROTEIN("highInProtein", R.string.recipe_filter_high_in_protein),
    KETO("keto", R.string.recipe_filter_keto),
    LOW_IN_CARBS("lowInCarbs", R.string.recipe_filter_low_in_carbs),
    HIGH_IN_FIBER("highInFiber", R.string.recipe_filter_high_in_fiber),
    LOW_IN_SUGARS("lowInSugars", R.string.recipe_filter_low_in_sugars),
    LOW_IN_SODIUM("lowInSodium", R.string.recipe_filter_low_in_sodium),
    LOW_IN_FAT("lowInFat", R.string.recipe_filter_low_in_fat);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<MealTagOption> get() = entries
    }
}

/** The kind of dish (the "specials"), filter type "FilterSpecials". */
enum class DishTypeFilterOption(override val id: String, override val label: Int) : RecipeFilter {
    SALAD_COMPLETE("saladComplete", R.string.recipe_filter_salad_complete),
    SALAD_SIDE("saladSide", R.string.recipe_filter_salad_side),
    SALAD_DRESSING("saladDressing", R.string.recipe_filter_salad_dressing),
    SIDE("side", R.string.recipe_filter_side),
    SOUPS_AND_CREAMS("soupsAndCreams", R.string.recipe_filter_soups_and_creams),
    SANDWICH("sandwich", R.string.recipe_filter_sandwich),
    TORTILLA("tortilla", R.string.recipe_filter_tortilla),
    SHAKE("shake", R.string.recipe_filter_shake),
    SAUCES("sauces", R.string.recipe_filter_sauces),
    DESSERT("dessert", R.string.recipe_filter_dessert);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<DishTypeFilterOption> get() = entries
    }
}

/** A dietary preference or restriction, filter type "FilterPreferences". */
enum class CuisineFilterOption(override val id: String, override val label: Int) : RecipeFilter {
    VEGAN("vegan", R.string.recipe_filter_vegan),
    VEGETARIAN("vegetarian", R.string.recipe_filter_vegetarian),
    GLUTEN_FREE("glutenFree", R.string.recipe_filter_gluten_free),
    LACTOSE_FREE("lactoseFree", R.string.recipe_filter_lactose_free),
    SHELLFISH_FREE("shellfishFree", R.string.recipe_filter_shellfish_free);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<CuisineFilterOption> get() = entries
    }
}

/** A recipe's flavour, filter type "FilterFlavor". */
enum class DietFilterOption(override val id: String, override val label: Int) : RecipeFilter {
    SWEET("sweet", R.string.recipe_filter_sweet),
    SALTY("salty", R.string.recipe_filter_salty),
    SPICY("spicy", R.string.recipe_filter_spicy);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<DietFilterOption> get() = entries

        /** The flavours the suggestions request may send: every option the chips show ([options]). */
        val availableFilters: List<DietFilterOption> get() = options
    }
}

/** The cooking tool a recipe needs, filter type "FilterTools". */
enum class CourseFilterOption(override val id: String, override val label: Int) : RecipeFilter {
    STOVE("stove", R.string.recipe_filter_stove),
    MICROWAVE("microwave", R.string.recipe_filter_microwave),
    OVEN("oven", R.string.recipe_filter_oven),
    AIRFRYER("airfryer", R.string.recipe_filter_airfryer),
    NO_COOKING("noCooking", R.string.recipe_filter_no_cooking);

    /** [label], under the name the tag lists read it by. */
    val stringRes: Int get() = label

    companion object {
        /** Every option, in the order the chips show them. */
        val options: List<CourseFilterOption> get() = entries
    }
}
