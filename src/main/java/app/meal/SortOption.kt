package app.meal

import android.content.Context
import com.dalrivo.technologies.Draleto.R

/**
 * How a recipe or food list is sorted: by a field, from higher to lower or the other way. [id] is
 * the number the analytics events name the option by (even ids run from higher to lower).
 */
enum class SortOption(val id: Int) {
    FromHigherToLowerCalories(0),
    FromLowerToHigherCalories(1),
    FromHigherToLowerProteins(2),
    FromLowerToHigherProtein(3),
    FromHigherToLowerCarbs(4),
    FromLowerToHigherCarbs(5),
    FromHigherToLowerFats(6),
    FromLowerToHigherFats(7),
    FromHigherToLowerTime(8),
    FromLowerToHigherTime(9),
    FromHigherToLowerLikes(10),
    FromLowerToHigherLikes(11),
    FromHigherToLowerDateRecord(12),
    FromLowerToHigherDateRecord(13),
    FromHigherToLowerRecentRecord(14),
    FromLowerToHigherRecentRecord(15),

    // The recipe list's own orders (PlanRecipeAdapter.applyFilter): by name from Z to A, and over
    // the recipes registered in the last seven days, by likes or registration date.
    NAME_DESC(16),
    HIGHEST_LIKES_MONTH(17),
    NEWEST_MONTH(18),
    OLDEST_MONTH(19),
    ;

    /**
     * The field the option sorts by, as the recipe search and the sort popups name it; a leading
     * "-" sorts from higher to lower (e.g. "-calories").
     */
    val key: String
        get() {
            val field = when (this) {
                FromHigherToLowerCalories, FromLowerToHigherCalories -> "calories"
                FromHigherToLowerProteins, FromLowerToHigherProtein -> "protein"
                FromHigherToLowerCarbs, FromLowerToHigherCarbs -> "carbs"
                FromHigherToLowerFats, FromLowerToHigherFats -> "fat"
                FromHigherToLowerTime, FromLowerToHigherTime -> "total_time"
                FromHigherToLowerLikes, FromLowerToHigherLikes -> "likes"
                FromHigherToLowerDateRecord, FromLowerToHigherDateRecord -> "date_record"
                FromHigherToLowerRecentRecord, FromLowerToHigherRecentRecord -> "recent_record"
                NAME_DESC -> return "-name"
                HIGHEST_LIKES_MONTH -> return "-likes"
                NEWEST_MONTH -> return "-date_record"
                OLDEST_MONTH -> return "date_record"
            }
            return if (id % 2 == 0) "-$field" else field
        }

    /**
     * The option's label where the recipes tab shows the chosen sort (RecipesFragmentObserver's
     * sort chips). Guess: the texts follow the sort popup's rows ("Calories high to low").
     */
    fun getTitle(context: Context): String = context.getString(
        when (this) {
            FromHigherToLowerCalories -> R.string.sort_option_calories_high_to_low
            FromLowerToHigherCalories -> R.string.sort_option_calories_low_to_high
            FromHigherToLowerProteins -> R.string.sort_option_protein_high_to_low
            FromLowerToHigherProtein -> R.string.sort_option_protein_low_to_high
            FromHigherToLowerCarbs -> R.string.sort_option_carbs_high_to_low
            FromLowerToHigherCarbs -> R.string.sort_option_carbs_low_to_high
            FromHigherToLowerFats -> R.string.sort_option_fats_high_to_low
            FromLowerToHigherFats -> R.string.sort_option_fats_low_to_high
            FromHigherToLowerTime -> R.string.sort_option_time_high_to_low
            FromLowerToHigherTime -> R.string.sort_option_time_low_to_high
            FromHigherToLowerLikes -> R.string.sort_option_likes_high_to_low
            FromLowerToHigherLikes -> R.string.sort_option_likes_low_to_high
            FromHigherToLowerDateRecord -> R.string.sort_option_date_record_newest
            FromLowerToHigherDateRecord -> R.string.sort_option_date_record_oldest
            FromHigherToLowerRecentRecord -> R.string.sort_option_recent_record_newest
            FromLowerToHigherRecentRecord -> R.string.sort_option_recent_record_oldest
            NAME_DESC -> R.string.sort_option_name_z_to_a
            HIGHEST_LIKES_MONTH -> R.string.sort_option_highest_likes_last_days
            NEWEST_MONTH -> R.string.sort_option_newest_last_days
            OLDEST_MONTH -> R.string.sort_option_oldest_last_days
        }
    )
}
