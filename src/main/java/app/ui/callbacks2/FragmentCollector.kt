/*
 * FragmentCollector is a single two-argument function that takes a Composer and Compose's changed
 * flags and emits one of many pieces of UI chosen by switchValue, from Health Connect toggles and
 * recipe fields to search fields, food cards and filter chips. The captured values f0, f1 and f2
 * are untyped, and each branch casts them to its own types, so a caller must pair each index with
 * matching values or the cast throws. Most branches build layout nodes by hand and cache callbacks
 * in remembered slots keyed on changed(). The file-level suppression lets the code reach internal
 * Compose members such as composableLambdaInstance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.runtime.internal.composableLambdaInstance

import androidx.compose.material3.TooltipScope as F4_2
import S0.N2
import S0.Q2_2
import S0.c4
import S0.d4_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import animations.AnimationLambdas
import app.calorie.CalorieComposables
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.RecipeComposables
import app.recipe.editor.RecipeEditCallback as RecipeFieldLambdas
import app.recipe.editor.RecipeFieldCallback as RecipeValueLambdas
import barcode.BarcodeActions
import barcode.BarcodeCallbacks
import chips.ChipOption
import com.dalrivo.technologies.Draleto.refactor.data.dataStore.dataClass.HealthConnectPrefs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.calorieMacroTracking.CalorieMacrosCyclingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressCallbackLambdas
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposableSingletons
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressEmptyLambdas
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.SearchQueryEffect
import common.CallbackLambdas
import common.GroupOutlines
import common.ItemMapper
import common.ListSelectionCallback
import cycling.CyclingActivityLambdas
import androidx.compose.runtime.internal.ComposableLambda
import filtermodel.FilterOption
import filters.FilterClickLambdas
import filters.FilterSelectionHandler
import food.FoodDetail
import goal.RangeBound
import goal.RangeInput
import labels.RangeLabels
import nutrientactions.NutrientToggleLambdas
import nutrients.ActivityLambdas
import nutrients.FocusLambdas
import nutrients.NutrientOption
import nutrients.TextStateLambdas
import outlines.NodeOutlines
import screens.Screens
import screenstate.ScreenState
import search.SearchFields
import sections.Sections
import sheets.SheetLambdas
import toggles.ToggleLambdas
import unnamed.AppTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import app.notifications4.noRippleClickable
import androidx.compose.material3.Icon
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.focus.onFocusChanged
import app.ui.callbacks2.SettingsRows as HealthConnectComposablesKt
import app.ui.callbacks2.letters.b_2
import app.ui.callbacks2.letters.getValue
import app.ui.callbacks2.letters.isSelected
import app.ui.callbacks2.letters.label
import app.meal.ui.iconRes

/**
 * Composable content lambdas; [switchValue] selects which content is emitted
 * with the captured values [f0], [f1] and [f2].
 */
