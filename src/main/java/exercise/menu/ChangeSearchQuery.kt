package exercise.menu

/**
 * Action carrying the new search text typed into the exercise menu.
 */
data class ChangeSearchQuery(val query: String) : ActionCallback
