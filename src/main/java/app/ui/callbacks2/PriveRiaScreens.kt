package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment

/** The end slot of ProgressShareScreen's header, as PlanActionRow draws it. */
typealias HeaderAction = ButtonStyle

/** The start icon of ProgressShareScreen's header. */
typealias HeaderIcon = ButtonIcon

/*
 * The screens of this package's FamilyMemberDialogKt.kt (the top row PlanActionRow and the
 * PriveRia screen) under the holder name the compiled callers import them by,
 * app.ui.callbacks2.PriveRiaScreens. The 15-argument members are PlanActionRow's compiled form,
 * as Header.show (HeaderNames.kt) reads it; Java callers reach them as static methods.
 */
object PriveRiaScreens {

    /** PlanActionRow, compiled form (ImportScreensKt's top bar). */
    @JvmStatic
    fun PlanActionRow(
        modifier: androidx.compose.ui.Modifier?, icon: ButtonIcon?, style: ButtonStyle?, badge: BadgeType?,
        onClick: Function0<*>?, onActionClick: Function0<*>?, text: String?, iconSpacing: Float, iconSize: Float,
        fontRes: Int, fontSize: Long, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Header.show(
        modifier, icon, style, badge, onClick, onActionClick, text, iconSpacing, iconSize, fontRes, fontSize,
        composer, changed, changed1, mask,
    )

    /** The same row under the name PhaseScreens calls it by (close at the end, packed title size). */
    @JvmStatic
    fun TopBar(
        modifier: androidx.compose.ui.Modifier?, icon: ButtonIcon?, style: ButtonStyle?, badge: BadgeType?,
        onClick: Function0<*>?, onActionClick: Function0<*>?, text: String?, iconSpacing: Float, iconSize: Float,
        fontRes: Int, fontSize: Long, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = Header.show(
        modifier, icon, style, badge, onClick, onActionClick, text, iconSpacing, iconSize, fontRes, fontSize,
        composer, changed, changed1, mask,
    )

    /** The same row as the progress sheet calls it from Kotlin (title size as a TextUnit). */
    fun SheetHeader(
        modifier: androidx.compose.ui.Modifier?, icon: ButtonIcon?, style: ButtonStyle?, badge: BadgeType?,
        onClick: Function0<*>?, onActionClick: Function0<*>?, text: String?, iconSpacing: Float, iconSize: Float,
        fontRes: Int, fontSize: TextUnit, composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = (@Composable {
        app.ui.callbacks2.PlanActionRow(
            modifier = modifier ?: androidx.compose.ui.Modifier,
            icon = icon ?: ButtonIcon.ARROW,
            style = style ?: ButtonStyle.EMPTY,
            badge = badge ?: BadgeType.ARROW,
            onClick = { onClick?.invoke() },
            onActionClick = { onActionClick?.invoke() },
            text = text ?: "",
            iconSpacing = if (iconSpacing > 0f) androidx.compose.ui.unit.Dp(iconSpacing) else androidx.compose.ui.unit.Dp(8f),
            iconSize = if (iconSize > 0f) androidx.compose.ui.unit.Dp(iconSize) else androidx.compose.ui.unit.Dp(8f),
            fontRes = if (fontRes != 0) fontRes else 2131296271,
            fontSize = if (fontSize == TextUnit.Unspecified) 15.sp else fontSize,
        )
    } as (Composer, Int) -> Unit)(composer, 0)

    /** The PriveRia (family plan) screen of FamilyMemberDialogKt, compiled form (PriveRiaContentLambda). */
    @JvmStatic
    fun PriveRiaScreen(fragment: Fragment?, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
        (@Composable { app.ui.callbacks2.PriveRiaScreen(fragment) } as (Composer, Int) -> Unit)(composer, 0)

    /** The row with a start icon, end style, start action and title (PlanSectionContent). */
    @Composable
    operator fun invoke(
        icon: ButtonIcon = ButtonIcon.ARROW,
        button: ButtonStyle,
        onClick: () -> Unit = {},
        title: String,
    ) = app.ui.callbacks2.PlanActionRow(icon = icon, style = button, onClick = onClick, text = title)

    /** The back-arrow row with its title font (PermissionComposables' widget screen). */
    @Composable
    operator fun invoke(
        buttonStyle: ButtonStyle,
        onBack: () -> Unit,
        title: String,
        fontRes: Int = 2131296271,
        fontSize: TextUnit = 15.sp,
    ) = app.ui.callbacks2.PlanActionRow(
        style = buttonStyle, onClick = onBack, text = title, fontRes = fontRes, fontSize = fontSize,
    )

    /** The row as ProgressShareScreen names it: [icon] at the start closes ([onClose]). */
    @Composable
    fun Header(
        icon: ButtonIcon,
        style: ButtonStyle,
        onClose: () -> Unit,
        title: String,
        fontRes: Int = 2131296271,
    ) = app.ui.callbacks2.PlanActionRow(icon = icon, style = style, onClick = onClose, text = title, fontRes = fontRes)

    /**
     * The row as the recipe editor's form names its parts (RecipeFormLambda): [startIcon] at the
     * start, [endIcon] as the end slot, [action] on the start icon and [label] as the title.
     */
    @Composable
    fun PlanActionRow(
        startIcon: ButtonIcon,
        endIcon: ButtonStyle,
        action: () -> Unit,
        label: String,
    ) = app.ui.callbacks2.PlanActionRow(icon = startIcon, style = endIcon, onClick = action, text = label)
}
