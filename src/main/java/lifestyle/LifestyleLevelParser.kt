package lifestyle

import app.ui.callbacks3.ActivityLevelMapper

/**
 * Reads a lifestyle exercise's `defaultLifestyleLevelRaw` back into its level (ComposeContentLambda3 case 9 shows the
 * level's icon and description on the exercise card).
 */
object LifestyleLevelParser {

    /** The level whose id is [raw]; null when [raw] is null or no level has that id. */
    fun fromRaw(raw: String?): LifestyleLevel? =
        raw?.let { ActivityLevelMapper.findLifestyleOptionById(it) }
}
