/*
 * Action that carries the search field's raw text to onAction's Search branch.
 */
package app.newmessage

data class Search(val input: String) : CaloriesState
