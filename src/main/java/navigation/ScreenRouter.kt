@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package navigation

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/**
 * The text field's selection manager (Compose's TextFieldSelectionManager, as [selection.ScreenRouter])
 * under the name the text field's back-key handler (MultiActionCallback tag 0) takes it by.
 */
typealias ScreenRouter = TextFieldSelectionManager
