/*
 * Renders one of many small pieces of Compose UI, chosen by an integer variant, through one
 * two-argument function that receives a Composer and an integer of change flags. The stored first
 * and second values are cast to whatever the chosen variant needs, so whoever creates an instance
 * must pair each variant with matching argument types. Many variants share one shape: decide
 * whether the group may be skipped, emit layout nodes by hand through startReusableNode, Updater
 * setters and endNode, cache click or semantics handlers in the composer's remember slots, and
 * then hand the leaf content to shared composables. Mutable state lives only in the composer's
 * slots and in MutableState values passed in; the instance's own fields are read-only.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.profile.fragments

import android.content.Context
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.checks.Checks
import app.common.ui.CommonComposables
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.filters.FilterSelectAction
import app.filters.FilterUiState
import app.focus.FocusModifiers
import app.follow.ui.CreatorCard
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.material3.ShapeDefaults
import app.graphics.SolidColorBrush
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages as RemoteImage
import coil.request.ImageRequest.Builder as RemoteImageRequestBuilder
import app.importdata.ImportDataViewModel
import app.importdata2.Dimens
import app.importdata2.ImportAction
import app.language.LanguageAction
import app.language.LanguageChooser
import app.language.actions.ChooserAction
import app.language.ui.LanguageComposables
import app.layout.foundation.ColumnScopeImpl
import app.layout.foundation.InsetsLookup
import app.layout.foundation.LayoutModifiers
import androidx.compose.foundation.layout.LayoutWeightElement
import app.layout.foundation.PaddingValuesSpec
import app.layout.foundation.RowScopeImpl
import app.layout.foundation.SizeModifiers
import androidx.compose.ui.layout.ContentScale
import app.layout.measure.LayoutCallbacks
import app.material.BoxSlotScope
import app.material.ColorLookup
import app.material.ContentProviders
import app.material.DefaultPaddings
import app.material.HostSlotScope
import app.material.IconComposables
import app.material.MenuColors
import app.material.MinSizes
import app.material.SemanticsLabelAction
import unnamed.TextStyles
import app.material.TypographyLookup
import app.material.colors.ItemColors
import app.material.scopes.ItemSlotScope
import app.material.scopes.StyleProviders
import app.material.tokens.ColorTokens
import app.material.tokens.TokenSet
import app.meal.EnergyUnit
import app.meal.LengthUnit
import app.meal.MassVolumeUnit
import app.meal.ui.ClearTextAction
import app.meal.ui.ClickAction
import app.meal.ui.FocusChangeAction
import app.meal.ui.NutrientItemUi
import app.meal.ui.iconRes
import app.meal.ui.title
import app.menus.MenuItems
import createfood.AnalyticsLogger2 as NodeKeyHelper
import app.nodes.helpers.ComposeNodeHelpers
import app.options.OptionComposables
import app.options.OptionItem
import app.options.actions.IndexedAction
import app.plan.coroutines.PlanFragmentActionLambda
import app.plan.ui.PlanComposables
import app.records.RecordComposables
import app.ui.compose2.UiHelpersKt as ColorResources
import app.screen.ScreenUiState
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.semantics.actions.StringSemanticsAction
import app.settings.ui.MenuSelectAction
import app.settings.ui.ParamsAction
import app.settings.ui.SettingsController
import app.settings.ui.SettingsMenuAction
import app.slots.SlotLambda
import app.state.actions.StateUpdateAction
import app.ui.lambdas.ActionDispatcher3
import app.text.field.MenuState
import app.text.input.EditableTextState
import app.text.input.LineLimits
import androidx.compose.ui.text.style.TextAlign as TextAlignment
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import androidx.compose.runtime.currentComposer
import unnamed.AppTypography
import app.notifications4.noRippleClickable
import app.ui.modifiers.TextSizes
import app.vectors.VectorImage
import app.compose3.ComposeUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ChooseYourLanguageItem
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileDetailsFragment
import java.util.Date
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.draw.clip
import androidx.compose.material3.ProvideTextStyle
import app.profile.fragments.letters.barInsets
import app.profile.fragments.letters.bottom
import app.profile.fragments.letters.chars
import app.profile.fragments.letters.current
import app.profile.fragments.letters.instance
import app.profile.fragments.letters.minHeight
import app.profile.fragments.letters.rectangle
import app.profile.fragments.letters.minWidth
import app.profile.fragments.letters.singleLine
import app.profile.fragments.letters.snapshot
import app.profile.fragments.letters.weight
import app.profile.fragments.letters.noRippleClickable
import app.profile.fragments.letters.align
import androidx.compose.runtime.mutableStateOf
import app.profile.fragments.letters.colorToken
import app.profile.fragments.letters.typographyToken

// Composable content lambdas; [variant] selects which content is emitted.
@Suppress("UNCHECKED_CAST")
class SaveConstraintsLambda(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Stores the label as the second value, so a variant built this way reads the label wherever
     * it casts second. For example, variants 11, 14 and 20 cast second to String and would receive
     * this label.
     */
    constructor(label: String, variant: Int, first: Any?) : this(variant, first, label)

    /**
     * Builds variant 22: a body-style title read from string resources, a 20 dp gap, then a chip
     * row of the filter options. first must be a FilterUiState and second a one-argument callback.
     * The click handler given to the chip row is rebuilt only when either of them changes, so the
     * chip row sees the same lambda across recompositions.
     */
    private fun filterSection(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Skips only when the flags masked with 0xb equal 2 and the composer is in skipping mode.
        // Flags 2 give 2 and may skip, flags 3 give 3 and force a run, and flags 10 give 10 and
        // also run. On a skip, the group's earlier output is kept as it is.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // Resolves the title through the resources of the current LocalContext at composition
            // time, so it is read again on every run of this branch.
            val s = composer.consume(LocalContext).resources.getString(2132085502)
            val style = AppTypography.body()
            (@Composable { Text(s, color = ColorResources.colorResource(composer, 2131099869), style = style) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(Modifier.height(20f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The casts run on the first composition of this variant, not at construction. A wrong
            // pairing of variant and arguments therefore fails with ClassCastException only once
            // this content is shown.
            val filterState = first as FilterUiState
            val impl = composer as Composer
            // The replace group pins the remember slot to a fixed position, whatever is emitted
            // before or after it. It must be closed with endReplaceGroup before the chip row is
            // called.
            impl.startReplaceGroup(-2010950333)
            val onSelect = second as Function1<Any?, Any?>
            // Uses a bitwise or rather than a short-circuit, so both changed() calls always run.
            // Each call consumes a slot in the composer, and skipping one would misalign the
            // stored values on the next composition.
            val changed = impl.changed(onSelect) or impl.changed(filterState)
            var remembered = impl.rememberedValue()
            // Composer.Empty marks an unfilled remember slot. The first composition always
            // creates the action, and later ones reuse the stored instance.
            if (changed || remembered == Composer.Empty) {
                // The action captures both the callback and the filter state, which is why both
                // are keys above: a new filter state must produce a handler that sees it.
                remembered = FilterSelectAction(onSelect, filterState, 2)
                impl.updateRememberedValue(remembered)
            }
            val onOptionClick = remembered as Function1<Any?, Any?>
            impl.endReplaceGroup()
            // Passes the remembered wrapper rather than onSelect itself, so chip selections go
            // through FilterSelectAction together with the filter state it captured.
            CommonComposables.chipRow(filterState.options, onOptionClick, composer, 8)
        }
        return Unit
    }

    /**
     * Builds variant 24: a full-width row, padded 14 dp on each side and at least 48 dp tall. It
     * holds a search icon, a weighted box with the hint and the text field, an optional clear icon
     * and a trailing gap. first is the focus-change callback and second the EditableTextState. The
     * hint and the clear icon never show together because both test the same text length: empty
     * text shows only the hint, and one character shows only the clear icon.
     */
    private fun searchBar(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val fullWidth = modifier.fillMaxWidth(1.0f)
            val f2 = 14f
            val padded = fullWidth.padding(horizontal = f2.dp).heightIn(min = 48f.dp)
            val impl = composer as Composer
            impl.startReplaceGroup(-382553905)
            val onFocusChange = first as Function1<Any?, Any?>
            val focusChanged = impl.changed(onFocusChange)
            var remembered = impl.rememberedValue()
            val empty = Composer.Empty
            // The focus handler is keyed on onFocusChange only. A new callback from the parent
            // replaces it, and focus events in between reuse the cached wrapper.
            if (focusChanged || remembered == empty) {
                remembered = FocusChangeAction(onFocusChange, 1)
                impl.updateRememberedValue(remembered)
            }
            val focusCallback = remembered as Function1<Any?, Any?>
            impl.endReplaceGroup()
            val rowModifier = FocusModifiers.onFocusChanged(padded, focusCallback)
            val vertical = Alignment.CenterVertically
            // Children are placed from the start edge and centred vertically, so the 26 dp icon,
            // the field and the clear icon share one centre line.
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, vertical)
            // Key hash, locals and materialized modifier are read before startReusableNode. They
            // therefore describe the caller's position in the composition, not the group of the
            // node being opened.
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val locals = impl.currentCompositionLocalMap
            val materialized = impl.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            // startReusableNode opens a node group. On first composition (inserting), createNode
            // builds a fresh UI node from ComposeUiNode.Constructor; otherwise useNode reuses the
            // node already in that slot. Every start must be closed by an endNode, innermost
            // first.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
            // Each Updater.set applies its setter only when the node is new or the value differs
            // from the stored one, so an unchanged policy, set of locals or modifier costs nothing
            // on recomposition.
            Updater<ComposeUiNode>(impl).set(rowPolicy, measurePolicySetter)
            val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(impl).set(locals, localsSetter)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(impl).set(hashCode, keyHashSetter)
            val initializer = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // init runs only when the node is newly inserted, so the deactivation assertion is
            // attached once per node rather than on every pass.
            Updater<ComposeUiNode>(impl).init(initializer)
            val modifierSetter = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(impl).set(materialized, modifierSetter)
            val iconModifier = modifier.size(26f.dp)
            val searchIcon = (@Composable { painterResource(2131233559) } as (Composer, Int) -> Painter)(impl, 0)
            val iconTint = ColorResources.colorResource(impl, 2131100683)
            (@Composable { Image(searchIcon, "Search", modifier = iconModifier, colorFilter = ColorFilter.tint(iconTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(impl, 0)
            val f4 = 10f
            (@Composable { Spacer(modifier.width(f4.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            if (!(1.0f > 0.0)) {
                Checks.fail("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill true gives the box all the width left after the icon, the
            // gaps and the clear icon. It also forces the box to occupy that width even when its
            // content is narrower.
            val weight = LayoutWeightElement(1.0f, true)
            // Children are stacked at the start edge and centred vertically. The hint is emitted
            // before the field, so it sits underneath the field in the same spot while the text is
            // empty.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val hashCode1 = impl.compositeKeyHashCode.hashCode()
            val locals1 = impl.currentCompositionLocalMap
            val materialized1 = impl.materialize(weight)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(impl).set(boxPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(impl).set(locals1, localsSetter)
            NodeKeyHelper.setKeyHashAndInit(hashCode1, impl, keyHashSetter, impl, initializer)
            Updater<ComposeUiNode>(impl).set(materialized1, modifierSetter)
            // The group wraps the conditional hint so the slot layout stays aligned whether or not
            // the hint is emitted. It is opened and closed even when the text is non-empty.
            impl.startReplaceGroup(847018456)
            val textState = second as EditableTextState
            // snapshot() yields the current text. Length zero shows the hint; any other length
            // leaves this group empty.
            if (textState.snapshot().chars.length == 0) {
                val hint = impl.consume(LocalContext).resources.getString(2132087381)
                val hintBase = AppTypography.title()
                val hintSize = 16.sp
                val hintStyle = hintBase.copy(color = ColorResources.colorResource(impl, 2131100683), fontSize = hintSize)
                (@Composable { Text(hint, color = ColorResources.colorResource(impl, 2131101919), style = hintStyle) } as (Composer, Int) -> Unit)(impl, 0)
            }
            impl.endReplaceGroup()
            val inputBase = AppTypography.title()
            val inputSize = 16.sp
            // The input style uses the same title typography and 16 sp size as the hint, so the
            // placeholder and the typed text line up in size.
            val inputStyle = inputBase.copy(color = ColorResources.colorResource(impl, 2131099993), fontSize = inputSize)
            val singleLine = LineLimits.singleLine
            val cursorBrush = SolidColorBrush(ColorResources.colorResource(impl, 2131100010))
            // The same textState read for the hint and clear checks is handed to the field, so
            // what the field shows and what those checks test come from one object. The field
            // fills the box width and is limited to one line.
            app.ui.basicTextFieldState(textState, modifier.fillMaxWidth(1.0f), false, inputStyle, null, singleLine, cursorBrush, null, impl, 100663344)
            // Closes the weighted box. The clear icon and the final gap that follow are children
            // of the row, not of the box.
            impl.endNode()
            impl.startReplaceGroup(-1989112048)
            // The clear control appears only when the text is non-empty. Text "ab" has length 2
            // and shows the clear icon; empty text leaves this group empty.
            if (textState.snapshot().chars.length > 0) {
                impl.startReplaceGroup(-1989107597)
                val stateChanged = impl.changed(textState)
                var clearRemembered = impl.rememberedValue()
                // ClearTextAction is keyed on textState, so the same click handler is reused until
                // a different state object is passed in.
                if (stateChanged || clearRemembered == empty) {
                    clearRemembered = ClearTextAction(textState, 1)
                    impl.updateRememberedValue(clearRemembered)
                }
                val onClear = clearRemembered as Function0<Any?>
                impl.endReplaceGroup()
                // f2 is reused here, so the clear icon is 14 dp, the same number as the row's side
                // padding. Changing that padding value also resizes this icon.
                val clearModifier = noRippleClickable(modifier, onClear).size(f2.dp)
                val clearIcon = (@Composable { painterResource(2131232336) } as (Composer, Int) -> Painter)(impl, 0)
                val clearTint = ColorResources.colorResource(impl, 2131101919)
                (@Composable { Image(clearIcon, "Clear", modifier = clearModifier, colorFilter = ColorFilter.tint(clearTint, BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(impl, 0)
            }
            impl.endReplaceGroup()
            (@Composable { Spacer(modifier.width(f4.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            // Closes the row opened at the top. It must stay last so that every child above
            // belongs to the row.
            impl.endNode()
        }
        return Unit
    }

    /**
     * Builds variant 25: a row with 20 dp side padding holding a clickable add icon, an 8 dp gap,
     * the nutrient's own icon at 22 dp, a 6 dp gap and the title text padded 15 dp top and bottom.
     * first is the add callback and second the NutrientItemUi whose iconRes and title feed the
     * icon and the text.
     */
    private fun nutrientHeader(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val f2 = 20f
            val rowModifier = modifier.padding(horizontal = f2.dp, vertical = 0f.dp)
            val vertical = Alignment.CenterVertically
            val rowPolicy = RowMeasurePolicy(Arrangement.Start, vertical)
            val impl = composer as Composer
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val locals = impl.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, measurePolicySetter)
            val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, localsSetter)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hashCode, keyHashSetter)
            val initializer = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(initializer)
            val modifierSetter = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, modifierSetter)
            impl.startReplaceGroup(154315569)
            val onAdd = first as Function0<Any?>
            val changed = impl.changed(onAdd)
            var remembered = impl.rememberedValue()
            // ClickAction is keyed on onAdd alone. A new callback from the parent rebuilds it;
            // otherwise the click modifier keeps the same handler instance.
            if (changed || remembered == Composer.Empty) {
                remembered = ClickAction(1, onAdd)
                impl.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Any?>
            impl.endReplaceGroup()
            // The click target is a separate box that wraps only the add icon, so taps on the
            // nutrient icon or the title do not reach this handler.
            val clickable = noRippleClickable(modifier, onClick)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val hashCode1 = impl.compositeKeyHashCode.hashCode()
            val locals1 = impl.currentCompositionLocalMap
            val materialized1 = composer.materialize(clickable)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(locals1, localsSetter)
            Updater<ComposeUiNode>(composer).set(hashCode1, keyHashSetter); Updater<ComposeUiNode>(composer).init(initializer)
            Updater<ComposeUiNode>(composer).set(materialized1, modifierSetter)
            // f2 also sets the add icon size, so the icon is 20 dp, the same as the row's side
            // padding.
            val addIconModifier = modifier.size(f2.dp)
            (@Composable { Image(painterResource(2131233413), "add nutrient", modifier = addIconModifier) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the clickable box; the remaining children belong to the outer row.
            impl.endNode()
            (@Composable { Spacer(modifier.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val headerIconModifier = modifier.size(22f.dp)
            val header = second as NutrientItemUi
            (@Composable { Image(painterResource(header.iconRes), null, modifier = headerIconModifier) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.width(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val titleModifier = modifier.padding(vertical = 15f.dp)
            val titleColor = ColorResources.colorResource(composer, 2131099993)
            (@Composable { Text(header.title, modifier = titleModifier, color = titleColor) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the header row.
            impl.endNode()
        }
        return Unit
    }

    /**
     * Builds variant 26: a rounded card with 16 dp corners and a 1 dp border, padded 30 dp across
     * and 16 dp down, whose children are spread with space between them. first must be a list of
     * dates and second a DailyRecord. One day cell is emitted per date, all sharing that record:
     * three dates give three evenly spread cells, and an empty list gives an empty bordered card.
     */
    private fun recordDatesRow(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val backgroundColor = ColorResources.colorResource(composer, 2131102554)
            val f2 = 16f
            // The background is applied before the border and the padding comes last. Both
            // background and border therefore cover the full rounded shape, and only the day cells
            // are inset.
            val rowModifier = ((modifier.background(backgroundColor, RoundedCornerShape(f2.dp))).border(1f.dp, ColorResources.colorResource(composer, 2131102555), RoundedCornerShape(f2.dp))).padding(horizontal = 30f.dp, vertical = f2.dp)
            val rowPolicy = RowMeasurePolicy(Arrangement.SpaceBetween, Alignment.Top)
            val impl = composer as Composer
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val locals = impl.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val factory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            // The loop sits in its own replace group, so a change in the number of dates affects
            // only this group. Cells carry no per-date key, so they are matched by position
            // between compositions.
            impl.startReplaceGroup(1290462185)
            for (date in first as List<Date>) {
                RecordComposables.dayRecordCell(date, second as DailyRecord, composer, 8)
            }
            impl.endReplaceGroup()
            impl.endNode()
        }
        return Unit
    }

    /**
     * Builds variant 27: one option row whose title comes from the titleRes of the OptionItem in
     * first, with a click handler built from the selection callback in second. The IndexedAction
     * is keyed on that callback only, so a new OptionItem with the same callback keeps the cached
     * handler.
     */
    private fun optionEntry(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            // The title is looked up through the current context's resources on every run; the
            // OptionItem itself supplies only the resource id.
            val title = composer.consume(LocalContext).resources.getString((first as OptionItem).titleRes)
            val impl = composer as Composer
            impl.startReplaceGroup(-1235414856)
            val onSelect = second as Function1<Any?, Any?>
            val changed = impl.changed(onSelect)
            var remembered = impl.rememberedValue()
            if (changed || remembered == Composer.Empty) {
                remembered = IndexedAction(onSelect, 29)
                impl.updateRememberedValue(remembered)
            }
            val onClick = remembered as Function0<Any?>
            impl.endReplaceGroup()
            OptionComposables.optionRow(title, onClick, impl, 0)
        }
        return Unit
    }

    /**
     * Builds variant 28: a centred column, padded 8 dp across and 12 dp down, showing a 56 dp
     * circular avatar, the creator's name, a row with an icon and a subtitle, and a row with an
     * icon and a count. first must be a CreatorCard and second a Context used for the subtitle.
     * The avatar loads the photo URL when it is non-empty and otherwise falls back to a tinted 24
     * dp icon.
     */
    private fun creatorCardContent(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val f2 = 12f
            val columnModifier = modifier.padding(horizontal = 8f.dp, vertical = f2.dp)
            val horizontal = Alignment.CenterHorizontally
            val center = Arrangement.Center
            val columnPolicy = ColumnMeasurePolicy(center, horizontal)
            val impl = composer as Composer
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val locals = impl.currentCompositionLocalMap
            val materialized = composer.materialize(columnModifier)
            val factory = ComposeUiNode.Constructor
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, measurePolicySetter)
            val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(locals, localsSetter)
            val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(hashCode, keyHashSetter)
            val initializer = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(initializer)
            val modifierSetter = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, modifierSetter)
            val f4 = 56f
            val avatarSize = modifier.size(f4.dp)
            val circle = CircleShape
            // The circle clip comes before the background, so the coloured fill is cut to a circle
            // even though the background itself uses a rectangle shape.
            val avatarModifier = avatarSize.clip(circle).background(ColorResources.colorResource(composer, 2131102486), ShapeDefaults.rectangle)
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val hashCode1 = impl.compositeKeyHashCode.hashCode()
            val locals1 = impl.currentCompositionLocalMap
            val materialized1 = composer.materialize(avatarModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(locals1, localsSetter)
            Updater<ComposeUiNode>(composer).set(hashCode1, keyHashSetter); Updater<ComposeUiNode>(composer).init(initializer)
            Updater<ComposeUiNode>(composer).set(materialized1, modifierSetter)
            val card = first as CreatorCard
            // The photo branch and the fallback branch use different replace-group keys. Switching
            // between them discards the other branch's slots instead of reusing them.
            if (card.photoUrl.length > 0) {
                impl.startReplaceGroup(-2044784470)
                val builder = RemoteImageRequestBuilder(impl.consume(LocalContext) as Context)
                // The request loads card.photoUrl with one drawable as both placeholder and error
                // image and crossfades on arrival, so a failed load still shows that drawable.
                builder.data(card.photoUrl)
                builder.placeholder(2131233643)
                builder.error(2131233643)
                builder.placeholder(2131233643)
                builder.crossfade(true)
                val request = builder.build()
                val scale = ContentScale.Crop
                // The image gets its own 56 dp circle clip, matching the avatar box, and
                // ContentScale.Crop fills that circle without letterboxing.
                val imageModifier = modifier.size(f4.dp).clip(circle)
                RemoteImage.asyncImage(request, card.name, imageModifier, scale, null, composer, 1572872, 4024)
                impl.endReplaceGroup()
            } else {
                impl.startReplaceGroup(-2044041710)
                IconComposables.icon((@Composable { painterResource(2131232499) } as (Composer, Int) -> Painter)(composer, 0), null, modifier.size(24f.dp), ColorResources.colorResource(composer, 2131102500), composer, 440, 0)
                impl.endReplaceGroup()
            }
            // Node starts and ends in this method must balance. The column, the avatar box and two
            // rows are opened, while only three explicit endNode calls follow below, for the two
            // rows and the column.
            ComposeNodeHelpers.endAndSpace(f2, composer, impl, modifier, true)
            // The name uses the subtitle typography at a size derived from 14 through
            // toScaledSize. It wraps to at most two lines and ends with an ellipsis beyond that.
            val nameStyle = AppTypography.subtitle().copy(fontSize = (@Composable { 14.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0))
            val nameColor = ColorResources.colorResource(composer, 2131099869)
            val alignment = TextAlignment(3)
            (@Composable { Text(card.name, color = nameColor, textAlign = alignment, overflow = TextOverflow.Ellipsis, maxLines = 2, style = nameStyle) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.height(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val vertical = Alignment.CenterVertically
            val rowPolicy = RowMeasurePolicy(center, vertical)
            val hashCode2 = impl.compositeKeyHashCode.hashCode()
            val locals2 = impl.currentCompositionLocalMap
            val materialized2 = composer.materialize(modifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(locals2, localsSetter)
            Updater<ComposeUiNode>(composer).set(hashCode2, keyHashSetter); Updater<ComposeUiNode>(composer).init(initializer)
            Updater<ComposeUiNode>(composer).set(materialized2, modifierSetter)
            (@Composable { Image(painterResource(2131233656), null, modifier = modifier.size(f2.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val f5 = 3f
            (@Composable { Spacer(modifier.width(f5.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // second is cast to Context here, so this variant needs a Context in second, not a
            // callback or a label.
            val subtitle = card.subtitle(second as Context)
            val subtitleStyle = AppTypography.caption().copy(fontSize = (@Composable { 12.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0))
            (@Composable { Text(subtitle, color = ColorResources.colorResource(composer, 2131102497), overflow = TextOverflow.Ellipsis, maxLines = 2, style = subtitleStyle) } as (Composer, Int) -> Unit)(composer, 0)
            // Closes the subtitle row.
            impl.endNode()
            (@Composable { Spacer(modifier.height(2f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            val rowPolicy1 = RowMeasurePolicy(center, vertical)
            val hashCode3 = impl.compositeKeyHashCode.hashCode()
            val locals3 = impl.currentCompositionLocalMap
            val materialized3 = composer.materialize(modifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy1, measurePolicySetter)
            Updater<ComposeUiNode>(composer).set(locals3, localsSetter)
            Updater<ComposeUiNode>(composer).set(hashCode3, keyHashSetter); Updater<ComposeUiNode>(composer).init(initializer)
            Updater<ComposeUiNode>(composer).set(materialized3, modifierSetter)
            (@Composable { Image(painterResource(2131233653), null, modifier = modifier.size(f2.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            (@Composable { Spacer(modifier.width(f5.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            // The formatted count fills the single format argument while the raw count picks the
            // plural form. A count of 1 selects the singular form even though the argument passed
            // is the formatted string.
            val args = arrayOfNulls<Any>(1)
            val count = card.count
            args[0] = TextSizes.formatCount(count)
            val countText = (@Composable { pluralStringResource(2131951623, count, *(args as Array<Any>)) } as (Composer, Int) -> String)(composer, 0)
            val countStyle = AppTypography.caption().copy(fontSize = (@Composable { 12.toScaledSize() } as (Composer, Int) -> TextUnit)(composer, 0))
            (@Composable { Text(countText, color = ColorResources.colorResource(composer, 2131102497), maxLines = 1, style = countStyle) } as (Composer, Int) -> Unit)(composer, 0)
            // The first endNode closes the count row and the second closes the outer column.
            impl.endNode()
            impl.endNode()
        }
        return Unit
    }

    /**
     * Dispatches on variant. 22 and 24 to 28 go to the private builders, 0 to 21 and 23 are built
     * inline, and any other value, including negatives, renders the screen composable. Every
     * branch returns Unit. Two skip tests appear: some branches mask the flags with 0xb and ask
     * the composer whether it is skipping, while 10 to 21 hand shouldExecute a test of the low two
     * bits together with bit 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val topStart = Alignment.TopStart
        val start = Alignment.Start
        val empty = Composer.Empty
        val modifier = Modifier
        return when (variant) {
            // Variant 0 wraps the profile content in the app theme; first is the
            // ProfileDetailsFragment and second a String, both handed to ProfileContentLambda.
            // composableLambda with a fixed key and tracking enabled yields a lambda instance held
            // by the composer, so recomposing the theme does not rebuild the content block.
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (@Composable { DraletoTheme(false) { composableLambda(currentComposer, 454919190, true, ProfileContentLambda(first as ProfileDetailsFragment, second as String))(currentComposer, 0) } } as (Composer, Int) -> Unit)(composer, 0)
                }
                Unit
            }
            // Variant 1: a top-aligned column with two menu items whose labels come from string
            // resources.
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // Labels are read from resources on every run; variant 2 uses the same two
                    // string resources.
                    val firstLabel = composer.consume(LocalContext).resources.getString(2132087908)
                    // Both handlers are MenuSelectAction over the same visibility state and
                    // MenuState, differing only in their last argument, 0 or 1. Each is remembered
                    // in its own replace group keyed on the MenuState only, so passing a different
                    // visibility state alone keeps the old handlers.
                    impl.startReplaceGroup(287971828)
                    val menuState = first as MenuState
                    val changed = impl.changed(menuState)
                    var remembered = impl.rememberedValue()
                    val visibility = second as MutableState<Any?>
                    if (changed || remembered == empty) {
                        remembered = MenuSelectAction(visibility, menuState, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val onFirst = remembered as Function0<Any?>
                    impl.endReplaceGroup()
                    MenuItems.menuItem(firstLabel, onFirst, composer, 0)
                    val secondLabel = composer.consume(LocalContext).resources.getString(2132084018)
                    impl.startReplaceGroup(287981620)
                    val changedAgain = impl.changed(menuState)
                    var rememberedSecond = impl.rememberedValue()
                    if (changedAgain || rememberedSecond == empty) {
                        rememberedSecond = MenuSelectAction(visibility, menuState, 1)
                        impl.updateRememberedValue(rememberedSecond)
                    }
                    val onSecond = rememberedSecond as Function0<Any?>
                    impl.endReplaceGroup()
                    MenuItems.menuItem(secondLabel, onSecond, composer, 0)
                    impl.endNode()
                }
                Unit
            }
            // Variant 2: the same two-item menu, with a SettingsController in first and
            // SettingsMenuAction handlers. Again only the controller is a key, so a different
            // visibility state alone does not rebuild the handlers.
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val firstLabel = composer.consume(LocalContext).resources.getString(2132087908)
                    impl.startReplaceGroup(288012475)
                    val controller = first as SettingsController
                    val changed = impl.changed(controller)
                    var remembered = impl.rememberedValue()
                    val visibility = second as MutableState<Any?>
                    if (changed || remembered == empty) {
                        remembered = SettingsMenuAction(visibility, controller, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val onFirst = remembered as Function0<Any?>
                    impl.endReplaceGroup()
                    MenuItems.menuItem(firstLabel, onFirst, composer, 0)
                    val secondLabel = composer.consume(LocalContext).resources.getString(2132084018)
                    impl.startReplaceGroup(288022490)
                    val changedAgain = impl.changed(controller)
                    var rememberedSecond = impl.rememberedValue()
                    if (changedAgain || rememberedSecond == empty) {
                        rememberedSecond = SettingsMenuAction(visibility, controller, 1)
                        impl.updateRememberedValue(rememberedSecond)
                    }
                    val onSecond = rememberedSecond as Function0<Any?>
                    impl.endReplaceGroup()
                    MenuItems.menuItem(secondLabel, onSecond, composer, 0)
                    impl.endNode()
                }
                Unit
            }
            // Variant 3: three menu items driven by ParamsAction codes 6, 7 and 8 over the same
            // visibility state and ComposeParams. These handlers are not remembered, so each
            // recomposition gives menuItem new lambda instances.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val firstLabel = composer.consume(LocalContext).resources.getString(2132085238)
                    val visibility = first as MutableState<Any?>
                    val params = second as ComposeParams
                    MenuItems.menuItem(firstLabel, ParamsAction(visibility, params, 6), composer, 0)
                    MenuItems.menuItem(composer.consume(LocalContext).resources.getString(2132083731), ParamsAction(visibility, params, 7), composer, 0)
                    MenuItems.menuItem(composer.consume(LocalContext).resources.getString(2132088093), ParamsAction(visibility, params, 8), composer, 0)
                    impl.endNode()
                }
                Unit
            }
            // Variant 4 lists every LengthUnit as a menu item. The per-item replace group uses one
            // key for all iterations, so items are matched by position. Each handler is keyed on
            // both the controller and the unit, so moving a unit to another position rebuilds the
            // handler there.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    impl.startReplaceGroup(288179976)
                    for (unit in LengthUnit.all as Iterable<LengthUnit>) {
                        val label = unit.label
                        impl.startReplaceGroup(225154747)
                        val controller = first as SettingsController
                        // Both changed() calls run for every unit, so each iteration consumes the
                        // same number of slots and the layout stays aligned.
                        val changed = impl.changed(controller) or impl.changed(unit)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered == empty) {
                            // ActionDispatcher3 receives the visibility state from second, the
                            // controller and the unit. 18 selects this list's action; variants 5
                            // and 6 pass 19 and 20.
                            remembered = ActionDispatcher3(second as MutableState<Any?>, controller, unit, 18)
                            impl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<Any?>
                        impl.endReplaceGroup()
                        MenuItems.menuItem(label, onClick, composer, 0)
                    }
                    impl.endReplaceGroup()
                    impl.endNode()
                }
                Unit
            }
            // Variant 5: the same pattern as variant 4, over MassVolumeUnit with action code 19.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    impl.startReplaceGroup(288211508)
                    for (unit in MassVolumeUnit.all as Iterable<MassVolumeUnit>) {
                        val label = unit.label
                        impl.startReplaceGroup(225186031)
                        val controller = first as SettingsController
                        val changed = impl.changed(controller) or impl.changed(unit)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered == empty) {
                            remembered = ActionDispatcher3(second as MutableState<Any?>, controller, unit, 19)
                            impl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<Any?>
                        impl.endReplaceGroup()
                        MenuItems.menuItem(label, onClick, composer, 0)
                    }
                    impl.endReplaceGroup()
                    impl.endNode()
                }
                Unit
            }
            // Variant 6: the same pattern, over EnergyUnit with action code 20.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    impl.startReplaceGroup(288243892)
                    for (unit in EnergyUnit.all as Iterable<EnergyUnit>) {
                        val label = unit.label
                        impl.startReplaceGroup(225218415)
                        val controller = first as SettingsController
                        val changed = impl.changed(controller) or impl.changed(unit)
                        var remembered = impl.rememberedValue()
                        if (changed || remembered == empty) {
                            remembered = ActionDispatcher3(second as MutableState<Any?>, controller, unit, 20)
                            impl.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Function0<Any?>
                        impl.endReplaceGroup()
                        MenuItems.menuItem(label, onClick, composer, 0)
                    }
                    impl.endReplaceGroup()
                    impl.endNode()
                }
                Unit
            }
            // Variant 7: a full-width column with an import button and a bottom spacer. first is a
            // MutableState holding ImportDataUiState, and second is the ImportDataViewModel whose
            // ImportAction with code 7 is the click handler.
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, start)
                    val impl = composer as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(fullWidth)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val buttonModifier = modifier.padding(horizontal = app.ui.dimens.Dimens.screenPadding)
                    val label = composer.consume(LocalContext).resources.getString(2132084991)
                    val f2 = 50f
                    val fontFamily = FontFamily(Font(2131296271))
                    val importState = first as MutableState<Any?>
                    val uiData = (importState.value as ImportDataUiState).uiData
                    val enabled: Boolean
                    // The button is enabled when uiData exists and allows either import.
                    // canImportWeights true enables it at once; otherwise canImportBodyMeasures
                    // decides; null uiData disables it. Weights false with body measures true
                    // gives enabled, and both false gives disabled.
                    if (uiData == null || !uiData.canImportWeights) {
                        val uiData1 = (importState.value as ImportDataUiState).uiData
                        if (uiData1 == null || !uiData1.canImportBodyMeasures) {
                            enabled = false
                        } else {
                            enabled = true
                        }
                    } else {
                        enabled = true
                    }
                    // The button takes the screen side padding, the computed enabled flag and the
                    // label. The spacer after it is sized from the bar insets' bottom value plus
                    // 16: a bottom value of 24 gives a 40 dp gap.
                    CommonComposables.primaryButton(buttonModifier, enabled, false, label, fontFamily, 0L, null, 0L, false, 0, f2, 0.0f, false,
                            ImportAction(second as ImportDataViewModel, 7), composer, 6, 6, 7140)
                    (@Composable { Spacer(modifier.height((LayoutModifiers.insetsPadding(InsetsLookup.current(composer).barInsets, composer).bottom() + 16).dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the column so that both the button and the spacer stay inside it.
                    impl.endNode()
                }
                Unit
            }
            // Variant 8: shows the language dialog with the food name and the language code from
            // the ChooseYourLanguageItem, the database language from the chooser's preferences,
            // and two chooser-bound callbacks with codes 15 and 5.
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val item = first as ChooseYourLanguageItem
                    val foodName = item.foodName
                    val languageCode = item.foodLanguage.code
                    val chooser = second as LanguageChooser
                    LanguageComposables.languageDialog(foodName, chooser.preferences.databaseLanguage, languageCode, ChooserAction(chooser, 15), LanguageAction(chooser, 5), composer,
                            6)
                }
                Unit
            }
            // Variant 9 keeps a MutableState that starts at null and is created once per position.
            // It has no remember keys, so it survives recompositions and is dropped only when this
            // group leaves the composition. After the first content runs, the current LocalView is
            // stored in it and passed to the callback in second, which therefore runs on every
            // composition, not only the first.
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val impl = composer as Composer
                    impl.startReplaceGroup(-342035225)
                    var remembered = impl.rememberedValue()
                    if (remembered == empty) {
                        remembered = mutableStateOf(null)
                        impl.updateRememberedValue(remembered)
                    }
                    val viewState = remembered as MutableState<Any?>
                    impl.endReplaceGroup()
                    (first as ComposableLambdaImpl).invoke(impl, 6)
                    // mutableStateOf uses structural equality by default, so writing the same View
                    // again leaves readers of this state valid unless the view itself changes.
                    viewState.value = impl.consume(LocalView)
                    (second as Function1<Any?, Any?>).invoke(viewState.value)
                }
                Unit
            }
            // Variant 10: a row with the default minimum width and height plus the padding from
            // first, centring children both ways. The content in second is called with the shared
            // RowScope instance.
            10 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                // shouldRun is false only when the low two bits are exactly 2: flags 2 give false,
                // while 0, 1 or 3 give true. Bit 0 is passed along as well. When shouldExecute
                // returns false, skipToGroupEnd keeps the earlier output.
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    // defaultMinSize only raises the measured size to those minimums; larger
                    // content still makes the row grow past them.
                    val rowModifier = SizeModifiers.defaultMinSize(modifier, MinSizes.minWidth, MinSizes.minHeight).padding(first as PaddingValuesSpec)
                    val rowPolicy = RowMeasurePolicy(Arrangement.Center, Alignment.CenterVertically)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    // Unlike the Updater.set calls, the key hash is checked against the composer's
                    // own remembered slot. It is stored and applied only on insertion or when the
                    // hash differs, so an unchanged position applies nothing.
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeImpl.instance
                    (second as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, impl, 6)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 11: shows the text in second with a semantics block built from both strings.
            // This branch does not show first as text; it only feeds the semantics.
            11 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, intValue and 1)) {
                    val s = second as String
                    val changedText = impl.changed(s)
                    val s2 = first as String
                    // Both strings are keys, so SemanticsLabelAction is rebuilt when either one
                    // changes and reused otherwise.
                    val changed = changedText or impl.changed(s2)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = SemanticsLabelAction(second as String, s2, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    (@Composable { Text(s, modifier = modifier.semantics(false, remembered as SemanticsPropertyReceiver.() -> Unit)) } as (Composer, Int) -> Unit)(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 12: a column with space between, containing a top box weighted 1 that holds
            // the first content and a bottom box aligned to the end edge with the content padding.
            // The bottom box provides colour and typography from the token set before running the
            // second content through SlotLambda.
            12 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.SpaceBetween, start)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    val measurePolicySetter = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(impl).set(columnPolicy, measurePolicySetter)
                    val localsSetter = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(impl).set(locals, localsSetter)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, keyHashSetter)
                    }
                    val modifierSetter = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(impl).set(materialized, modifierSetter)
                    val columnScope = ColumnScopeImpl.instance
                    // With fill false, the top box may be shorter than its share. SpaceBetween
                    // then pushes the bottom box to the column's far end.
                    val weighted = columnScope.weight(modifier, 1.0f, false)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode1 = impl.compositeKeyHashCode.hashCode()
                    val locals1 = impl.currentCompositionLocalMap
                    val materialized1 = impl.materialize(weighted)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy, measurePolicySetter)
                    Updater<ComposeUiNode>(impl).set(locals1, localsSetter)
                    if (impl.inserting || impl.rememberedValue() != hashCode1) {
                        impl.updateRememberedValue(hashCode1); impl.apply(hashCode1, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized1, modifierSetter)
                    (first as ComposableLambdaImpl).invoke(columnScope, impl, 6)
                    impl.endNode()
                    // Alignment uses the column scope, so the bottom box sits at the end edge
                    // while the column's default alignment stays at start.
                    val bottomModifier = columnScope.align(modifier, Alignment.End).padding(DefaultPaddings.content)
                    val boxPolicy1 = maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode2 = impl.compositeKeyHashCode.hashCode()
                    val locals2 = impl.currentCompositionLocalMap
                    val materialized2 = impl.materialize(bottomModifier)
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy1, measurePolicySetter)
                    Updater<ComposeUiNode>(impl).set(locals2, localsSetter)
                    if (impl.inserting || impl.rememberedValue() != hashCode2) {
                        impl.updateRememberedValue(hashCode2); impl.apply(hashCode2, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized2, modifierSetter)
                    // Colour and typography are resolved from the token set through the composer
                    // and provided to the wrapped second content. The wrapper is a keyed
                    // composableLambda, so the same instance is reused across compositions.
                    StyleProviders.provide(ColorLookup.fromToken(TokenSet.colorToken, impl), TypographyLookup.fromToken(TokenSet.typographyToken, impl),
                            composableLambda(impl, -1103927529, true, SlotLambda(second as ComposableLambdaImpl, 4)), impl, 384)
                    // Closes the bottom box, then the column that holds both boxes.
                    impl.endNode()
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 13: draws the VectorImage in first with second as its content description,
            // passing null and zero for the remaining options.
            13 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    IconComposables.vectorIcon(first as VectorImage, second as String, null, 0L, impl, 0, 12)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 14: shows the text in second with semantics from a StringSemanticsAction
            // keyed on that string, coloured by the text colour of the MenuColors in first.
            14 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    val s = second as String
                    val changed = impl.changed(s)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = StringSemanticsAction(s, 7)
                        impl.updateRememberedValue(remembered)
                    }
                    (@Composable { Text(s, modifier = modifier.semantics(false, remembered as SemanticsPropertyReceiver.() -> Unit), color = (first as MenuColors).textColor) } as (Composer, Int) -> Unit)(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 15: provides the content colour of the ItemColors in first under the content
            // colour token, then runs the lambda in second within it.
            15 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    ContentProviders.provide((first as ItemColors).contentColor, ColorTokens.contentToken, second as ComposableLambdaImpl, impl, 48)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 16: makes the label style of the TextStyles in first the current text style
            // for the content in second.
            16 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    (@Composable { ProvideTextStyle((first as TextStyles).labelStyle, second as @Composable () -> Unit) } as (Composer, Int) -> Unit)(impl, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 17: a plain top-start box whose content is the lambda in first, invoked with
            // the BoxSlotScope held in second rather than a scope of this box.
            17 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    (first as ComposableLambdaImpl).invoke(second as BoxSlotScope, impl, 6)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 18: runs the lambda in first with the HostSlotScope from second and emits no
            // node of its own.
            18 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    (first as ComposableLambdaImpl).invoke(second as HostSlotScope, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 19: a top-start box that reports its placement through the onPositioned
            // callback and then runs the content in second.
            19 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    // Remembered without keys: the StateUpdateAction is created on first
                    // composition and kept while this group stays, even if first later holds a
                    // different state object.
                    var remembered = impl.rememberedValue()
                    if (remembered == empty) {
                        remembered = StateUpdateAction(first as MutableState<Any?>, 13)
                        impl.updateRememberedValue(remembered)
                    }
                    val positioned = LayoutCallbacks.onPositioned(modifier, remembered as Function1<Any?, Any?>)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(positioned)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    (second as ComposableLambdaImpl).invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 20: a box whose semantics come from a StringSemanticsAction over second,
            // keyed on that string, wrapping the content lambda in first. It uses action code 13,
            // while variant 14 uses 7.
            20 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    val s = second as String
                    val changed = impl.changed(s)
                    var remembered = impl.rememberedValue()
                    if (changed || remembered == empty) {
                        remembered = StringSemanticsAction(s, 13)
                        impl.updateRememberedValue(remembered)
                    }
                    val semanticsModifier = modifier.semantics(false, remembered as SemanticsPropertyReceiver.() -> Unit)
                    val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = impl.materialize(semanticsModifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(impl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (impl.inserting || impl.rememberedValue() != hashCode) {
                        impl.updateRememberedValue(hashCode); impl.apply(hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(impl).set(materialized, ComposeUiNode.SetModifier)
                    (first as ComposableLambdaImpl).invoke(impl, 0)
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 21: runs the lambda in first with the ItemSlotScope from second and emits no
            // node of its own.
            21 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val shouldRun = (intValue and 3) != 2
                val i1 = intValue and 1
                val impl = composer as Composer
                if (impl.shouldExecute(shouldRun, i1)) {
                    (first as ComposableLambdaImpl).invoke(second as ItemSlotScope, impl, 6)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Variant 22 forwards to the filter section builder; 24 to 28 below forward to their
            // builders in the same way.
            22 -> filterSection(p1, p2)
            // Variant 23: shows the plan dialog with the MutableState in first read as a nullable
            // Boolean. A null value passes through as null, and any other non-Boolean value fails
            // the cast. Both callbacks bind the PlanFragment in second, with codes 6 and 7.
            23 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fragment = second as PlanFragment
                    PlanComposables.planDialog((first as MutableState<Any?>).value as Boolean?, PlanFragmentActionLambda(fragment, 6),
                            PlanFragmentActionLambda(fragment, 7), composer, 0)
                }
                Unit
            }
            24 -> searchBar(p1, p2)
            25 -> nutrientHeader(p1, p2)
            26 -> recordDatesRow(p1, p2)
            27 -> optionEntry(p1, p2)
            28 -> creatorCardContent(p1, p2)
            else -> {
                // Fallback for every variant not listed above, including negatives and values
                // above 28. It passes first as ScreenUiState and second as a one-argument callback
                // to the screen composable.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeUtils.screen(first as ScreenUiState, second as Function1<Any?, Any?>, composer, 8)
                }
                Unit
            }
        }
    }
}
