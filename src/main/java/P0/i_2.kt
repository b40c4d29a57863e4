@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package P0

import androidx.compose.foundation.text.selection.CrossStatus

internal typealias i_2 = CrossStatus
