/*
 * Packs the captures of two composable two-argument lambdas into one class, and the constructor
 * used fixes which branch invoke runs. Case 0 builds a text field from several steps. It sets a
 * minimum height from the field state, chooses a cursor offset from whichever selection edge
 * moved, and picks a vertical or horizontal scroll layout from the selection state. It then chains
 * these with the captured modifiers and renders FastingOverlayContent inside that chain. The other
 * branch calls UiComposables.PlanScreenMealItem again with every stored argument and refreshed
 * change flags. Both branches take a Composer as the first argument, and only case 0 reads the
 * second as change flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.plan2.UiComposables
import app.plan2.ItemClickWrapper
import app.plan2.ReorderCallbackWrapper
import app.planner.ItemRow
import sh.calvin.reorderable.ReorderableCollectionItemScope as ReorderableItemScope
import app.dashboard.FastingOverlayContent
import app.uihelpers.ScreenHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import app.text.span.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.util2.TextTransformation
import app.util2.InputOptions
import androidx.compose.ui.ComposedModifier
import app.textlayout.TextLayoutModifiers
import app.bringintoview.ViewRequester
import app.bringintoview.ViewRequesterModifier
import app.scrolling.ScrollOrientation
import app.units.DpValue
import androidx.compose.ui.unit.Density as ScreenDensity
import app.fields.FieldDecoration
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * The same field holds different types depending on the constructor used. Each cast in invoke is
 * valid only for the matching caseIndex.
 */
class PlanMealLambda : (Any?, Any?) -> Any? {
    @JvmField
    val caseIndex: Int
    @JvmField
    val state: Any?
    @JvmField
    val content: Any?
    @JvmField
    val flags: Int
    /**
     * Case 0 passes this to LineBoundsModifier and FastingOverlayContent. Case 1 refreshes it as
     * its second set of change flags before calling again.
     */
    @JvmField
    val changed: Int
    @JvmField
    val model: Any?
    @JvmField
    val data: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val modifier: Modifier
    /**
     * Holds a Modifier in case 0 and a ReorderCallbackWrapper in case 1. The neighboring fields
     * vary by case in the same way.
     */
    @JvmField
    val callback1: Any?
    @JvmField
    val callback2: Any?
    @JvmField
    val onClick: Any?
    @JvmField
    val onAction: Any?
    @JvmField
    val extraModifier: Any?
    @JvmField
    val expanded: Boolean
    /**
     * Both constructors store this flag. Case 0 hands it to FastingOverlayContent, and case 1
     * passes it to PlanScreenMealItem.
     */
    @JvmField
    val checked: Boolean
    @JvmField
    val onRemove: (Any?) -> Any?
    @JvmField
    val contextHolder: Any?
    @JvmField
    val layoutScope: Any?

    constructor(
        state: TextFieldState,
        content: TextStyle,
        flags: Int,
        changed: Int,
        model: TextSelectionState,
        data: TextFieldValue,
        extra: TextTransformation,
        modifier: Modifier,
        callback1: Modifier,
        callback2: Modifier,
        onClick: Modifier,
        onAction: ViewRequester,
        extraModifier: FieldDecoration,
        expanded: Boolean,
        checked: Boolean,
        onRemove: (Any?) -> Any?,
        contextHolder: InputOptions,
        layoutScope: ScreenDensity
    ) {
        // This constructor always selects case 0, the text field branch.
        this.caseIndex = 0
        this.state = state
        this.content = content
        this.flags = flags
        this.changed = changed
        this.model = model
        this.data = data
        this.extra = extra
        this.modifier = modifier
        this.callback1 = callback1
        this.callback2 = callback2
        this.onClick = onClick
        this.onAction = onAction
        this.extraModifier = extraModifier
        this.expanded = expanded
        this.checked = checked
        this.onRemove = onRemove
        this.contextHolder = contextHolder
        this.layoutScope = layoutScope
    }

