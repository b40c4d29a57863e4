/*
 * Action with typed location text, which starts a 300 ms debounced search.
 */
package app.search.location

data class SetLocationInput(val value: String) : LocationAction
