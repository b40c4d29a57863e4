/*
 * Supplies the composable content of five filter chip sections (course, cuisine, diet, food
 * category, dish type) through one Function3 whose behavior is chosen by caseIndex. Wrapper cases
 * take an AnimatedVisibilityScope and emit a flowRow whose content is a new ChipRowContent with
 * the paired even case, so control runs from wrapper to flowRow to chip case. Chip cases walk an
 * option list and emit, for every option, a column node holding a bordered, clickable box with a
 * text label, then a spacer. The selectedItems, composeParams and context are passed unchanged
 * into every nested instance and into each ActionDispatcher3, so all chips in one tree read the
 * same selection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.compose.actions

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalMap
import android.content.Context
import app.meal.CourseFilterOption
import app.meal.CuisineFilterOption
import app.meal.DietFilterOption
import app.meal.DishTypeFilterOption
import app.meal.MealTagOption
import app.notifications4.ViewExtensions
import app.notifications4.NotificationUtils
import createfood.AnalyticsLogger2 as UiHelpers
import app.ui.lambdas.ActionDispatcher3
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.unit.sp
import androidx.compose.animation.core.tween
import androidx.compose.animation.AnimatedVisibilityScope

/**
 * One instance stands for one case, and a new instance is built for each nested lambda rather than
 * reused, because the case is fixed at construction.
 */
