package dimens

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The sizes of the diary's steps card: its corners, outer margin, inner padding and title. */
object StepsCardDimens {
    val cornerRadius = 20.dp
    val horizontalMargin = 16.dp
    val horizontalPadding = 16.dp
    val topPadding = 14.dp
    val bottomPadding = 16.dp
    val titleSize = 16.sp
}
