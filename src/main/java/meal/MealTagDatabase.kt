package meal

import com.dalrivo.technologies.Draleto.R

/**
 * The meal tag that the database tab filters favourites and my foods by: each tag keeps the
 * recipes carrying that meal's tag (`RecipeTags.hasBreakfastTag` ...). The tab stores the
 * selected tag's [name] in the preferences; [UNKNOWN] is no tag and is never offered in the menu.
 * [labelRes] is the tag's name in the filter menu and on the filter button.
 */
enum class MealTagDatabase(val labelRes: Int) {
    BREAKFAST(R.string.desayuno),
    MID_MORNING_SNACK(R.string.meal_type_mid_morning),
    LUNCH(R.string.meal_type_lunch),
    MID_AFTERNOON_SNACK(R.string.meal_type_mid_afternoon),
    DINNER(R.string.meal_type_dinner),
    UNKNOWN(R.string.meal_tag_all);

    /** The menu row's title: the same name as [labelRes]. */
    val titleRes: Int get() = labelRes
}
