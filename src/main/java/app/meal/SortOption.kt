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
}
