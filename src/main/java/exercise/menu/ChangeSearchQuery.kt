/*
 * A search-query change, usable as both action callback and UI event.
 */
package exercise.menu

import app.analytics.events.UiEvent

data class ChangeSearchQuery(val query: String) : ActionCallback, UiEvent
