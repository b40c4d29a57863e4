/*
 * Builds one tappable entry of a share list by emitting layout nodes straight through the
 * Composer, with variant choosing what goes inside. Every branch follows the same path: skip when
 * nothing changed, remember a ClickLambda around onAction keyed on onAction, then open a
 * top-aligned, horizontally centred column that carries the click modifier. Variant 0 fills that
 * column itself with a row of spacer, 56 dp icon box and spacer, followed by a text; the other
 * variants hand the column's contents to a ComposeHelpers function, and 4 and 5 first load a label
 * string. Every startNode is closed by a matching endNode, in reverse order of opening.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.actions

import app.feed2.ClickLambda
import createfood.AnalyticsLogger2
import androidx.compose.ui.graphics.BlendModeColorFilter as ColorFilterHolder
import androidx.compose.foundation.lazy.LazyItemScope as ListItemScope
import app.notifications4.NotificationUtils
import app.notifications4.ViewExtensions
import layout.DpValues
import app.ui.util.ComposeHelpers
import app.ui.compose2.UiHelpersKt
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/**
 * Clickable list item; [variant] selects which content is drawn and [onAction] is wrapped into the click handler.
 */
class ShareItemContent(
    val spacing: Float,
    val variant: Int,
    val onAction: () -> Unit
) : Function3<ListItemScope, Composer, Int, Unit> {
    /**
     * The composer is cast to Composer on every branch, so any other Composer
     * implementation fails with a ClassCastException at the first use.
     */
    override fun invoke(lazyItemScope: ListItemScope, composer2: Composer, i: Int) {
        // Variants 0 to 5 each have their own branch; any other value, negative ones included,
        // falls to the else branch and draws lastShareOption.
        when (variant) {
            0 -> {
                // Skip when the changed flags say nothing changed and the composer allows skipping
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    // Modifier here is the empty companion, so the row, spacers and box start from
                    // no modifiers and only the outer column gets the click handler.
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // The replace group brackets the remember slot for the click wrapper and is
                    // closed by endReplaceGroup before any node is emitted, so the slot stays
                    // separate from the node groups that follow.
                    composer.startReplaceGroup(1791169422)
                    val group = onAction
                    // changed stores the current onAction in the slot and reports whether it
                    // differs from the one seen in the previous composition, which forces a new
                    // wrapper.
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    // A slot holding Composer.Empty means the first composition for this
                    // group, so the wrapper is built and stored once and then reused until
                    // onAction changes.
                    if (changed || rememberedValue === Composer.Empty) {
                        // The first argument is 10 here and 11 through 16 in the later branches;
                        // onAction itself is passed through as is.
                        rememberedValue = ClickLambda(10, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    // The slot holds Any?, so this cast needs the stored ClickLambda to be a () ->
                    // Unit; anything else stored there would throw ClassCastException.
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    // Only this outer column is clickable, and the modifier receives the
                    // remembered wrapper, not onAction itself.
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    // Children stack from the top and are centred horizontally, so the row sits
                    // above the text with both centred.
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    // The key hash, the composition locals and the materialized modifier are read
                    // before startNode and then written into the node by the updaters below.
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    // materialize resolves composed modifier elements against this composer into a
                    // plain Modifier the node can hold.
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    // inserting is true when this position is composed for the first time, so a
                    // new node is built from ComposeUiNode.Constructor; on recomposition useNode
                    // reuses the node already there.
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    // update writes into the node only while inserting or when the value differs
                    // from the one remembered for it, so an unchanged policy or locals map costs
                    // no node work on recomposition.
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // set follows the same rule: the hash is written when inserting or when it
                    // differs from the remembered one.
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, setKeyHash)
                    val onReuse = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    // init runs only while inserting, so the deactivation assertion is attached
                    // once, when the node is created.
                    Updater<ComposeUiNode>(composer).init(onReuse)
                    val setModifier = ComposeUiNode.SetModifier
                    // The modifier is applied last, after the measure policy, locals and key hash
                    // are in place.
                    Updater<ComposeUiNode>(composer).update(materializeResult, setModifier)
                    // The inner row lays children out from the start and centres them vertically,
                    // so the icon box lines up with the spacers beside it.
                    val rowMeasurePolicy = RowMeasurePolicy(Arrangement.Start, Alignment.CenterVertically)
                    val currentCompositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                    // The row materializes the empty Modifier, so it carries no click handling or
                    // sizing of its own.
                    val materializeResult2 = composer.materialize(modifier)
                    // This startNode comes before the column's endNode, which makes the row a
                    // child of the column.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap2, setLocals)
                    // This helper receives the key-hash setter and the deactivation assertion that
                    // the column handed to Updater directly, with the composer passed twice.
                    AnalyticsLogger2.setCompositeKeyHash(currentCompositeKeyHash2, composer, setKeyHash, composer, onReuse)
                    Updater<ComposeUiNode>(composer).update(materializeResult2, setModifier)
                    // spacing is copied into a local so the spacer lambdas capture a plain Float;
                    // both spacers use it, giving equal gaps on each side of the icon box.
                    val space = spacing
                    (@Composable { Spacer(modifier.width(space.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    // size fixes width and height at 56 dp; the fill colour comes from a resource
                    // id through UiHelpersKt.color and the shape from
                    // DpValues.roundedPercent(100).
                    val boxModifier = modifier.size(56.dp).background(UiHelpersKt.color(composer, 2131101871), DpValues.roundedPercent(100))
                    // propagateMinConstraints is false, so the icon is measured without the box's
                    // minimum size and then centred inside the 56 dp box.
                    val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val currentCompositeKeyHash3 = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
                    val materializeResult3 = composer.materialize(boxModifier)
                    // Opened while the row is still open, so the box becomes the row's middle
                    // child, between the two spacers.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(boxMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap3, setLocals)
                    AnalyticsLogger2.setCompositeKeyHash(currentCompositeKeyHash3, composer, setKeyHash, composer, onReuse)
                    Updater<ComposeUiNode>(composer).update(materializeResult3, setModifier)
                    // painterResource loads the drawable by id during composition and throws when
                    // the id names no drawable.
                    val iconPainter = (@Composable { painterResource(2131233622) } as (Composer, Int) -> Painter)(composer, 0)
                    // The tint uses the same colour resource as the text below, so icon and label
                    // match; with BlendMode.SrcIn the tint is drawn only where the icon has
                    // pixels, keeping the icon's alpha.
                    val tint = UiHelpersKt.color(composer, 2131099993)
                    (@Composable { Image(iconPainter, "", colorFilter = ColorFilterHolder(tint, androidx.compose.ui.graphics.BlendMode.SrcIn)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the box; the second spacer is then added to the row after it, and the
                    // next endNode closes the row.
                    composer.endNode()
                    (@Composable { Spacer(modifier.width(space.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endNode()
                    (@Composable { Text(AnalyticsLogger2.spacerThenString(modifier, 8, composer, 2132083595, composer), color = UiHelpersKt.color(composer, 2131099993), fontSize = NotificationUtils.textFont(composer, 12)) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the column that carries the click modifier, the last of the three
                    // nodes opened in this branch.
                    composer.endNode()
                }
            }
            1 -> {
                // Same skip test as variant 0, worked through: with i = 16, 16 and 81 is 16, so
                // the branch may skip; with i = 18 the result is also 16, because that bit is
                // masked out; with i = 17 it is 17 and the content is rebuilt.
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // Same remember-then-column setup as variant 0, under its own group key and
                    // with 11 passed to ClickLambda.
                    composer.startReplaceGroup(1791229804)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(11, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    // The column's children come from firstShareOption, called before endNode so
                    // everything it emits lands inside the clickable column.
                    ComposeHelpers.firstShareOption(spacing, composer, 6)
                    // Only one node is opened in this branch, so this one endNode balances it.
                    composer.endNode()
                }
            }
            2 -> {
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // Same setup as variant 1, with its own key and 12 for ClickLambda; the
                    // contents come from secondShareOption.
                    composer.startReplaceGroup(1791245065)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(12, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    ComposeHelpers.secondShareOption(spacing, composer, 6)
                    composer.endNode()
                }
            }
            3 -> {
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // As in variant 1, with 13 for ClickLambda and thirdShareOption for the
                    // contents.
                    composer.startReplaceGroup(1791260045)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(13, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    ComposeHelpers.thirdShareOption(spacing, composer, 6)
                    composer.endNode()
                }
            }
            4 -> {
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // As in variant 1, with 14 for ClickLambda; the contents here also take a text
                    // label.
                    composer.startReplaceGroup(1791275500)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(14, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    // The label is looked up through the Context read from LocalContext each time
                    // this branch runs; an id with no string makes getString throw
                    // Resources.NotFoundException.
                    val label = composer.consume(LocalContext).resources.getString(2132086750)
                    ComposeHelpers.labeledShareOption(spacing, label, composer, 6)
                    composer.endNode()
                }
            }
            5 -> {
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // Same as variant 4 except for the 15 passed to ClickLambda and the string
                    // resource used for the label.
                    composer.startReplaceGroup(1791292462)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(15, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    val label = composer.consume(LocalContext).resources.getString(2132086748)
                    ComposeHelpers.labeledShareOption(spacing, label, composer, 6)
                    composer.endNode()
                }
            }
            else -> {
                if ((i and 81) == 16 && (composer2 as Composer).skipping) {
                    (composer2 as Composer).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val composer = composer2 as Composer
                    // Reached for any variant outside 0 to 5, with 16 for ClickLambda.
                    composer.startReplaceGroup(1791309513)
                    val group = onAction
                    val changed = composer.changed(group)
                    var rememberedValue = composer.rememberedValue()
                    if (changed || rememberedValue === Composer.Empty) {
                        rememberedValue = ClickLambda(16, group)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val function = rememberedValue as () -> Unit
                    composer.endReplaceGroup()
                    val clickModifier = ViewExtensions.onClickModifier(modifier, function)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnMeasurePolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materializeResult = composer.materialize(clickModifier)
                    val local = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(local)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).update(columnMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).update(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).update(materializeResult, ComposeUiNode.SetModifier)
                    ComposeHelpers.lastShareOption(spacing, composer, 6)
                    composer.endNode()
                }
            }
        }
    }
}
