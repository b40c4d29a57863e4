/*
 * Action with new group name text, kept only if it passes the character filter.
 */
package app.search.location

data class SetName(val value: String) : LocationAction
