/*
 * Composable lambda that fills a constraint layout with a row of text chips over a background box.
 * Each pass creates a ref for the box and one ref per item in list order. It registers a width
 * helper and a chain helper in the scope's shared helpers list. It also folds each helper's data
 * into helpersHashCode, which is compared with the value taken at entry so that onChanged fires
 * only when the layout description changed. Click and layout callbacks are cached in the
 * composer's remembered slots and rebuilt only when their keys change.
 */
package unnamed

import animation.PlannerFoodItem
import animation.plannerfooditem.animate
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.notifications4.ViewExtensions
import app.ui.compose2.UiHelpersKt.resolveColor
import androidx.compose.ui.unit.Density
import app.ui.lambdas.TextComposable
import collections.CollectionUtils
import app.notifications4.ListUtils
import constraint.ChainConstraint
import constraint.ChainDimension
import constraint.ChainStyle
import constraint.chainstyle.standard
import constraint.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstraintRefs
import constraint.HorizontalAnchor
import draw.ClickableModifier
import graphics.BitmapUtils
import androidx.compose.ui.graphics.Color as ColorValue
import kotlin.jvm.internal.Lambda
import layout.BoxLayout
import layout.boxlayout.draw
import lists.ListState
import androidx.compose.ui.text.TextStyle
import app.ui.copy
import units.DpValues
import units.dpvalues.of
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * selectedIndex decides which chip gets the selected color pair. textStyle is a Density, and it is
 * a remember key for the per-item FallbackState.
 */
