/*
 * Action of the SetAction family that carries one text string.
 */
package app.ui.itemlist

data class SetRequest(val text: String) : SetAction
