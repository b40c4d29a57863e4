package app.groups.coroutines

/** A row of the group and people search results: a [GroupResult] or a [ProfileResult]. */
sealed class GroupSearchItem
