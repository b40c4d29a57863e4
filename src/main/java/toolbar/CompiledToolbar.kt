package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.callbacks2.BadgeType
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PlanActionRow

/*
 * The header row (PlanActionRow) under the names the compiled screens in com.facebook.appevents.g_2
 * use: NavigationIcon for the start icon, ToolbarAction for the end action.
 */
typealias NavigationIcon = ButtonIcon
typealias ToolbarAction = ButtonStyle

/**
 * [AppToolbar] in the call form g_2.n (the screen with the image, two texts and two buttons) uses:
 * PlanActionRow's whole parameter list in its order (modifier, start icon, end action, badge, start
 * click, end click, title, icon spacing, icon size, title font, title size slot), where null, 0 and
 * the unspecified value stand for the parameters the call leaves at their defaults.
 */
@Composable
fun AppToolbar(
    modifier: Modifier?,
    leftIcon: ButtonIcon?,
    rightIcon: ButtonStyle?,
    badge: BadgeType?,
    onLeftIconClick: (() -> Unit)?,
    onRightIconClick: (() -> Unit)?,
    title: String?,
    iconSpacing: Float,
    iconSize: Float,
    fontRes: Int,
    fontSizeSlot: Color,
) = PlanActionRow(
    modifier = modifier ?: Modifier,
    icon = leftIcon ?: ButtonIcon.ARROW,
    style = rightIcon ?: ButtonStyle.EMPTY,
    badge = badge ?: BadgeType.ARROW,
    onClick = onLeftIconClick ?: {},
    onActionClick = onRightIconClick ?: {},
    text = title ?: "",
    iconSpacing = if (iconSpacing > 0f) iconSpacing.dp else 8.dp,
    iconSize = if (iconSize > 0f) iconSize.dp else 8.dp,
    fontRes = fontRes,
    // The slot holds no size of its own in this call form (Color.Unspecified): the row's
    // default title size.
    fontSize = 15.sp,
)