class ChipRowContent(
    val state: ConstraintLayoutScope,
    val onChanged: Function0<Unit>,
    val items: List<String>,
    val textColor: State<ColorValue>,
    val spacing: Float,
    val widthState: State<Float>,
    val selectedIndex: Int,
    val changedFlags: Int,
    val composer: Composer,
    val padding: Float,
    val textStyle: Density,
    val onItemClick: Function1<Int, Unit>,
    val textLayout: ListState,
    val keyboard: MutableState<Boolean>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(localComposer: Composer, flags: Int) {
        // Skip test: the masked flags must equal exactly 2, meaning bit 0x2 is set and bits 0x1
        // and 0x8 are clear. For example, flags 2 may skip, while flags 3 always recomposes.
        if ((flags and 0xB) xor 0x2 == 0 && (localComposer as Composer).skipping) {
            (localComposer as Composer).skipToGroupEnd()
        } else {
            // Hash before this pass, compared at the end to decide whether onChanged runs.
            val scopeBase = state.helpersHashCode
            state.reset()
            val composer = localComposer as Composer
            composer.startReplaceGroup(2129512044)
            val layoutStateResult = (state.scopeHolder().scope as ConstraintLayoutScope).createRef()
            val itemList = items as List<*>
            // Capacity comes from sizeOrDefault with a fallback of 10. One ref is created per item
            // in order, so refIdList[index] belongs to items[index].
            val refIdList = ArrayList<ConstraintRefs>(
                CollectionUtils.sizeOrDefault(itemList, 10)
            )
            for (item in itemList) {
                refIdList.add(state.createRef() as ConstraintRefs)
            }
            val maxWidth = widthState.value as Float
            // Reserves a helper id by advancing helperId. The same id goes into both
            // ChainDimension and HorizontalAnchor, which ties the width helper to the anchor used
            // by the constrain block.
            val refIndex = state.helperId
            state.helperId = refIndex + 1
            val helperList: MutableList<Any?> = state.helpers
            val chainRef = ChainDimension(maxWidth, refIndex) as Any
            helperList.add(chainRef)
            // Tag 3 followed by the width means that a new width value changes helpersHashCode,
            // and that change later triggers onChanged.
            state.updateHelpersHashCode(3)
            state.updateHelpersHashCode(maxWidth.hashCode())
            val horizontalAnchor = HorizontalAnchor(0, refIndex)
            composer.startReplaceGroup(-1870963100)
            var lpChanged_ = composer.changed(horizontalAnchor)
            lpChanged_ = lpChanged_ or composer.changed(textColor)
            var logoRefChanged = lpChanged_ or composer.changed(spacing)
            var rememberedValue = composer.rememberedValue()
            val rememberComposableLambda2 = Composer.Empty

            // A new WidthUpdater is built only when the anchor, textColor or spacing changed, or
            // on the first pass, when the slot still holds Composer.Empty.
            if (logoRefChanged || rememberedValue === rememberComposableLambda2) {
                rememberedValue = WidthUpdater(horizontalAnchor, spacing, textColor)
                composer.updateRememberedValue(rememberedValue)
            }
            val constrainBlock = rememberedValue as Function1<Any?, Unit>
            composer.endReplaceGroup()
            val flowRefId_ = with(state) { Modifier.constrainAs(layoutStateResult, constrainBlock as ConstrainScope.() -> Unit) }
            // The box is clipped with DpValues.of(50), and its background is the color resolved
            // from the resource id in BitmapUtils.defaultShape.
            val backgroundModifier = ClickableModifier.clip(flowRefId_, DpValues.of(50))
            val backgroundColor: Int = 2131101660
            val hex = resolveColor(composer, backgroundColor)
            val hexReceiver = BitmapUtils.defaultShape
            val resolvedComposer = composer
            val rememberedComposable =
                backgroundModifier.background(hex, hexReceiver)
            BoxLayout.draw(rememberedComposable, resolvedComposer, 0)
            composer.startReplaceGroup(-1870948993)

            var index = 0
            for (item in itemList) {
                val nextIndex = index + 1
                // Guards against the running index overflowing Int; it cannot trigger for lists
                // shorter than Int.MAX_VALUE.
                if (index < 0) {
                    ListUtils.throwIndexOverflow()
                    throw NullPointerException()
                }
                val label = item as String
                // Only the item at selectedIndex gets the first pair. A selectedIndex of -1, or
                // any index past the end, leaves every chip unselected.
                val isSelected = selectedIndex == index
                val selectedTextHex: Int
                val defaultTextHex: Int
                if (isSelected) {
                    selectedTextHex = -1379393853
                    defaultTextHex = 2131101661
                } else {
                    selectedTextHex = -1379391835
                    defaultTextHex = 2131101662
                }
                val otherRefId = CommonUtils.setParamsAndGetLong(composer, selectedTextHex, defaultTextHex, composer, false)

                val renameRefId = refIdList[index]

                // The Long built from the chosen pair is animated under the label "textCol", so
                // the color change between selected and unselected is animated.
                val remitResult_ = PlannerFoodItem.animate(otherRefId, null, "textCol", composer, 384, 10)
                val tx_ = TextStyles.secondary18()
                // The base style is secondary18 with the animated color and 14.sp put in its
                // place.
                val correctedStyle_ = TextStyle.copy(tx_, (remitResult_.value as ColorValue).value, 14.sp, null, null, 0L, null, 3, 0L, null, null, 16744444)

                val refId_ = renameRefId as ConstraintRefs
                val headerModifier =
                    ConstraintLayoutScope.constrain(Modifier, refId_, ActionCallback.instance)

                composer.startReplaceGroup(-1379358732)

                // The click callback is rebuilt when changedFlags masked with 0x70 equals 32 or
                // when index changed; otherwise the remembered IntArgumentCallback is reused.
                var logoChanged = (changedFlags and 0x70) == 32
                logoChanged = logoChanged or (this.composer as Composer).changed(index)
                rememberedValue = composer.rememberedValue()

                if (logoChanged || rememberedValue === rememberComposableLambda2) {
                    rememberedValue = IntArgumentCallback(onItemClick, index)
                    composer.updateRememberedValue(rememberedValue)
                }
                val rememberedValue_ = rememberedValue as Function0<Unit>
                composer.endReplaceGroup()
                val clickableModifier = ViewExtensions.onClickModifier(headerModifier, rememberedValue_)

                // Vertical padding is padding plus 4: a padding of 8 gives 12.dp above and below
                // each chip.
                val modifier_ = clickableModifier.padding(vertical = (padding + 4).dp)
                composer.startReplaceGroup(-1379377407)
                var lpChanged__ = composer.changed(textStyle)
                lpChanged__ = lpChanged__ or composer.changed(index)
                rememberedValue = composer.rememberedValue()

                // Only textStyle and index are keys here, so a change to textLayout or keyboard
                // alone keeps the previously captured FallbackState.
                if (lpChanged__ || rememberedValue === rememberComposableLambda2) {
                    rememberedValue = FallbackState(textStyle, textLayout, index, keyboard)
                    composer.updateRememberedValue(rememberedValue)
                }
                val rememberedValue__ = rememberedValue as Function1<Any?, Unit>
                composer.endReplaceGroup()
                TextComposable.render(
                    label,
                    modifier_,
                    correctedStyle_,
                    rememberedValue__,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    1008
                )
                index = nextIndex
            }
            composer.endReplaceGroup()
            val toArray = refIdList.toTypedArray()
            // The chain gets its own array holding every item ref in list order.
            val refIdArray = toArray.copyOf()
            val chainStyle =
                ChainStyle.standard
            // The post-increment gives the chain the current helperId and leaves the next value
            // for any later helper.
            val chainId = state.helperId++
            helperList.add(ChainConstraint(chainId, refIdArray, chainStyle))
            // Tag 16 followed by each ref and the style means that the final hash reflects the
            // chain's members and style.
            state.updateHelpersHashCode(16)
            for (element in refIdArray) {
                state.updateHelpersHashCode(element.hashCode())
            }
            state.updateHelpersHashCode(chainStyle.hashCode())
            composer.endReplaceGroup()
            // onChanged runs only when this pass ends with a helper hash different from the one at
            // entry, for example after the width value changed.
            if (state.helpersHashCode != scopeBase) {
                onChanged()
            }
        }

    }
}