    constructor(
        state: ReorderableItemScope,
        modifier: Modifier,
        content: ItemRow,
        model: User,
        expanded: Boolean,
        onRemove: (Any?) -> Any?,
        data: (Any?) -> Any?,
        extra: ItemClickWrapper,
        callback1: ReorderCallbackWrapper,
        callback2: (Any?, Any?) -> Any?,
        onClick: (Any?, Any?) -> Any?,
        onAction: (Any?, Any?) -> Any?,
        checked: Boolean,
        extraModifier: (Any?) -> Any?,
        contextHolder: (Any?) -> Any?,
        layoutScope: (Any?) -> Any?,
        flags: Int,
        changed: Int
    ) {
        // This constructor always selects case 1, which calls PlanScreenMealItem again with these
        // values in the same order.
        this.caseIndex = 1
        this.state = state
        this.modifier = modifier
        this.content = content
        this.model = model
        this.expanded = expanded
        this.onRemove = onRemove
        this.data = data
        this.extra = extra
        this.callback1 = callback1
        this.callback2 = callback2
        this.onClick = onClick
        this.onAction = onAction
        this.checked = checked
        this.extraModifier = extraModifier
        this.contextHolder = contextHolder
        this.layoutScope = layoutScope
        this.flags = flags
        this.changed = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                // When the low two bits equal 2, the parameters are unchanged, and the composer
                // may skip the body. Bit 0 is passed separately to shouldExecute.
                val shouldRun = (changedFlags and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldRun, changedFlags and 1)) {
                    val fieldState = state as TextFieldState
                    // The minimum height is the field state's current height in dp, read during
                    // this composition.
                    val sized = Modifier.heightIn(min = ((fieldState.heightState.value as DpValue).value).dp)
                    val textStyle = content as TextStyle
                    val lineBounded = ComposedModifier.wrap(sized, LineBoundsModifier(flags, changed, textStyle))
                    // The layout callback is remembered across recompositions. It is rebuilt only
                    // on first composition or when fieldState compares unequal to the previous
                    // one.
                    val stateChanged = composerImpl.changed(fieldState)
                    var remembered = composerImpl.rememberedValue()
                    if (stateChanged || remembered === Composer.Empty) {
                        remembered = TextFieldStateLambda(fieldState, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onLayout = remembered as () -> Any?
                    val selectionState = model as TextSelectionState
                    val orientation = selectionState.handleState.value as ScrollOrientation
                    val value = data as TextFieldValue
                    val selection = value.selection
                    val rangeFlags = TextRange.DEFAULT_FLAGS
                    // Follows whichever selection edge moved, else the selection's start
                    var cursorOffset = selection.start
                    val previous = selectionState.previousSelection
                    // previousSelection packs the start in the high 32 bits and the end in the low
                    // 32. For example, going from (3,3) to (3,7), the start matches and the end
                    // differs, so the cursor follows 7. If neither edge moved, the smaller edge is
                    // used.
                    if (cursorOffset == (previous shr 32).toInt()) {
                        cursorOffset = selection.end
                        if (cursorOffset == (previous and 0xFFFFFFFFL).toInt()) {
                            cursorOffset = TextRange.min(selection)
                        }
                    }
                    // This is stored only after the comparison, so the next composition compares
                    // against this selection.
                    selectionState.previousSelection = value.selection
                    val transformed = TextTransforms.apply(extra as TextTransformation, value.annotatedString)
                    // Ordinal 0 selects the vertical layout and ordinal 1 the horizontal one. Any
                    // other ordinal throws.
                    val ordinal = orientation.ordinal
                    val scrollModifier: Modifier
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        scrollModifier = HorizontalScrollLayout(selectionState, cursorOffset, transformed, onLayout)
                    } else {
                        scrollModifier = VerticalScrollLayout(selectionState, cursorOffset, transformed, onLayout)
                    }

                    // The modifier order is fixed. Line bounds with text layout come first, then
                    // scroll, the caller's modifier and callback1. These are wrapped with the text
                    // style, followed by callback2 and onClick, and the whole chain is attached to
                    // the view requester.
                    val fieldModifier = ViewRequesterModifier.attach(
                        ComposedModifier.wrap(
                            TextLayoutModifiers.attach(lineBounded)
                                .then(scrollModifier)
                                .then(modifier)
                                .then(callback1 as Modifier),
                            TextStyleModifierLambda(textStyle, 0)
                        )
                            .then(callback2 as Modifier)
                            .then(onClick as Modifier),
                        onAction as ViewRequester
                    )

                    val decoration = extraModifier as FieldDecoration
                    val inputOptions = contextHolder as InputOptions
                    val density = layoutScope as ScreenDensity

                    // The content lambda receives decoration, state, both flags, the remove
                    // callback, the current value, input options and density, plus changed.
                    val contentLambda = FastingOverlayContent(
                        decoration,
                        fieldState,
                        expanded,
                        checked,
                        onRemove,
                        value,
                        inputOptions,
                        density,
                        changed
                    )

                    // Renders the overlay content inside the assembled modifier chain, using the
                    // current composer.
                    ScreenHelpers.render(fieldModifier, composableLambda(composerImpl, 1412697320, true, contentLambda), composerImpl, 48)
                } else {
                    // When skipping, the output from the previous composition stays in place.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                // Setting bit 0 of flags marks the call as forced, so it runs its body instead of
                // skipping. p2 is not read here, and the stored flags are used instead.
                val updatedFlags = updateChangedFlags(flags or 1)
                val updatedChanged = updateChangedFlags(changed)
                UiComposables.PlanScreenMealItem(
                    state as ReorderableItemScope,
                    modifier,
                    content as ItemRow,
                    model as User,
                    expanded,
                    onRemove,
                    data as (Any?) -> Any?,
                    extra as ItemClickWrapper,
                    callback1 as ReorderCallbackWrapper,
                    callback2 as (Any?, Any?) -> Any?,
                    onClick as (Any?, Any?) -> Any?,
                    onAction as (Any?, Any?) -> Any?,
                    checked,
                    extraModifier as (Any?) -> Any?,
                    contextHolder as (Any?) -> Any?,
                    layoutScope as (Any?) -> Any?,
                    composer,
                    updatedFlags,
                    updatedChanged
                )
                // The result of PlanScreenMealItem is not used, and invoke returns Unit like case
                // 0.
                return Unit
            }
        }
    }
}
