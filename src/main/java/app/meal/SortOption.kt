package app.meal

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
}
