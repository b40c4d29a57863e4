@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package app.nav

/**
 * The text field's selection manager ([selection.ScreenRouter], Compose's TextFieldSelectionManager) as the text
 * field's magnifier and selection-gesture code hands it on.
 */
typealias ScreenRouter = selection.ScreenRouter
