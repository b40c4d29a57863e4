package app.groups.coroutines

/** What the group and people search screen asks GroupFeedViewModel to do. */
sealed interface BadgeType
