package app.calendar.pager

/**
 * The macro nutrient card's click in ProgressItemContent (kind 0): [ScoreActionHandler]'s nutrition
 * score item click, which sends FOOD_QUALITY to [onAction] and any other nutrient to [onItemClick],
 * each with the tracker's record id.
 */
fun NutrientItemClick(onAction: Function1<*, *>, tracker: Any?, onItemClick: Function2<*, *, *>, kind: Int): (Any?) -> Unit =
    ScoreActionHandler(onAction, tracker, onItemClick, kind)
