package calorie.extra

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import app.ui.callbacks2.BadgeType
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PriveRiaScreens

/*
 * The compiled-form calls of ExtraCaloriesBottomSheet's body: the sheet's header row and save
 * button, called with the caller's composer, change words and defaults mask. Each draws the app's
 * own composable (app.ui.callbacks2.PlanActionRow, app.dailyrecord2.ActionButton).
 */

/** The field decoration box the sheet's custom-calories text field is given. */
object CalorieFieldSingletons {
    val decorationBox: ((Composer, Int) -> Unit, Composer, Int) -> Unit = CalorieFieldDecorator
}

/**
 * PlanActionRow (start icon, centred title, end style) in its compiled form, with the title size
 * as a TextUnit: (modifier, start icon, end style, badge, start action, end action, title, icon
 * spacing, icon size, font, font size, composer, changed, changed1, defaults mask).
 * PriveRiaScreens.SheetHeader draws it: as in Header.show, a null or zero argument takes PlanActionRow's default
 * rather than the mask (the sheet's mask 1849 marks its end action as defaulted although it passes onDismiss there).
 */
fun PlanActionRow(
    modifier: Modifier?,
    icon: ButtonIcon?,
    style: ButtonStyle?,
    badge: BadgeType?,
    onClick: Function0<*>?,
    onActionClick: Function0<*>?,
    text: String?,
    iconSpacing: Float,
    iconSize: Float,
    fontRes: Int,
    fontSize: TextUnit,
    composer: Composer,
    changed: Int,
    changed1: Int,
    mask: Int,
) = PriveRiaScreens.SheetHeader(
    modifier, icon, style, badge, onClick, onActionClick, text, iconSpacing, iconSize, fontRes, fontSize,
    composer, changed, changed1, mask,
)

/**
 * The save button in its compiled form: (modifier, isEnabled, isLoading, text, four colour slots,
 * Boolean, Int, corner radius, height, Boolean, onClick, composer, changed, changed1, defaults).
 * A set bit n of [defaults] leaves argument n at ActionButton's default. It is the compiled form
 * buttons.Buttons.PrimaryButton takes (slot 5 the background colour, slot 9 the text colour), so it
 * hands on to that one; the sheet's only call (mask 7156) defaults both colours.
 * Guess: slot 2 is isLoading and slot 11 the height, by their place beside isEnabled and the corner
 * radius in ActionButton's own parameter order.
 */
@Suppress("UNUSED_PARAMETER")
fun ActionButton(
    modifier: Modifier?,
    isEnabled: Boolean,
    isLoading: Boolean,
    text: String?,
    p4: Any?,
    p5: Long,
    p6: Any?,
    p7: Long,
    p8: Boolean,
    p9: Int,
    cornerRadius: Float,
    height: Float,
    p12: Boolean,
    onClick: Function0<*>,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    buttons.Buttons.PrimaryButton(
        modifier, isEnabled, isLoading, text, p4, p5, p6, p7, p8, p9, cornerRadius, height, p12, onClick,
        composer, changed, changed1, defaults,
    )
}