class ChipRowContent(
    @JvmField val selectedItems: Set<Any?>,
    @JvmField val composeParams: ComposeParams,
    @JvmField val context: Context,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed flags as a Number; the cast
     * applied to p1 depends on the case, so a mismatched scope fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Even cases 0 to 8 draw chips and odd cases wrap them; every other value, including 9 and
        // negatives, falls to the else branch, which pairs with case 8.
        when (caseIndex) {
            // ── COURSE section ────────────────────────────────────────────────
            0 -> FlowRowItems(
                p1 as FlowRowScope, p2 as Composer, (p3 as Number).toInt(),
                items = { CourseFilterOption.options },
                colorKeys = intArrayOf(900989270, 900991352, 900998750, 901000088),
                actionIndex = 9
            )
            // Wraps case 0 in a flowRow; the group key differs per wrapper so each nested lambda
            // has its own composition group.
            1 -> AnimatedWrapper(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt(), groupKey = -1357223712, innerCase = 0)

            // ── CUISINE section ───────────────────────────────────────────────
            2 -> FlowRowItems(
                p1 as FlowRowScope, p2 as Composer, (p3 as Number).toInt(),
                items = { CuisineFilterOption.options },
                colorKeys = intArrayOf(914033463, 914035545, 914042943, 914044281),
                actionIndex = 10
            )
            3 -> AnimatedWrapper(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt(), groupKey = 210394549, innerCase = 2)

            // ── DIET section ──────────────────────────────────────────────────
            4 -> FlowRowItems(
                p1 as FlowRowScope, p2 as Composer, (p3 as Number).toInt(),
                items = { DietFilterOption.options },
                colorKeys = intArrayOf(-413454576, -413452494, -413445096, -413443758),
                actionIndex = 11
            )
            5 -> AnimatedWrapper(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt(), groupKey = 1726121318, innerCase = 4)

            // ── FOOD CATEGORY section ─────────────────────────────────────────
            6 -> FlowRowItems(
                p1 as FlowRowScope, p2 as Composer, (p3 as Number).toInt(),
                items = { MealTagOption.options },
                colorKeys = intArrayOf(-467941167, -467939085, -467931687, -467930349),
                actionIndex = 12
            )
            7 -> AnimatedWrapper(p1 as AnimatedVisibilityScope, p2 as Composer, (p3 as Number).toInt(), groupKey = 975129733, innerCase = 6)

            // ── DISH TYPE section ─────────────────────────────────────────────
            8 -> FlowRowItems(
                p1 as FlowRowScope, p2 as Composer, (p3 as Number).toInt(),
                items = { DishTypeFilterOption.options },
                colorKeys = intArrayOf(2003696283, 2003698365, 2003705763, 2003707101),
                actionIndex = 13
            )
            else -> {
                // Only the casts are needed here; the scope and the changed flags are not
                // otherwise used in this branch.
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Leading spacer, then the dish type flow row
                val base = Modifier
                (@Composable { Spacer(base.width(5f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // Unlike the other wrappers, this one fills the full width with 20 dp side padding
                // and comes after a 5 dp spacer, but it also nests case 8.
                flowRow(
                    base.fillMaxWidth(1.0f).padding(horizontal = 20f.dp), Arrangement.Start, null, null, 10, 0,
                    composableLambda(composer, -1609817679, true, ChipRowContent(selectedItems, composeParams, context, 8)),
                    composer, 1597494, 44
                )
            }
        }
        // Composable content returns nothing, and Unit satisfies the Any? return of Function3.
        return Unit
    }

    /**
     * scope and changed are accepted but not read; only groupKey and innerCase shape the output.
     */
    private fun AnimatedWrapper(scope: AnimatedVisibilityScope, composer: Composer, changed: Int, groupKey: Int, innerCase: Int) {
        flowRow(
            Modifier.padding(horizontal = 20f.dp), Arrangement.Start, null, null, 6, 0,
            composableLambda(composer, groupKey, true, ChipRowContent(selectedItems, composeParams, context, innerCase)),
            composer, 1597494, 44
        )
    }

    // colorKeys: group keys for selected/unselected background, then selected/unselected border
    private fun FlowRowItems(
        scope: FlowRowScope,
        composer: Composer,
        changed: Int,
        items: () -> Iterable<*>,
        colorKeys: IntArray,
        actionIndex: Int
    ) {
        // Skips the whole item list when recomposition reports no relevant change, for example
        // changed = 16 gives 16 and 0x51 = 16 and skips if the composer allows it, while changed =
        // 17 gives 17 and rebuilds.
        if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }
        // items is a lambda so the option list is read only on each non-skipped run; an empty list
        // emits no chips.
        for (item in items()) {
            val base = Modifier
            val itemModifier = base.padding(top = 10f.dp)
            // Each option is wrapped in a column node that is opened here and closed by the second
            // endNode below.
            val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val node = composer as Composer
            val columnKeyHash = java.lang.Long.hashCode(node.compositeKeyHashCode)
            val columnLocals: CompositionLocalMap = node.currentCompositionLocalMap
            val columnModifier = composer.materialize(itemModifier)
            val constructor = ComposeUiNode.Constructor
            // Node creation follows the composer order: start the reusable node, create it on
            // first insertion or reuse the existing one, then apply updaters before emitting
            // children.
            node.startReusableNode()
            if (node.inserting) {
                node.createNode(constructor)
            } else {
                node.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
            val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // Updater.init runs its block only when the node is newly inserted, unlike the set
            // calls, which reapply when the value changes.
            Updater<ComposeUiNode>(composer).init(initNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

            // Selection is decided by equality against the shared set, so the click handler and
            // this check must agree on the same item objects.
            val isSelected = selectedItems.contains(item)
            // One 300 ms tween is shared by the background and border animations, so both fade
            // together when selection toggles.
            val animSpec = tween<Color>(durationMillis = 300)
            // colorKeys[0] and [1] pick the selected and unselected background; the unselected
            // background and unselected border below use the same color resource.
            val containerColor: State<*> = (@Composable { animateColorAsState(
                if (isSelected) UiHelpers.groupedColorResource(node, colorKeys[0], 2131099816, composer, false)
                else UiHelpers.groupedColorResource(node, colorKeys[1], 2131099817, composer, false),
                animSpec, "") } as (Composer, Int) -> State<Color>).invoke(composer, 0
            )
            val borderColor: State<*> = (@Composable { animateColorAsState(
                if (isSelected) UiHelpers.groupedColorResource(node, colorKeys[2], 2131100010, composer, false)
                else UiHelpers.groupedColorResource(node, colorKeys[3], 2131099817, composer, false),
                animSpec, "") } as (Composer, Int) -> State<Color>).invoke(composer, 0
            )

            // The animated color is read once per composition and frozen into the modifier, so
            // each animation frame recomposes this chip.
            val bg = (containerColor.value as Color)
            val cornerRadius = 8f
            // The click modifier wraps background and border together; actionIndex (9 to 13) tells
            // ActionDispatcher3 which section the toggled item belongs to.
            val chipModifier = ViewExtensions.onClickModifier(
                (base.background(bg, RoundedCornerShape(cornerRadius.dp))).border(1f.dp, (borderColor.value as Color), RoundedCornerShape(cornerRadius.dp)),
                ActionDispatcher3(composeParams, selectedItems, item, actionIndex)
            )

            // The box is a second node nested inside the column, carrying the chip shape and click
            // handling.
            val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = java.lang.Long.hashCode(node.compositeKeyHashCode)
            val boxLocals: CompositionLocalMap = node.currentCompositionLocalMap
            val boxModifier = composer.materialize(chipModifier)
            node.startReusableNode()
            if (node.inserting) {
                node.createNode(constructor)
            } else {
                node.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            // The key hash, setter and init block that the column applied inline are handed to
            // this helper for the box instead.
            UiHelpers.applyCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, initNode)
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)

            val horizontal = 16f
            val vertical = 13f
            // Padding of 16 dp horizontally and 13 dp vertically sets the chip size around the
            // label.
            val textModifier = base.padding(start = horizontal.dp, top = vertical.dp, end = horizontal.dp, bottom = vertical.dp)
            // The label resource comes from labelOf, so any item outside the five option types
            // stops composition with an exception here.
            val text = NotificationUtils.getStringResource(labelOf(item), context)
            val fontSize = 16.sp
            (@Composable { Text(text, modifier = textModifier, color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = fontSize) } as (Composer, Int) -> Unit)(composer, 0)
            // The first endNode closes the box, the second the column; dropping either would leave
            // the spacer nested inside the chip.
            node.endNode()
            node.endNode()
            (@Composable { Spacer(base.width(6f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Maps each supported option type to its label resource id; the else branch makes unsupported
     * items fail loudly instead of showing a blank chip.
     */
    private fun labelOf(item: Any?): Int = when (item) {
        is CourseFilterOption -> item.label
        is CuisineFilterOption -> item.label
        is DietFilterOption -> item.label
        is MealTagOption -> item.label
        is DishTypeFilterOption -> item.label
        else -> throw IllegalArgumentException()
    }
}
