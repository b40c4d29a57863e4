package lorvivia

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sizes of the diary's day-plan (kcal) card, DayPlanCard: its outer margin, inner padding,
 * corners, title and the gap between its rows. Guess: the same card sizes as the diary's steps
 * card beside it ([dimens.StepsCardDimens]: 20 dp corners, 16 dp margin and padding, 14 dp above,
 * 16 dp below, 16 sp title, 12 dp between the title row and the value row), and the value text at
 * the 13 sp that app.ui.dimens.Dimens.mediumAnimationDuration holds.
 */
object DayPlanCardDimens {
    val horizontalPadding: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val cornerRadius: Dp = 20.dp
    val cardTopPadding: Dp = 14.dp
    val cardBottomPadding: Dp = 16.dp
    val titleFontSize: TextUnit = 16.sp
    val rowSpacing: Dp = 12.dp
    val mediumAnimationDuration: TextUnit = 13.sp
}
