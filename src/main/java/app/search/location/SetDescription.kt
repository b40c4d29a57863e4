/*
 * Action with new description text, applied only within 210 chars and five lines.
 */
package app.search.location

data class SetDescription(val value: String) : LocationAction