@Suppress("UNCHECKED_CAST")
class FragmentCollector(
    @JvmField val f0: Any?,
    @JvmField val f1: Any?,
    @JvmField val f2: Any?,
    @JvmField val switchValue: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Emits the label for one end of a range. The lower value comes from the RangeInput in f1 and
     * falls back to the range of the optional FoodDetail in f2; the upper value is found the same
     * way. The bound in f0 picks which value is shown: ordinal 0 keeps the lower one and ordinal 1
     * switches to the upper one. For example, with lower null, a food range of 1200..1800 and
     * ordinal 1, the shown value is 1800 and goes into the upper-bound string; with no input and
     * no food, the placeholder for that bound is shown.
     */
    private fun renderRangeText(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // In Compose's changed flags, masked bits equal to 2 mean that no argument is known to
        // have changed. If the composer also allows skipping, the previous output is kept by
        // jumping to the group end. Every other case recomposes the body, and the same check opens
        // most branches in this class.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val rangeInput = f1 as RangeInput
            val food = f2 as FoodDetail?
            var shownValue: Int? = rangeInput.lower ?: food?.range?.lower
            val upperValue: Int? = rangeInput.upper ?: food?.range?.upper
            val composerImpl = composer as Composer
            // This outer group and the inner one opened just below must both be closed on every
            // path. The null branch closes both at once, while the non-null branch closes the
            // inner group first and the outer one after the formatted string is read. Unbalanced
            // groups would leave the composer's slot table out of step.
            composerImpl.startReplaceGroup(843198177)
            val bound = f0 as RangeBound
            val ordinal = bound.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Only two bound ordinals are handled, so a third constant added to RangeBound
                    // makes this throw NoWhenBranchMatchedException during composition.
                    throw NoWhenBranchMatchedException()
                }
                shownValue = upperValue
            }
            composerImpl.startReplaceGroup(1517052013)
            val text: String
            // With no value from either source, the text is the placeholder string that
            // RangeLabels.placeholderRes gives for this bound, read through the Context from
            // LocalContext.
            if (shownValue == null) {
                text = composerImpl.consume(LocalContext).resources.getString(RangeLabels.placeholderRes(bound))
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.endReplaceGroup()
                val boundOrdinal = bound.ordinal
                if (boundOrdinal != 0) {
                    if (boundOrdinal != 1) {
                        // The same two-ordinal rule as above applies here, but the thrown value
                        // comes from GroupOutlines.endGroupsAndFail, which is handed the group key
                        // and the composer.
                        throw GroupOutlines.endGroupsAndFail(1517058073, composerImpl, false)
                    }
                    composerImpl.startReplaceGroup(1517064391)
                    // The upper and lower bounds use different format strings, and each gets the
                    // shown integer as its single argument. Each read sits in its own replace
                    // group with a key per bound, so the two branches occupy distinct slots.
                    text = composerImpl.consume(LocalContext).resources.getString(2132087789, *(arrayOf<Any?>(shownValue)))
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(1517059687)
                    text = composerImpl.consume(LocalContext).resources.getString(2132087783, *(arrayOf<Any?>(shownValue)))
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
            }
            (@Composable { Text(text, style = AppTypography.labelStyle()) } as (Composer, Int) -> Unit)(composer, 0)
        }
        return Unit
    }

    /**
     * Draws a search row: a 22dp search icon, a 10dp gap, and a box that takes the rest of the
     * width. The box holds the placeholder, the text field and, when text is present, a clear
     * button. f0 is the focus-change callback, f1 is the TextFieldState holding the query, and f2
     * is the callback for query changes. A LaunchedEffect keyed on the current text runs
     * SearchQueryEffect, so each edit restarts it and cancels the run started for the previous
     * text.
     */
    private fun renderSearchField(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val base = Modifier
            // The row fills the width, is inset 14dp on each side and is at least 48dp tall. The
            // focus listener is added after these, so it wraps the padded row.
            val fieldModifier = (base.fillMaxWidth(1.0f).padding(horizontal = 14f.dp)).heightIn(min = 48f.dp)
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1808891170)
            val onFocusChange = f0 as Function1<Any?, Unit>
            val focusChanged = composerImpl.changed(onFocusChange)
            var focusCallback = composerImpl.rememberedValue()
            val emptyValue = Composer.Empty
            // The focus wrapper is rebuilt only when the onFocusChange instance differs from the
            // last one or the slot is still empty on first composition. Otherwise the cached
            // wrapper is reused, which keeps the onFocusChanged modifier equal between
            // recompositions. The other remembered callbacks in this class follow the same
            // pattern.
            if (focusChanged || focusCallback === emptyValue) {
                focusCallback = FocusLambdas(onFocusChange, 9)
                composerImpl.updateRememberedValue(focusCallback)
            }
            composerImpl.endReplaceGroup()
            val focusModifier = fieldModifier.onFocusChanged(focusCallback as Function1<Any?, Unit>)
            val row = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
            // The key hash, the current composition locals and the materialized modifier are
            // captured before the node starts. They are read from the composer's position at this
            // point and then written into the node.
            val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composerImpl.materialize(focusModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // Opens a layout node. On first composition (inserting) a new ComposeUiNode is
            // created; otherwise the existing node at this position is reused. The Updater calls
            // then set the measure policy, locals, key hash and modifier on it, and the node stays
            // open until the matching endNode. Every startReusableNode in this class needs exactly
            // one endNode on the same path.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(row, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(localMap, setLocalMap)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(keyHash, setHash)
            val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(applyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(materialized, setModifier)
            val iconModifier = base.size(22f.dp)
            (@Composable { Icon((@Composable { painterResource(2131233559) } as (Composer, Int) -> Painter)(composerImpl, 0), "Buscar", iconModifier, Color(composerImpl.consume(LocalContext).getColor(2131101919))) } as (Composer, Int) -> Unit)(composerImpl, 0)
            (@Composable { Spacer(base.width(10f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Mirrors the layout-weight rule that a weight must be above zero; the literal weight
            // 1.0 passes it.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // A weight of 1 with fill set to true makes the inner box take all the width left
            // after the 22dp icon and the 10dp gap. The field stretches while the icon keeps its
            // size.
            val weight = LayoutWeightElement(1.0f, true)
            val box = maybeCachedBoxMeasurePolicy(Alignment.CenterStart, false)
            val boxHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composerImpl.materialize(weight)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(box, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(boxLocalMap, setLocalMap)
            Updater<ComposeUiNode>(composerImpl).set(boxHash, setHash); Updater<ComposeUiNode>(composerImpl).init(applyHash)
            Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
            composerImpl.startReplaceGroup(2319906)
            val fieldState = f1 as TextFieldState
            // The placeholder is composed inside the same box before the field, so it lies under
            // the empty field and disappears as soon as the state holds one character. The replace
            // group keeps the slot layout stable whether or not the placeholder is emitted.
            if (fieldState.text.length == 0) {
                val placeholder = composerImpl.consume(LocalContext).resources.getString(2132087381)
                val placeholderStyle = AppTypography.inputStyle().copy(fontSize = 16.sp)
                (@Composable { Text(placeholder, color = Color(composerImpl.consume(LocalContext).getColor(2131101919)), style = placeholderStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            }
            composerImpl.endReplaceGroup()
            // The input text uses the same base style as the placeholder at 16sp but its own color
            // resource, and the cursor brush gets a third color. All three colors are read from
            // the Context on each recomposition.
            val baseStyle = AppTypography.inputStyle()
            val fontSize = 16.sp
            val inputStyle = baseStyle.copy(color = Color(composerImpl.consume(LocalContext).getColor(2131099993)), fontSize = fontSize)
            val singleLine = K0.d_2.b_2
            val cursorBrush = SolidColor(Color(composerImpl.consume(LocalContext).getColor(2131100010)))
            app.ui.basicTextFieldState(fieldState, base.fillMaxWidth(1.0f), false, inputStyle, null, singleLine, cursorBrush, null,
                composerImpl, 100663344)
            // Closes the weighted box node; the clear button that follows belongs to the row, not
            // the box.
            composerImpl.endNode()
            composerImpl.startReplaceGroup(1722157364)
            // The clear button exists only while there is text. Its click lambda is remembered
            // against the TextFieldState, so a new state instance gets a new callback.
            if (fieldState.text.length > 0) {
                composerImpl.startReplaceGroup(1722160234)
                val stateChanged = composerImpl.changed(fieldState)
                var onClear = composerImpl.rememberedValue()
                if (stateChanged || onClear === emptyValue) {
                    onClear = TextStateLambdas(fieldState, 3)
                    composerImpl.updateRememberedValue(onClear)
                }
                composerImpl.endReplaceGroup()
                S0.m_2.d(onClear as Function0<Unit>, null, false, null, null,
                    ProgressComposableSingletons.clearIcon, composerImpl, 1572864, 62)
            }
            composerImpl.endReplaceGroup()
            composerImpl.endNode()
            // Reading the text here and passing it as the LaunchedEffect key makes the effect
            // restart whenever the text changes.
            val query: CharSequence = fieldState.text
            composerImpl.startReplaceGroup(1808971911)
            val onQueryChange = f2 as Function1<Any?, Unit>
            // A non-short-circuit or makes both changed() calls run every time. Each call reads
            // its own slot, so skipping the second call when the first is true would shift later
            // slots. The effect is rebuilt when either the callback or the state instance changes.
            val queryChanged = composerImpl.changed(onQueryChange) or composerImpl.changed(fieldState)
            var queryEffect = composerImpl.rememberedValue()
            if (queryChanged || queryEffect === emptyValue) {
                queryEffect = SearchQueryEffect(onQueryChange, fieldState, null)
                composerImpl.updateRememberedValue(queryEffect)
            }
            composerImpl.endReplaceGroup()
            (@Composable { LaunchedEffect(query, (queryEffect as Function2<Any?, Any?, Any?>) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
        return Unit
    }

    /**
     * Draws a settings row on a solid background. f0 is cast to S0.V0_2, f1 is the click handler
     * and f2 is a MutableFloatState. f0 and f2 go into SheetLambdas, which is remembered against
     * f0 alone and runs each time the row is positioned. The click wrapper around f1 is remembered
     * against f1.
     */
    private fun renderSearchBar(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val background = Modifier.background(Color(composer.consume(LocalContext).getColor(2131102660)), RectangleShape)
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(1646495421)
            val sheetState = f0 as S0.V0_2
            val sheetChanged = composerImpl.changed(sheetState)
            var onPositioned = composerImpl.rememberedValue()
            val emptyValue = Composer.Empty
            if (sheetChanged || onPositioned === emptyValue) {
                onPositioned = SheetLambdas(23, sheetState, f2 as MutableFloatState)
                composerImpl.updateRememberedValue(onPositioned)
            }
            composerImpl.endReplaceGroup()
            // Modifier order matters here. The position callback sits after the background but
            // before the 15dp bottom padding, so the coordinates it receives cover the whole
            // padded row, not only its content area.
            val rowModifier = background.onGloballyPositioned((onPositioned as Function1<Any?, Unit>) as (LayoutCoordinates) -> Unit).padding(bottom = 15f.dp)
            val icon = ButtonIcon.ARROW
            val style = ButtonStyle.EMPTY
            val badge = ButtonBadge.EMPTY
            val title = composerImpl.consume(LocalContext).resources.getString(2132086130)
            composerImpl.startReplaceGroup(1646517303)
            val onClick = f1 as Function0<Unit>
            val clickChanged = composerImpl.changed(onClick)
            var clickCallback = composerImpl.rememberedValue()
            if (clickChanged || clickCallback === emptyValue) {
                clickCallback = ProgressCallbackLambdas(26, onClick)
                composerImpl.updateRememberedValue(clickCallback)
            }
            composerImpl.endReplaceGroup()
            // The row gets the arrow icon, the empty style and badge, the remembered click
            // wrapper, ProgressEmptyLambdas(24) and the title string. The remaining numeric
            // arguments are zeros.
            ConnectionsComposablesKt.SettingsRow(rowModifier, icon, style, badge, clickCallback as Function0<Unit>,
                ProgressEmptyLambdas(24), title, 0.0f, 0.0f, 0, 0L, composerImpl, 1600944, 0, 3840)
        }
        return Unit
    }

    /**
     * Draws the cycling options header with the two strings from f0 and f1. Two callbacks are
     * built around the activity in f2: ActivityLambdas, passed as a one-argument function, and
     * CyclingActivityLambdas, passed as a no-argument function. Each sits in its own replace group
     * with its own remembered slot, so changed(activity) is called once per group, and both are
     * rebuilt when a different activity instance arrives.
     */
    private fun renderCyclingOptions(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-984467707)
            val activity = f2 as CalorieMacrosCyclingActivity
            val activityChanged = composerImpl.changed(activity)
            var onSelect = composerImpl.rememberedValue()
            val emptyValue = Composer.Empty
            if (activityChanged || onSelect === emptyValue) {
                onSelect = ActivityLambdas(activity, 28)
                composerImpl.updateRememberedValue(onSelect)
            }
            composerImpl.endReplaceGroup()
            composerImpl.startReplaceGroup(-984447576)
            val activityChangedAgain = composerImpl.changed(activity)
            var onClose = composerImpl.rememberedValue()
            if (activityChangedAgain || onClose === emptyValue) {
                onClose = CyclingActivityLambdas(activity, 3)
                composerImpl.updateRememberedValue(onClose)
            }
            composerImpl.endReplaceGroup()
            CalorieComposables.CyclingOptionsHeader(f0 as String, f1 as String, onSelect as Function1<Any?, Unit>,
                onClose as Function0<Unit>, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Draws a food card: a centered column padded 12dp, holding a 72dp circular image box, the
     * food name, a brand line and a full-width 36dp button. The button's text, colors and enabled
     * state follow the Boolean in the MutableState f1. f0 is the FoodDetail, and f2 is the
     * callback that is wrapped together with the state in ToggleLambdas for the click.
     */
    private fun renderFoodCard(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val base = Modifier
            val spacing = 12f
            val padded = base.padding(spacing.dp)
            val column = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
            val composerImpl = composer as Composer
            val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val localMap = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(padded)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(column, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(keyHash, setHash)
            val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composer).init(applyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)
            val imageSize = 72f
            val imageModifier = base.size(imageSize.dp)
            val circle = CircleShape
            // The box is clipped to a circle before its background is drawn, so the background
            // fills only the circle. The image inside is clipped again to a circle of the same
            // 72dp size.
            val imageBox = imageModifier.clip(circle).background(Color(composer.consume(LocalContext).getColor(2131102449)), RectangleShape)
            val box = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val boxHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
            val boxLocalMap = composerImpl.currentCompositionLocalMap
            val boxModifier = composer.materialize(imageBox)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(box, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
            Updater<ComposeUiNode>(composer).set(boxHash, setHash); Updater<ComposeUiNode>(composer).init(applyHash)
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
            val food = f0 as FoodDetail
            val imageUrl = food.imageUrl
            // An empty URL skips the image request and shows a 36dp tinted icon instead. Each
            // branch has its own replace group key, so switching between them replaces the slot
            // content.
            if (imageUrl.length > 0) {
                composerImpl.startReplaceGroup(1468390163)
                // The image request uses the context from the composition local, sets the URL as
                // its data, and sets an error drawable and crossfade before building.
                val requestBuilder = coil.request.ImageRequest.Builder(composerImpl.consume(LocalContext) as Context)
                requestBuilder.data(imageUrl)
                requestBuilder.error(2131233649)
                requestBuilder.crossfade(true)
                val request = requestBuilder.build()
                val crop = ContentScale.Crop
                val clipped = base.size(imageSize.dp).clip(circle)
                // AsyncImages.asyncImage gets the built request, the food name as content
                // description, the circular modifier and center-crop scaling.
                AsyncImages.asyncImage(request, food.name, clipped, crop, null, composer, 1572872, 4024)
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(1468992648)
                (@Composable { Icon((@Composable { painterResource(2131232679) } as (Composer, Int) -> Painter)(composer, 0), null, base.size(36f.dp), Color(composer.consume(LocalContext).getColor(2131102500))) } as (Composer, Int) -> Unit)(composer, 0)
                composerImpl.endReplaceGroup()
            }
            NodeOutlines.endWithSpacer(spacing, composer, composerImpl, base, true)
            val titleStyle = AppTypography.itemTitleStyle()
            val titleColor = Color(composer.consume(LocalContext).getColor(2131099869))
            val centered = TextAlign.Center
            (@Composable { Text(food.name, color = titleColor, textAlign = centered, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
            val brand = food.brand
            val brandLength = brand.length
            val name = food.name
            // The brand line is always composed but drawn at alpha 0 when the brand is empty or
            // equals the name, so every card keeps the same height. For example, brand "" with
            // name "Oats" gives subtitle "Oats" at alpha 0. Brand "Farm" with name "Oats" shows
            // "Farm", and brand "Oats" with name "Oats" hides the line.
            val brandAlpha = base.alpha(if (brandLength > 0 && brand != name) 1.0f else 0.0f)
            val subtitle = if (brand.length == 0) name else brand
            val subtitleStyle = AppTypography.itemSubtitleStyle()
            (@Composable { Text(subtitle, modifier = brandAlpha, color = Color(composer.consume(LocalContext).getColor(2131102500)), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 1, style = subtitleStyle) } as (Composer, Int) -> Unit)(composer, 0)
            // The spacer is composed inside run before the modifier is returned, so it lands
            // between the subtitle and the button. The button modifier is full width and 36dp
            // tall.
            val buttonModifier = run { (@Composable { Spacer(base.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); base.fillMaxWidth(1.0f) }.height(36f.dp)
            val addedState = f1 as MutableState<Any?>
            val buttonText: String
            // The state value is cast to Boolean at each read, so a null or non-Boolean value
            // throws. True and false each pick their own string resource, and later their own
            // background color and group key.
            if (addedState.value as Boolean) {
                buttonText = composerImpl.run { startReplaceGroup(-443747820); val s = composer.consume(LocalContext).resources.getString(2132087832); endReplaceGroup(); s }
            } else {
                buttonText = composerImpl.run { startReplaceGroup(-443626889); val s = composer.consume(LocalContext).resources.getString(2132087831); endReplaceGroup(); s }
            }
            val buttonTextStyle = AppTypography.buttonTextStyle().copy(fontSize = 14.sp)
            val groupKey: Int
            val colorRes: Int
            if (addedState.value as Boolean) {
                groupKey = -152845276
                colorRes = 2131102444
            } else {
                groupKey = -152843355
                colorRes = 2131102447
            }
            val backgroundColor = composerImpl.run { startReplaceGroup(groupKey); val c = Color(composer.consume(LocalContext).getColor(colorRes)); endReplaceGroup(); c }
            // The accent, label and outline colors do not depend on the state; only the background
            // color changes between the two states.
            val accentColor = Color(composer.consume(LocalContext).getColor(2131102443))
            val labelColor = Color(composer.consume(LocalContext).getColor(2131099868))
            val outlineColor = Color(composer.consume(LocalContext).getColor(2131102469))
            // The button is enabled only while the state holds false.
            val enabled = !(addedState.value as Boolean)
            val cornerRadius = 32f
            val contentPadding = PaddingValues(horizontal = spacing.dp)
            composerImpl.startReplaceGroup(-152851154)
            // The click wrapper is keyed on both the state and the callback with a
            // non-short-circuit or. Both slots are read each time, and a change in either rebuilds
            // the wrapper.
            val stateChanged = composerImpl.changed(addedState)
            val onAdd = f2 as Function1<Any?, Unit>
            val changed = stateChanged or composerImpl.changed(onAdd)
            var onClick = composerImpl.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = ToggleLambdas(onAdd, addedState, 11)
                composerImpl.updateRememberedValue(onClick)
            }
            composerImpl.endReplaceGroup()
            C7.d_2.w(buttonText, onClick as Function0<Unit>, null, buttonModifier, null, null, null, buttonTextStyle,
                null, labelColor, enabled, cornerRadius, 0L, contentPadding, backgroundColor, accentColor,
                outlineColor, composer, 3072, 3120, 4468)
            // Closes the column node opened at the start of the card.
            composerImpl.endNode()
        }
        return Unit
    }

    /**
     * Draws a 45dp Lottie animation. The composition comes from getValue on f1 and may be null.
     * The progress function is AnimationLambdas built from the MutableIntState in f2 and the
     * object in f0, and it is remembered against f0 only.
     */
    private fun renderAnimation(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val composition = (f1 as M6.q_2).getValue() as I6.j_2?
            val composerImpl = composer as Composer
            composerImpl.startReplaceGroup(-828960153)
            val animationState = f0 as M6.h_2
            val stateChanged = composerImpl.changed(animationState)
            var progress = composerImpl.rememberedValue()
            if (stateChanged || progress === Composer.Empty) {
                progress = AnimationLambdas(9, f2 as MutableIntState, animationState)
                composerImpl.updateRememberedValue(progress)
            }
            composerImpl.endReplaceGroup()
            lottieAnimation(composition, progress as Function0<Any?>, Modifier.size(45f.dp), false, false, false, false,
                null, false, null, null, false, null, false, composerImpl, 392, 0, 131064)
        }
        return Unit
    }

    /**
     * Dispatches on switchValue. The alignment, modifier and empty-slot values are read once
     * before the when so that the branches can share them. Six indices forward p1 and p2 to
     * private helpers, and any value not listed falls into the filter-chip loop of the else
     * branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val boxAlignment = Alignment.TopStart
        val columnAlignment = Alignment.Start
        val emptyValue = Composer.Empty
        val modifierCompanion = Modifier
        when (switchValue) {
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws two Health Connect toggle rows separated by a divider: weight first
                    // with 10dp padding below it, then fat with 10dp above and below. f0 supplies
                    // the current flags. f1 and f2 are separate HealthConnectSettingsCallbacks,
                    // each wrapped with B0.e_2 and its own number and remembered in its own group,
                    // so the two rows can hold different callback objects.
                    val padding = 10f
                    val weightModifier = modifierCompanion.padding(bottom = padding.dp)
                    val weightTitle = composer.consume(LocalContext).resources.getString(2132084896)
                    val prefs = f0 as HealthConnectPrefs
                    val weightEnabled = prefs.isWeightEnabled
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1285610629)
                    val weightCallbacks = f1 as HealthConnectSettingsCallbacks
                    val weightChanged = composerImpl.changed(weightCallbacks)
                    var onWeightToggle = composerImpl.rememberedValue()
                    if (weightChanged || onWeightToggle === emptyValue) {
                        onWeightToggle = B0.e_2(weightCallbacks, 16)
                        composerImpl.updateRememberedValue(onWeightToggle)
                    }
                    composerImpl.endReplaceGroup()
                    HealthConnectComposablesKt.HealthConnectToggleRow(weightTitle, weightEnabled,
                        onWeightToggle as Function1<Any?, Unit>, weightModifier, 2131232972, composerImpl, 24624)
                    HealthConnectComposablesKt.HealthConnectDivider(composerImpl, 0)
                    val fatModifier = modifierCompanion.padding(vertical = padding.dp)
                    val fatTitle = composerImpl.consume(LocalContext).resources.getString(2132084886)
                    val fatEnabled = prefs.isFatEnabled
                    composerImpl.startReplaceGroup(-1285595912)
                    val fatCallbacks = f2 as HealthConnectSettingsCallbacks
                    val fatChanged = composerImpl.changed(fatCallbacks)
                    var onFatToggle = composerImpl.rememberedValue()
                    if (fatChanged || onFatToggle === emptyValue) {
                        onFatToggle = B0.e_2(fatCallbacks, 17)
                        composerImpl.updateRememberedValue(onFatToggle)
                    }
                    composerImpl.endReplaceGroup()
                    HealthConnectComposablesKt.HealthConnectToggleRow(fatTitle, fatEnabled,
                        onFatToggle as Function1<Any?, Unit>, fatModifier, 2131232972, composerImpl, 24624)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Composes the barcode scanner content for the fragment in f0. The first state
                    // in f1 may hold null, which is read as false, while the second state in f2
                    // must hold a Boolean. The user ID is null when the fragment has no user. The
                    // four callback objects are created anew on each recomposition, each bound to
                    // the fragment with its own number.
                    val fragment = f0 as BarcodeAndDraletoBelderiaFragment
                    val barcodeMode = fragment.isBarcodeMode
                    val firstStateValue = (f1 as MutableState<Any?>).value as Boolean?
                    val firstFlag = firstStateValue ?: false
                    val secondFlag = (f2 as MutableState<Any?>).value as Boolean
                    val user: User? = fragment.mUserViewModel
                    Screens.BarcodeScannerContent(modifierCompanion, fragment, barcodeMode, firstFlag, secondFlag,
                        user?.userID, BarcodeCallbacks(fragment, 6), BarcodeActions(fragment, 15),
                        BarcodeActions(fragment, 16), BarcodeCallbacks(fragment, 7), composer, 70)
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Applies the ItemMapper in f2 to the item in f1, then hands the item and the
                    // mapped value to the composable lambda in f0. The mapping runs on every
                    // recomposition that is not skipped.
                    val mapped = (f2 as ItemMapper).invoke(f1)
                    (f0 as ComposableLambda).k(f1, mapped, composer, 0)
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a full-width column with a 26sp headline, a 10dp gap and a suggestion
                    // search field. The field edits the TextFieldState in f0, and
                    // ListSelectionCallback ties the MutableState in f1 to the list in f2. The
                    // suggestions list is a new empty ArrayList on each composition, and
                    // P0.Z_2(28) is passed as the item content.
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val column = ColumnMeasurePolicy(Arrangement.Top, columnAlignment)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val horizontal = 20f
                    val titleModifier = modifierCompanion.padding(start = horizontal.dp, top = 15f.dp, end = horizontal.dp)
                    val title = composer.consume(LocalContext).resources.getString(2132087406)
                    (@Composable { BasicText(title, modifier = titleModifier, style = AppTypography.headlineStyle().copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = 26.sp)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val selectionCallback = ListSelectionCallback(f1 as MutableState<Any?>, f2 as List<Any?>)
                    val suggestions = ArrayList<Any?>()
                    val itemContent = P0.Z_2(28)
                    SearchFields.SuggestionSearchField(f0 as TextFieldState, selectionCallback, suggestions,
                        modifierCompanion, 0.0f, itemContent, composer, 200192, 16)
                    // Closes the column opened for this branch.
                    composerImpl.endNode()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                // These branches use the two-bit form of the changed flags, where bits equal to 2
                // mean no argument changed. shouldExecute combines that with the lowest bit and
                // the composer's own skipping state. When it returns false, the group is skipped.
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Draws the Material 3 date picker headline from the DatePickerState in f0,
                    // using its selected date in milliseconds (null when nothing is chosen) and
                    // its display mode. The text is formatted by f1, colored with the headline
                    // content color of the DatePickerColors in f2, and inset 24dp at the start and
                    // 12dp at the end and bottom.
                    val defaults = androidx.compose.material3.DatePickerDefaults
                    val pickerState = f0 as androidx.compose.material3.DatePickerState
                    val selection: Long? = pickerState.selectedDateMillis
                    val displayMode = pickerState.displayMode
                    val modifier = modifierCompanion.padding(PaddingValues(start = 24.dp, end = 12.dp, bottom = 12.dp))
                    val colors = f2 as androidx.compose.material3.DatePickerColors
                    (@Composable { defaults.DatePickerHeadline(selection, displayMode, f1 as androidx.compose.material3.DatePickerFormatter, modifier, colors.headlineContentColor) } as (Composer, Int) -> Unit)(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Builds a column that scrolls vertically with the ScrollState in f1 and is
                    // padded vertically by S0.y1_2.d. Its width is IntrinsicSize.Max, so it is as
                    // wide as its widest child.
                    val verticalPadding = S0.y1_2.d
                    val modifier = verticalScrollOf(
                        ((f0 as Modifier).padding(vertical = verticalPadding.dp)).width(IntrinsicSize.Max),
                        f1 as ScrollState, 14)
                    val column = ColumnMeasurePolicy(Arrangement.Top, columnAlignment)
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written only when the node is new or differs from the hash
                    // stored in the remembered slot, which saves a node update on most
                    // recompositions. Storing the value keeps the comparison working next time.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val columnScope: ColumnScope = ColumnScopeInstance
                    (f2 as ComposableLambda).invoke(columnScope, composerImpl, 6)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Draws a column that first composes the lambda in f0 and then an
                    // AnimatedVisibility. Its enter and exit transitions come from Q2_2, and its
                    // content wraps f1 and f2 through Ci.e1_2 under a fixed lambda key.
                    val column = ColumnMeasurePolicy(Arrangement.Top, columnAlignment)
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifierCompanion)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val columnScope: ColumnScope = ColumnScopeInstance
                    (f0 as ComposableLambda).invoke(composerImpl, 0)
                    (@Composable { with(columnScope) { AnimatedVisibility(false, enter = Q2_2.c, exit = Q2_2.d, content = (composableLambda(composerImpl, -1224554113, true, Ci.e1_2(11, f1 as N2, f2 as ComposableLambda))) as @Composable AnimatedVisibilityScope.() -> Unit) } } as (Composer, Int) -> Unit)(composerImpl, 0)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Builds a custom layout of three children: f0, f1 and a trailing part built
                    // from f2 and a remembered holder. The holder, the multi-content policy and
                    // the measure policy are each stored with no key, so they are made once at
                    // this position and reused even if the value from S0.m_2.u changes later.
                    val motionSpec = S0.m_2.u(W0.w_2.DefaultSpatial, composerImpl)
                    var holderValue = composerImpl.rememberedValue()
                    if (holderValue === emptyValue) {
                        holderValue = d4_2(motionSpec)
                        composerImpl.updateRememberedValue(holderValue)
                    }
                    val holder = holderValue as d4_2
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val trailingContent = composableLambda(composerImpl, -1333331860, true, Eh.y_2(18, f2 as ComposableLambda, holder))
                    // The list order fixes the child order that the measure policy sees: f0 first,
                    // f1 second and the trailing content last.
                    val contents = listOf(*(arrayOf<Function2<*, *, *>>(f0 as ComposableLambda, f1 as ComposableLambda, trailingContent)))
                    var policyValue = composerImpl.rememberedValue()
                    if (policyValue === emptyValue) {
                        policyValue = c4(holder)
                        composerImpl.updateRememberedValue(policyValue)
                    }
                    val multiPolicy = policyValue as L1.l0_2
                    val layoutContent = C7.k_2(contents, 1)
                    val contentLambda = composableLambdaInstance(1271844412, true, layoutContent)
                    var measureValue = composerImpl.rememberedValue()
                    if (measureValue === emptyValue) {
                        measureValue = L1.m0_2(multiPolicy)
                        composerImpl.updateRememberedValue(measureValue)
                    }
                    val measurePolicy = measureValue as MeasurePolicy
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    // The combined content runs inside the open node, so its three parts become
                    // that node's children.
                    contentLambda.invoke(composerImpl, Integer.valueOf(0))
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute(shouldCompose, changed and 1)) {
                    // Draws a Box aligned top-start whose modifier comes from n1.a_2.a applied
                    // with Ci.Q0 on f0. The lambda in f1 then runs with f2 as its TooltipScope
                    // receiver.
                    val modifier = n1.a_2.a(modifierCompanion, Ci.Q0(f0 as app.support.D0_2, 8))
                    val box = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composerImpl).set(box, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    (f1 as ComposableLambda).invoke(f2 as F4_2, composerImpl, 6)
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a full-width form column with 20dp between its three fields: recipe
                    // name, servings and cooking time. f0 is the current CreateRecipeUiState, f1
                    // receives events, and f2 is a MutableState whose Boolean is passed as the
                    // name field's error flag.
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val column = ColumnMeasurePolicy(Arrangement.spacedBy(20f.dp), columnAlignment)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(fillWidth)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(column, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val nameModifier = modifierCompanion.fillMaxWidth(1.0f)
                    val nameLabel = composer.consume(LocalContext).resources.getString(2132087070)
                    val recipeState = f0 as CreateRecipeUiState
                    val showError = (f2 as MutableState<Any?>).value as Boolean
                    // Only the name field receives this flag, and it is false when the recipe mode
                    // is read-only.
                    val editable = !recipeState.mode.isReadOnly
                    composerImpl.startReplaceGroup(-465775499)
                    val onEvent = f1 as Function1<Any?, Unit>
                    // Each field callback is keyed on both the event sink and the state, so a new
                    // CreateRecipeUiState instance rebuilds all three callbacks.
                    val nameChanged = composerImpl.changed(onEvent) or composerImpl.changed(recipeState)
                    var onNameChange = composerImpl.rememberedValue()
                    if (nameChanged || onNameChange === emptyValue) {
                        onNameChange = RecipeFieldLambdas(onEvent, recipeState, 1)
                        composerImpl.updateRememberedValue(onNameChange)
                    }
                    composerImpl.endReplaceGroup()
                    RecipeComposables.RecipeTextField(nameModifier, nameLabel, recipeState.recipeName,
                        onNameChange as Function1<Any?, Unit>, null, 0, null, null, 0, false, null, Int.MAX_VALUE,
                        showError, editable, composer, 6, 48, 2032)
                    val servingsLabel = composer.consume(LocalContext).resources.getString(2132087485)
                    composerImpl.startReplaceGroup(-465755680)
                    val servingsChanged = composerImpl.changed(onEvent) or composerImpl.changed(recipeState)
                    var onServingsChange = composerImpl.rememberedValue()
                    if (servingsChanged || onServingsChange === emptyValue) {
                        onServingsChange = RecipeValueLambdas(onEvent, recipeState, 0)
                        composerImpl.updateRememberedValue(onServingsChange)
                    }
                    composerImpl.endReplaceGroup()
                    // The servings and time fields pass their values from the state along with
                    // fixed numeric settings in positional order; the time field also passes the
                    // unit label "min".
                    RecipeComposables.RecipeNumberField(servingsLabel, recipeState.servings, 1,
                        onServingsChange as Function2<Any?, Any?, Unit>, 1, null, 0, 0, composer, 24960, 224)
                    val timeLabel = composer.consume(LocalContext).resources.getString(2132083582)
                    composerImpl.startReplaceGroup(-465729213)
                    val timeChanged = composerImpl.changed(onEvent) or composerImpl.changed(recipeState)
                    var onTimeChange = composerImpl.rememberedValue()
                    if (timeChanged || onTimeChange === emptyValue) {
                        onTimeChange = RecipeValueLambdas(onEvent, recipeState, 1)
                        composerImpl.updateRememberedValue(onTimeChange)
                    }
                    composerImpl.endReplaceGroup()
                    RecipeComposables.RecipeNumberField(timeLabel, recipeState.cookingTime, 15,
                        onTimeChange as Function2<Any?, Any?, Unit>, 5, "min", 5, 995, composer, 14377344, 0)
                    composerImpl.endNode()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a section header, a 10dp gap and the list of cooking steps from the
                    // recipe state. The edit and remove callbacks wrap f1 together with the state.
                    // The add callback wraps only the Function0 in f2, so it is rebuilt only when
                    // that instance changes.
                    val header = composer.consume(LocalContext).resources.getString(2132083581)
                    val headerStyle = AppTypography.sectionStyle()
                    (@Composable { Text(header, color = Color(composer.consume(LocalContext).getColor(2131099869)), style = headerStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val recipeState = f0 as CreateRecipeUiState
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-2010779164)
                    val onEvent = f1 as Function1<Any?, Unit>
                    val editChanged = composerImpl.changed(onEvent) or composerImpl.changed(recipeState)
                    var onEdit = composerImpl.rememberedValue()
                    if (editChanged || onEdit === emptyValue) {
                        onEdit = RecipeValueLambdas(onEvent, recipeState, 2)
                        composerImpl.updateRememberedValue(onEdit)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-2010770868)
                    val removeChanged = composerImpl.changed(onEvent) or composerImpl.changed(recipeState)
                    var onRemove = composerImpl.rememberedValue()
                    if (removeChanged || onRemove === emptyValue) {
                        onRemove = RecipeFieldLambdas(onEvent, recipeState, 3)
                        composerImpl.updateRememberedValue(onRemove)
                    }
                    composerImpl.endReplaceGroup()
                    // The add group has its own key and slot, separate from the edit and remove
                    // groups, because its wrapper does not depend on the recipe state.
                    composerImpl.startReplaceGroup(-2010774317)
                    val onAdd = f2 as Function0<Unit>
                    val addChanged = composerImpl.changed(onAdd)
                    var onAddClick = composerImpl.rememberedValue()
                    if (addChanged || onAddClick === emptyValue) {
                        onAddClick = CallbackLambdas(15, onAdd)
                        composerImpl.updateRememberedValue(onAddClick)
                    }
                    composerImpl.endReplaceGroup()
                    com.facebook.appevents.m_2.i(recipeState.cookingSteps, onEdit as Function2<Any?, Any?, Unit>,
                        onRemove as Function1<Any?, Unit>, onAddClick as Function0<Unit>, composer, 8)
                }
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a section of entries from the ScreenState in f0, padded 18dp on each
                    // side. The first action in f1 is wrapped and remembered, while the second
                    // action in f2 is passed through unchanged.
                    val modifier = modifierCompanion.padding(horizontal = 18f.dp)
                    val screenState = f0 as ScreenState
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1726627113)
                    val onFirstAction = f1 as Function0<Unit>
                    val actionChanged = composerImpl.changed(onFirstAction)
                    var firstCallback = composerImpl.rememberedValue()
                    if (actionChanged || firstCallback === emptyValue) {
                        firstCallback = CallbackLambdas(21, onFirstAction)
                        composerImpl.updateRememberedValue(firstCallback)
                    }
                    composerImpl.endReplaceGroup()
                    val onSecondAction = f2 as Function0<Unit>
                    Sections.ItemsSection(modifier, screenState.entries, firstCallback as Function0<Unit>,
                        onSecondAction, composerImpl, 70)
                }
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a 140dp-wide element whose background color comes from the ChipOption
                    // in f0. The click wrapper around f1 is remembered. The inner content is a
                    // composable lambda built from f2 and the chip through Ci.e1_2 under a fixed
                    // key.
                    val width = modifierCompanion.width(140f.dp)
                    val chip = f0 as ChipOption
                    val background = width.background(chip.backgroundColor(), RectangleShape)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-536061413)
                    val onClick = f1 as Function0<Unit>
                    val clickChanged = composerImpl.changed(onClick)
                    var clickCallback = composerImpl.rememberedValue()
                    if (clickChanged || clickCallback === emptyValue) {
                        clickCallback = CallbackLambdas(25, onClick)
                        composerImpl.updateRememberedValue(clickCallback)
                    }
                    composerImpl.endReplaceGroup()
                    S0.i_2.a(true, clickCallback as Function0<Unit>, background, 0L, null, null, null, 0L, 0.0f, 0.0f,
                        composableLambda(composerImpl, -1687255285, true, Ci.e1_2(17, f2 as Function1<Any?, Unit>, chip)),
                        composerImpl, 0, 2040)
                }
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a row padded 20dp on each side for one nutrient. It holds a no-ripple
                    // clickable box with an add or remove icon, an 8dp gap, the nutrient's own
                    // 22dp icon, a 6dp gap, the label with 15dp vertical padding and a flexible
                    // spacer. For selected nutrients only, a tinted reorder image follows. f0 is
                    // the toggle callback, f1 the NutrientOption and f2 the modifier for the
                    // reorder image.
                    val iconSize = 20f
                    val padded = modifierCompanion.padding(horizontal = iconSize.dp)
                    val row = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(padded)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(row, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(keyHash, setHash)
                    val applyHash = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater<ComposeUiNode>(composer).init(applyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    composerImpl.startReplaceGroup(-1885039022)
                    val onToggle = f0 as Function1<Any?, Unit>
                    val toggleChanged = composerImpl.changed(onToggle)
                    val nutrient = f1 as NutrientOption
                    // The click wrapper is keyed on both the callback and the nutrient, using a
                    // non-short-circuit or so that both slots are read.
                    val changed = toggleChanged or composerImpl.changed(nutrient)
                    var onClick = composerImpl.rememberedValue()
                    if (changed || onClick === emptyValue) {
                        onClick = NutrientToggleLambdas(14, onToggle, nutrient)
                        composerImpl.updateRememberedValue(onClick)
                    }
                    composerImpl.endReplaceGroup()
                    val clickable = noRippleClickable(modifierCompanion, onClick as Function0<Unit>)
                    val box = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val boxHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val boxLocalMap = composerImpl.currentCompositionLocalMap
                    val boxModifier = composer.materialize(clickable)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(box, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(boxHash, setHash); Updater<ComposeUiNode>(composer).init(applyHash)
                    Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
                    val selected = nutrient.isSelected
                    // isSelected picks the icon and its content description, and the two replace
                    // groups keep each choice in its own slot.
                    if (selected) {
                        composerImpl.startReplaceGroup(1581195906)
                        val toggleIcon = modifierCompanion.size(iconSize.dp)
                        (@Composable { Image((@Composable { painterResource(2131233219) } as (Composer, Int) -> Painter)(composer, 0), "remove nutrient", modifier = toggleIcon) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(1581485446)
                        val toggleIcon = modifierCompanion.size(iconSize.dp)
                        (@Composable { Image((@Composable { painterResource(2131233413) } as (Composer, Int) -> Painter)(composer, 0), "add nutrient", modifier = toggleIcon) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the clickable toggle box; the children that follow belong to the
                    // outer row.
                    composerImpl.endNode()
                    (@Composable { Spacer(modifierCompanion.width(8f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val nutrientIcon = modifierCompanion.size(22f.dp)
                    (@Composable { Image((@Composable { painterResource(nutrient.iconRes) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = nutrientIcon) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifierCompanion.width(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val labelModifier = modifierCompanion.padding(vertical = 15f.dp)
                    val labelColor = Color(composer.consume(LocalContext).getColor(2131099993))
                    (@Composable { Text(nutrient.label, modifier = labelModifier, color = labelColor) } as (Composer, Int) -> Unit)(composer, 0)
                    // The weighted spacer after this check takes the free width and pushes the
                    // reorder image to the end of the row.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    (@Composable { Spacer(LayoutWeightElement(1.0f, true)) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.startReplaceGroup(-1884997533)
                    // Unselected nutrients get no reorder image, so the modifier in f2 is attached
                    // only while the nutrient is selected. The group around the branch keeps its
                    // presence from shifting later slots.
                    if (selected) {
                        val reorderIcon = (@Composable { painterResource(2131231850) } as (Composer, Int) -> Painter)(composer, 0)
                        val tint = Color(composer.consume(LocalContext).getColor(2131100254))
                        val tintFilter = ColorFilter.tint(tint)
                        (@Composable { Image(reorderIcon, "Reorder", modifier = f2 as Modifier, colorFilter = tintFilter) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
                return Unit
            }
            // Indices 14 and 15 forward to the range label and search field helpers, and indices
            // 17 to 20 forward to the search bar, cycling header, food card and animation helpers.
            14 -> return renderRangeText(p1, p2)
            15 -> return renderSearchField(p1, p2)
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // Draws a Box at 90% of the width, aligned top-start. It holds the message
                    // dialog content with the strings from f0 and f1 and a dismiss wrapper around
                    // the Function0 in f2, remembered against that function.
                    val modifier = modifierCompanion.fillMaxWidth(0.9f)
                    val box = maybeCachedBoxMeasurePolicy(boxAlignment, false)
                    val composerImpl = composer as Composer
                    val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(box, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    composerImpl.startReplaceGroup(-629184098)
                    val onDismiss = f2 as Function0<Unit>
                    val dismissChanged = composerImpl.changed(onDismiss)
                    var dismissCallback = composerImpl.rememberedValue()
                    if (dismissChanged || dismissCallback === emptyValue) {
                        dismissCallback = ProgressCallbackLambdas(16, onDismiss)
                        composerImpl.updateRememberedValue(dismissCallback)
                    }
                    composerImpl.endReplaceGroup()
                    Screens.MessageDialogContent(f0 as String, f1 as String, dismissCallback as Function0<Unit>,
                        composer, 0)
                    composerImpl.endNode()
                }
                return Unit
            }
            17 -> return renderSearchBar(p1, p2)
            18 -> return renderCyclingOptions(p1, p2)
            19 -> return renderFoodCard(p1, p2)
            20 -> return renderAnimation(p1, p2)
            else -> {
                // The else branch draws one row per FilterOption in the list in f0, so an empty
                // list draws nothing. Each row uses the shape from f1 and a click wrapper bound to
                // the handler in f2 and the option; both are cast again for each option.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    for (option in f0 as ArrayList<FilterOption>) {
                        val selected = option.isSelected
                        val shape = f1 as RoundedCornerShape
                        val handler = f2 as FilterSelectionHandler
                        val base = Modifier
                        val itemModifier: Modifier
                        // Selected and unselected options use different background and border
                        // colors, both with a 0.5dp border in the same shape. They also pass a
                        // different number to FilterClickLambdas: 0 for selected and 1 for
                        // unselected.
                        if (selected) {
                            val selectedComposer = composer as Composer
                            selectedComposer.startReplaceGroup(-1602380115)
                            itemModifier = (((base.background(Color(selectedComposer.consume(LocalContext).getColor(2131101224)), shape)).border(0.5f.dp, Color(selectedComposer.consume(LocalContext).getColor(2131101222)), shape)).clickable(onClick = FilterClickLambdas(handler, option, 0))).clip(shape)
                            selectedComposer.endReplaceGroup()
                        } else {
                            val unselectedComposer = composer as Composer
                            unselectedComposer.startReplaceGroup(-1601950207)
                            itemModifier = (((base.background(Color(unselectedComposer.consume(LocalContext).getColor(2131101225)), shape)).border(0.5f.dp, Color(unselectedComposer.consume(LocalContext).getColor(2131101223)), shape)).clip(shape)).clickable(onClick = FilterClickLambdas(handler, option, 1))
                            unselectedComposer.endReplaceGroup()
                        }
                        // Each row is padded 9dp vertically. It starts with a 10dp gap, an 18dp
                        // icon and a 4dp gap, then shows the label at 14sp in the font resource,
                        // and ends with a 12dp gap.
                        val padded = itemModifier.padding(vertical = 9f.dp)
                        val row = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                        val composerImpl = composer as Composer
                        val keyHash = java.lang.Long.hashCode(composerImpl.compositeKeyHashCode)
                        val localMap = composerImpl.currentCompositionLocalMap
                        val materialized = composer.materialize(padded)
                        val nodeFactory = ComposeUiNode.Constructor
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(row, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                        (@Composable { Spacer(base.width(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        val iconModifier = base.size(18f.dp)
                        (@Composable { Image((@Composable { painterResource(option.iconRes) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = iconModifier) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { Spacer(base.width(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        val textColor = Color(composer.consume(LocalContext).getColor(2131099993))
                        val fontFamily = FontFamily(Font(2131296269))
                        val fontSize = 14.sp
                        (@Composable { Text(option.label, modifier = base, color = textColor, fontSize = fontSize, fontFamily = fontFamily) } as (Composer, Int) -> Unit)(composer, 0)
                        (@Composable { Spacer(base.width(12f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        // Closes this option's row before the loop moves to the next option, so
                        // the rows are siblings.
                        composerImpl.endNode()
                    }
                }
                return Unit
            }
        }
    }
}

/**
 * Lottie's LottieAnimation(composition, progress, modifier) in the argument order of the compiled
 * call that renderAnimation makes. Its mask (131064) leaves every argument after the modifier at
 * Lottie's default, so the flags, render options and changed bits that follow are not read.
 */
@Suppress("UNUSED_PARAMETER")
private fun lottieAnimation(
    composition: com.airbnb.lottie.LottieComposition?, progress: Function0<Any?>, modifier: Modifier,
    flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, option1: Any?, flag5: Boolean,
    option2: Any?, option3: Any?, flag6: Boolean, option4: Any?, flag7: Boolean,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) {
    (@Composable {
        // The progress function returns an untyped value that is read as a Number and turned into
        // a Float each time Lottie reads the progress; a value of any other type throws.
        com.airbnb.lottie.compose.LottieAnimation(composition, { (progress() as Number).toFloat() }, modifier)
    } as (Composer, Int) -> Unit)(composer, 0)
}
