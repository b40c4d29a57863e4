@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package selection

import androidx.compose.foundation.text.selection.TextFieldSelectionManager

typealias ScreenRouter = TextFieldSelectionManager
