/*
 * Supplies two composable bodies for cards, chosen by the constructor. Kind 0 builds a meal card
 * by hand: a column node holding the meal name, one row per food with an icon or a loaded image
 * plus its name, and an optional line counting the foods not shown. Kind 1 builds a quick-item
 * card whose width comes from a shared size state and whose selection comes from a set of ids.
 * Both read the composer from the second argument and change flags from the third.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager

import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import actions.ActionCallbacks
import callbacks.ItemCallbacks
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressLambdas
import items.QuickItem
import items.QuickItemFactory
import quickitems.QuickItemCard
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

class ItemCardContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * 0 renders a meal card from SimpleMealInformation and a food list; 1 renders a quick-item
     * card from a selection set and a size state.
     */
    private val kind: Int
    private val count: Int
    private val source: Any
    private val flag: Boolean
    private val extra: Any

    /**
     * For the quick-item card, a count of 0 adds leading padding, source is the set of selected
     * ids, flag goes to the card, and extra must hold a Dp.
     */
    constructor(count: Int, source: Set<*>, flag: Boolean, extra: MutableState<*>) {
        kind = 1
        this.count = count
        this.source = source
        this.flag = flag
        this.extra = extra
    }

    /**
     * For the meal card, extra is the list of foods to show, flag turns on the remaining-foods
     * line, and count is the number printed in it.
     */
    constructor(source: SimpleMealInformation, extra: List<*>, flag: Boolean, count: Int) {
        kind = 0
        this.source = source
        this.extra = extra
        this.flag = flag
        this.count = count
    }

    /**
     * p1 is never read; p2 must be the Composer and p3 a Number holding the change flags,
     * otherwise the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the masked flags equal 16 and the composer is skipping, the previous
                // content is kept by jumping to the end of the group.
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnModifier = modifier.fillMaxWidth(1.0f).padding(start = 9f.dp, top = MealCardDimens.contentPaddingTop.dp, end = 10f.dp, bottom = MealCardDimens.contentPaddingBottom.dp)
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val columnFactory = ComposeUiNode.Constructor
                    // Opens the column's layout node: a new node while inserting, or the existing
                    // one on recomposition. Every child emitted before the endNode at the end of
                    // this branch belongs to this column.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(columnFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    // Writes the measure policy, composition locals, key hash and modifier to the
                    // node; set only reapplies a value when it differs from the one stored last
                    // time.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)

                    val title = (source as SimpleMealInformation).mealName
                    val titleModifier = modifier.height(MealCardDimens.titleHeight.dp)
                    val titleStyle = unnamed.TextStyles.primary11()
                    val titleFontSize = app.notifications4.NotificationUtils.toScaledSize(composer, 12)
                    (@Composable { Text(title, modifier = titleModifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = titleStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = titleFontSize)) } as (Composer, Int) -> Unit)(composer, 0)
                    (@Composable { Spacer(modifier.height(MealCardDimens.titleSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)

                    // The food rows sit in their own replace group, so the list can grow or shrink
                    // between compositions without shifting the slots that follow.
                    composerImpl.startReplaceGroup(-1249402650)
                    for (element in extra as List<*>) {
                        // Each element must be a SimpleFood; any other type throws here.
                        val food = element as SimpleFood
                        val rowAlignment = Alignment.CenterVertically
                        val rowModifier = modifier.height(MealCardDimens.foodRowHeight.dp)
                        val rowPolicy = RowMeasurePolicy(Arrangement.Start, rowAlignment)
                        val rowKeyHash = composerImpl.compositeKeyHashCode.hashCode()
                        val rowLocalMap = composerImpl.currentCompositionLocalMap
                        val rowMaterialized = composer.materialize(rowModifier)
                        val rowFactory = ComposeUiNode.Constructor
                        // Uses the same node pattern as the column, this time for a horizontal row
                        // of icon and name. The row is closed by the endNode at the bottom of the
                        // loop body.
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(rowFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(rowKeyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composer).set(rowMaterialized, ComposeUiNode.SetModifier)
                        // A food with an icon resource draws it directly. Otherwise its image URL
                        // is loaded with a placeholder painter and clipped to a rounded square.
                        // Each branch has its own replace group, so a food that switches branches
                        // gets its content replaced rather than reusing the other branch's slots.
                        if (food.icon != null) {
                            composerImpl.startReplaceGroup(-2007710462)
                            val iconModifier = modifier.size(18.5f.dp).padding(2f.dp)
                            (@Composable { Image((@Composable { painterResource(food.icon) } as (Composer, Int) -> Painter)(composer, 0), null, modifier = iconModifier) } as (Composer, Int) -> Unit)(composer, 0)
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-2007351699)
                            val imageModifier = (modifier.padding(2.4f.dp).size(13f.dp)).clip(RoundedCornerShape(3.46f.dp))
                            val contentScale = ContentScale.Crop
                            val placeholder = (@Composable { painterResource(2131232112) } as (Composer, Int) -> Painter)(composer, 0)
                            AsyncImages.asyncImageWithPainters(
                                food.imageUrl, null, imageModifier, placeholder, null, null, null, null, contentScale,
                                composer, 4144, 6, 64496
                            )
                            composerImpl.endReplaceGroup()
                        }
                        val foodStyle = unnamed.TextStyles.secondary12()
                        val foodFontSize = app.notifications4.NotificationUtils.toScaledSize(composer, 11)
                        val foodTextStyle = foodStyle.copy(color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = foodFontSize)
                        (@Composable { Text(food.name, overflow = TextOverflow.Ellipsis, maxLines = 1, style = foodTextStyle) } as (Composer, Int) -> Unit)(composer, 0)
                        composerImpl.endNode()
                    }
                    composerImpl.endReplaceGroup()

                    composerImpl.startReplaceGroup(-1249350047)
                    // The remaining-foods line appears only when flag is true; for example, count
                    // 3 shows "+3 alimentos restantes". The surrounding group keeps the slot
                    // layout stable whether or not the line is emitted.
                    if (flag) {
                        (@Composable { Spacer(modifier.height(MealCardDimens.moreSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                        val remainingText = "+$count alimentos restantes"
                        val typographyLocal = LocalTypography
                        val remainingStyle = (composerImpl.consume(typographyLocal) as Typography).labelSmall
                        val remainingFontSize = 11.sp
                        val remainingColor = u1.s_2.c
                        (@Composable { Text(remainingText, modifier = modifier.height(MealCardDimens.moreTextHeight.dp), color = remainingColor, fontSize = remainingFontSize, style = remainingStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the column node opened above; start and end node calls must stay
                    // paired or the node tree goes out of step.
                    composerImpl.endNode()
                }
            }
            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A QuickItem is built on each composition from the factory's default
                    // arguments; its id decides whether the card is selected.
                    val item = QuickItemFactory.create(
                        QuickItem.Companion, null, null, null, null, null, false, false, null, null, null, 4095
                    )
                    // Only a count of 0 gets an 18 dp start padding; any other count gets none.
                    val paddingModifier = Modifier.padding(start = (if (count == 0) 18f else 0f).dp)
                    val sizeState = extra as MutableState<*>
                    // The card width comes from the shared size state, which must hold a Dp.
                    // Reading it during composition makes this card recompose when that state
                    // changes.
                    val width = (sizeState.value as Dp).value
                    val selected = (source as Set<*>).contains(item.id)
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(1791239018)
                    // The ProgressLambdas built from sizeState is stored in the slot table on
                    // first composition and reused afterwards, so the size callback keeps its
                    // identity across recompositions.
                    var remembered = composerImpl.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = ProgressLambdas(sizeState, 18)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val onSizeChanged = remembered as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    // These callback objects are created anew on every composition of this branch.
                    val onClick = ItemCallbacks(11)
                    val onAction = ActionCallbacks(26)
                    QuickItemCard.Content(
                        flag, paddingModifier, 0.0f, width, item, selected, onSizeChanged, onClick, onAction,
                        composerImpl, 114819072
                    )
                }
            }
        }
    }
}
