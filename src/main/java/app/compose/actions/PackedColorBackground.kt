package app.compose.actions

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * [background] for a color kept in its packed form (the Long that [Color.value] holds), as the
 * content lambdas of this package capture their colors.
 */
fun Modifier.background(color: Long, shape: Shape): Modifier = background(Color(color.toULong()), shape)
