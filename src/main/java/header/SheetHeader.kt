package header

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/*
 * A sheet's header row under the names the notes and exercise sheets call it by: the screens' top
 * row (PlanActionRow: start icon, centred title, end icon). The compiled calls of that row
 * (Header.show, PriveRiaScreens.PlanActionRow) pass the same values: start icon, end style,
 * the two actions, title, icon spacing, icon size, font and font size.
 */

/** The start icon: none (an empty 48dp slot), a back arrow or a close icon. */
typealias HeaderStartIcon = ButtonIcon

/** What the end slot shows (EMPTY, CLOSE, ...), as PlanActionRow draws it. */
typealias HeaderEndIcon = ButtonStyle

/** The end slot of a header whose only action is closing from the start icon. */
typealias HeaderButtonType = ButtonStyle

/** Notes sheet form: [onStartClick] for the start icon, [onEndClick] for the end one. */
@Composable
fun SheetHeader(
    startIcon: HeaderStartIcon,
    endIcon: HeaderEndIcon,
    title: String,
    modifier: Modifier = Modifier,
    onStartClick: () -> Unit = {},
    onEndClick: () -> Unit = {},
    iconSize: Dp = 8.dp,
    titleFont: Int = 2131296271,
    titleFontSize: TextUnit = 15.sp,
    horizontalPadding: Dp = 8.dp,
) = PlanActionRow(
    modifier = modifier,
    icon = startIcon,
    style = endIcon,
    onClick = onStartClick,
    onActionClick = onEndClick,
    text = title,
    iconSpacing = horizontalPadding,
    iconSize = iconSize,
    fontRes = titleFont,
    fontSize = titleFontSize,
)

/**
 * Tag sheet form: a close icon at the start ([onClose]) and [buttonType] in the end slot.
 * Guess: the single action closes from the start icon, as the notes sheet's header does.
 */
@Composable
fun SheetHeader(
    buttonType: HeaderButtonType,
    onClose: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 8.dp,
    fontResId: Int = 2131296271,
    fontSize: TextUnit = 15.sp,
) = PlanActionRow(
    modifier = modifier,
    icon = ButtonIcon.CLOSE,
    style = buttonType,
    onClick = onClose,
    text = title,
    iconSpacing = horizontalPadding,
    fontRes = fontResId,
    fontSize = fontSize,
)

/** Exercise sheet form: the end icon's action is [onEndIconClick]. */
@Composable
fun BottomSheetHeader(
    startIcon: HeaderStartIcon,
    endIcon: HeaderEndIcon,
    title: String,
    modifier: Modifier = Modifier,
    onStartIconClick: () -> Unit = {},
    onEndIconClick: () -> Unit = {},
    horizontalPadding: Dp = 8.dp,
    titleFont: Int = 2131296271,
    titleFontSize: TextUnit = 15.sp,
) = PlanActionRow(
    modifier = modifier,
    icon = startIcon,
    style = endIcon,
    onClick = onStartIconClick,
    onActionClick = onEndIconClick,
    text = title,
    iconSpacing = horizontalPadding,
    fontRes = titleFont,
    fontSize = titleFontSize,
)
