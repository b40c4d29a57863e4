/*
 * Draws a settings card that shows a goal level, driving the Compose Composer by hand.
 * drawSettingsSection builds the card and calls drawLevelSelector, which calls drawLevelOptions
 * for three labelled chips and then draws three bars. In each row, the entry matching the given
 * GoalLevel stands out: among the chips it gets a fill factor of 1.0f, and among the bars a
 * highlight colour. Each node built here is opened with startNode, given a measure policy, locals,
 * key hash and modifier, and then closed with endNode, so these calls must stay paired in order.
 * Each function wraps its work in a restart group whose recompose block replays it with the same
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.segmented

import android.content.Context
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import app.calories.ui.ComposeDispatchLambda
import app.chat.items.GoalInsight
import layout.BackgroundModifier
import app.compose.clickable.ClickableModifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import layout.PaddingModifiers
import app.compose.layout.SizeModifiers
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.foundation.shape.RoundedCornerShape as RoundedShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import layout.TextComposables
import app.flow.TopAppBarFactory
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.BlendMode
import app.graphics.TextStyleHolder
import app.lambdas.CaptureFunction2
import app.migrations.AppPreferences
import app.notifications4.NotificationUtils
import app.notifications4.applyLocaleContext
import com.dalrivo.technologies.Draleto.R
import app.paywall4.UiHelpers
import decorations.directionalIcon
import decorations.stringArray
import decorations.setSpacer
import createfood.AnalyticsLogger2 as ColorGroups
import app.permission.UserSession
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import app.settings.SettingsSectionLambda
import androidx.compose.ui.unit.sp
import app.ui.compose2.UiHelpersKt.resolveColor
import app.paywall4.UiHelpers as HelpersUiHelpers
import app.ui.lambdas2.ComposeScreenLambda
import app.markdown.MarkdownParser
import app.ui.text.LinkedText
import app.paywall4.UiHelpers as TimeUiHelpers
import com.dalrivo.technologies.Draleto.refactor.core.bases.LayoutHelpers
import createfood.AnalyticsLogger2
import kotlin.random.Random
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter

/**
 * Holds no state. Its companion exposes the three drawing functions as JVM statics, each taking a
 * Composer and an Int mask as its last two arguments.
 */
class LevelSelector {
    companion object {
        /**
         * Emits one Row holding three weighted Columns, one per level in the order LOW, MEDIUM,
         * HIGH. Each Column holds a rounded Box with a bold label and, under the Box, a
         * directional icon drawn with the Box colour resource. shape and sizeModifier come from
         * drawLevelSelector as an 8 dp rounded shape and a 15 by 9 dp size. level only decides
         * which Column gets fill factor 1.0f.
         */
        @JvmStatic
        fun drawLevelOptions(
            context: Context,
            shape: RoundedShape,
            sizeModifier: Modifier,
            level: GoalLevel,
            composer: Composer,
            changed: Int
        ) {
            val impl = composer as Composer
            // Opens the restart group that endRestartGroup closes at the end. Nothing here checks
            // impl.skipping, so every recomposition of this scope re-emits all seven nodes and
            // re-reads the labels.
            impl.startRestartGroup(-607477454)
            val context2 = impl.consume(LocalContext) as Context
            // lazy builds one AppPreferences on the first isDobby() check and shares it with the
            // two later checks. It is not remembered, so each composition of this function builds
            // a new one.
            val getContext = lazy { AppPreferences(context2) }
            // Labels fill the Columns in order: wack goes to the LOW Column, mid to MEDIUM and
            // high to HIGH. Outside the isDobby() branch they are read from the context parameter,
            // not from LocalContext, so the locale applied by drawSettingsSection reaches them.
            val wack = if (getContext.value.isDobby()) if (Random.nextInt(0, 10) <= 9) "Wack" else "Vegano" else context.getString(R.string.level_high)
            val mid = if (getContext.value.isDobby()) "Mid" else context.getString(
                R.string.level_medium
            )
            // Random.nextInt(0, 10) returns 0 to 9, so values 0 through 8 pick the first literal,
            // nine draws in ten. The draw is not remembered and is repeated on every composition,
            // so the shown text can change when this scope recomposes.
            val high = if (getContext.value.isDobby()) if (Random.nextInt(0, 10) <= 8) "\uD83D\uDC4D" else "Todo bien m\u00e1ster" else context.getString(R.string.level_low)

            val modifier2 = Modifier
            // Root Row of the chips; top alignment lines the three Columns up along their top
            // edges.
            val rowPolicy =
                RowMeasurePolicy(Arrangement.Start, Alignment.Top)
            // The key hash, the current locals and the materialized modifier are read before
            // startNode, as for every node below, and then written onto the node through Updater.
            val hashCode = impl.compoundKeyHash.hashCode()
            val compositionContext: CompositionLocalMap = impl.currentCompositionLocalMap
            val withModifier = impl.materialize(modifier2)
            val nodeFactory = ComposeUiNode.Constructor

            impl.startNode()
            // On first composition a new node is made through ComposeUiNode.Constructor. On
            // recomposition, useNode takes the node already in the slot table, so the Updater
            // calls below update it rather than rebuild it.
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            val setterInit = ComposeUiNode.SetMeasurePolicy
            // Updater.set applies its setter while inserting or when the value differs from the
            // one stored on the previous pass. Unchanged policies, locals and modifiers are
            // therefore not re-applied.
            Updater<ComposeUiNode>(impl).set(rowPolicy, setterInit)

            val setterContext = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(impl).set(compositionContext, setterContext)

            val setterHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(impl).set(hashCode, setterHash)

            val applierRef = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // init runs its block only while inserting, so this assertion is attached once, when
            // the node is created.
            Updater<ComposeUiNode>(impl).init(applierRef)

            val setterModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(impl).set(withModifier, setterModifier)

            // The first Column takes weight 1.0f from RowScopeInstance to share the Row width. The
            // other two Columns get their width modifiers from addMeasuredWidth.
            val modifier3 = SizeModifiers.wrapContent(with(RowScopeInstance) { modifier2.weight(1.0f) }, 3)
            // Fill factor is 1.0f only for the Column whose level equals level. With
            // GoalLevel.MEDIUM, the three calls get 0.0f, 1.0f and 0.0f.
            val fillMaxWidth =
                ClickableModifier.fill(if (level == GoalLevel.LOW) 1.0f else 0.0f, modifier3)
            val alignHorizontal = Alignment.CenterHorizontally
            val arrangementTop = Arrangement.Top
            val colPolicy =
                ColumnMeasurePolicy(arrangementTop, alignHorizontal)
            val hashCode2 = impl.compoundKeyHash.hashCode()
            val compositionContext2 = impl.currentCompositionLocalMap
            val withModifier2 = impl.materialize(fillMaxWidth)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(colPolicy, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext2, setterContext)
            // From the second node on, this one call receives the key hash, the hash setter and
            // the applier assertion. The first node used two separate Updater calls for these.
            AnalyticsLogger2.setCompositeKeyHash(hashCode2, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier2, setterModifier)

            // Box behind the first label, drawn in shape with resource 2131100355. The icon later
            // in this Column reuses that resource.
            val bgModifier =
                modifier2.background(resolveColor(impl, 2131100355), shape)
            val start = Alignment.TopStart
            val boxPolicy = maybeCachedBoxMeasurePolicy(start, false)
            val hashCode3 = impl.compoundKeyHash.hashCode()
            val compositionContext3 = impl.currentCompositionLocalMap
            val withModifier3 = impl.materialize(bgModifier)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext3, setterContext)
            AnalyticsLogger2.setCompositeKeyHash(hashCode3, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier3, setterModifier)

            // All three labels get the same insets: padding receives 8, 6, 8, 6.
            val paddingHorizontal = 8.0f
            val paddingVertical = 6.0f
            val modifierPadding =
                PaddingModifiers.padding(
                    modifier2,
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
                )
            val sp = NotificationUtils.toScaledSize(impl, 14)
            // Label text: bold, centred, sized by NotificationUtils.toScaledSize(impl, 14).
            TextComposables.text(
                wack,
                modifierPadding,
                resolveColor(impl, 2131100356),
                null,
                sp,
                null,
                FontFamily(Font(R.font.poppinsbold, FontWeight.Bold)),
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                impl,
                0,
                0,
                260968
            )
            // Closes only the Box. The Column stays open, so the icon below becomes its next
            // child, under the label.
            impl.endNode()
            val offsetX = 0.0f
            val offsetY = -1.0f
            // The icon takes sizeModifier (15 by 9 dp) and is shifted by 0 and -1 dp, one dp up
            // toward the Box. Its colour argument is the Box colour resource.
            UiHelpers.directionalIcon(
                sizeModifier.offset(offsetX.dp, offsetY.dp), resolveColor(impl, 2131100355), null, impl, 0
            )
            val spacing = 4.0f
            // This method makes seven startNode calls but only five explicit endNode calls, and
            // the first two Columns get none here. This setSpacer call, and its twin before the
            // third Column, stands between one Column's icon and the next Column's startNode, so
            // keep both in place when reordering children.
            TimeUiHelpers.setSpacer(modifier2, spacing, impl, true)
            // The second Column's width modifier comes from addMeasuredWidth with spacing 4 and
            // 1.0f, wrapped by wrapContent; the third Column is built the same way.
            val modifier4 =
                SizeModifiers.wrapContent(
                    HelpersUiHelpers.addMeasuredWidth(modifier2, spacing, impl, modifier2, 1.0f), 3
                )
            val fillMaxWidth2 =
                ClickableModifier.fill(if (level == GoalLevel.MEDIUM) 1.0f else 0.0f, modifier4)
            val colPolicy2 =
                ColumnMeasurePolicy(arrangementTop, alignHorizontal)
            val hashCode4 = impl.compoundKeyHash.hashCode()
            val compositionContext4 = impl.currentCompositionLocalMap
            val withModifier4 = impl.materialize(fillMaxWidth2)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(colPolicy2, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext4, setterContext)
            AnalyticsLogger2.setCompositeKeyHash(hashCode4, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier4, setterModifier)

            // The middle Box uses BackgroundModifier.background where the outer two use
            // modifier2.background. Both take the colour resource and shape.
            val modifier5 =
                BackgroundModifier.background(
                    modifier2,
                    resolveColor(impl, 2131100359),
                    shape
                )
            val boxPolicy2 = maybeCachedBoxMeasurePolicy(start, false)
            val hashCode5 = impl.compoundKeyHash.hashCode()
            val compositionContext5 = impl.currentCompositionLocalMap
            val withModifier5 = impl.materialize(modifier5)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy2, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext5, setterContext)
            AnalyticsLogger2.setCompositeKeyHash(hashCode5, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier5, setterModifier)

            val modifierPadding2 =
                PaddingModifiers.padding(
                    modifier2,
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
                )
            val sp3 = NotificationUtils.toScaledSize(impl, 14)
            TextComposables.text(
                mid,
                modifierPadding2,
                resolveColor(impl, 2131100360),
                null,
                sp3,
                null,
                FontFamily(Font(R.font.poppinsbold, FontWeight.Bold)),
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                impl,
                0,
                0,
                260968
            )
            impl.endNode()
            UiHelpers.directionalIcon(
                sizeModifier.offset(offsetX.dp, offsetY.dp), resolveColor(impl, 2131100359), null, impl, 0
            )
            TimeUiHelpers.setSpacer(modifier2, spacing, impl, true)
            val modifier6 =
                SizeModifiers.wrapContent(
                    HelpersUiHelpers.addMeasuredWidth(modifier2, spacing, impl, modifier2, 1.0f), 3
                )
            // Written as level != HIGH with the values swapped, this gives the same result as the
            // other two checks: 1.0f only when level is HIGH.
            val fillMaxWidth3 =
                ClickableModifier.fill(if (level != GoalLevel.HIGH) 0.0f else 1.0f, modifier6)
            val colPolicy3 = ColumnMeasurePolicy(arrangementTop, alignHorizontal)
            val hashCode6 = impl.compoundKeyHash.hashCode()
            val compositionContext6 = impl.currentCompositionLocalMap
            val withModifier6 = impl.materialize(fillMaxWidth3)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(colPolicy3, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext6, setterContext)
            AnalyticsLogger2.setCompositeKeyHash(hashCode6, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier6, setterModifier)

            // Third Box uses resource 2131100357, shared again with its icon.
            val modifier7 =
                modifier2.background(resolveColor(impl, 2131100357), shape)
            val boxPolicy3 = maybeCachedBoxMeasurePolicy(start, false)
            val hashCode7 = impl.compoundKeyHash.hashCode()
            val compositionContext7 = impl.currentCompositionLocalMap
            val withModifier7 = impl.materialize(modifier7)

            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy3, setterInit)
            Updater<ComposeUiNode>(impl).set(compositionContext7, setterContext)
            AnalyticsLogger2.setCompositeKeyHash(hashCode7, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier7, setterModifier)

            val modifierPadding3 =
                PaddingModifiers.padding(
                    modifier2,
                    paddingHorizontal,
                    paddingVertical,
                    paddingHorizontal,
                    paddingVertical
                )
            val sp4 = NotificationUtils.toScaledSize(impl, 14)
            // Unlike the other two labels, no TextAlign.Center argument is passed here, and the
            // trailing mask differs (261992 against 260968) to match that null.
            TextComposables.text(
                high,
                modifierPadding3,
                resolveColor(impl, 2131100358),
                null,
                sp4,
                null,
                FontFamily(Font(R.font.poppinsbold, FontWeight.Bold)),
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                impl,
                0,
                0,
                261992
            )
            impl.endNode()
            UiHelpers.directionalIcon(
                sizeModifier.offset(offsetX.dp, offsetY.dp), resolveColor(impl, 2131100357), null, impl, 0
            )
            (@Composable { Spacer(modifier2.height(spacing.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            // A 4 dp tall Spacer ends the third Column just above. These two calls then close the
            // open Column and the Row, before the restart group ends.
            impl.endNode()
            impl.endNode()

            // endRestartGroup may return null, hence ?. Otherwise, the block passed to updateScope
            // is what Compose calls to recompose this function, so it is built from the same
            // context, shape, sizeModifier, level and changed values.
            val endRestartGroup = impl.endRestartGroup()
            endRestartGroup?.updateScope(ComposeDispatchLambda(
                context,
                shape,
                sizeModifier,
                level,
                changed,
                5
            ))
        }


        /**
         * Emits a full-width Column holding the chip row from drawLevelOptions, then a Row of
         * three 10 dp bars in the order LOW, MEDIUM, HIGH. The bar equal to level resolves its own
         * highlight resource, while the others resolve 2131100361. Five nodes are opened and five
         * closed explicitly.
         */
        @JvmStatic
        fun drawLevelSelector(context: Context, level: GoalLevel, composer: Composer, changed: Int) {
            val impl = composer as Composer
            impl.startRestartGroup(1264234158)
            // One 8 dp rounded shape is shared by the chip Boxes and the bars. modifier2, 15 by 9
            // dp, is handed to drawLevelOptions as the icon size.
            val shape = RoundedCornerShape(8f.dp)
            val modifier = Modifier
            val modifier2 = modifier.width(15f.dp).height(9f.dp)
            val fillMaxWidth = modifier.fillMaxWidth(1.0f)
            val colPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
            val hashCode = impl.compoundKeyHash.hashCode()
            val compositionContext: CompositionLocalMap = impl.currentCompositionLocalMap
            val withModifier = impl.materialize(fillMaxWidth)
            val nodeFactory = ComposeUiNode.Constructor
            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            val factoryInit = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(impl).set(colPolicy, factoryInit)
            val contextRef = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(impl).set(compositionContext, contextRef)
            val setterHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(impl).set(hashCode, setterHash)
            val applierRef = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(impl).init(applierRef)
            val setterModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(impl).set(withModifier, setterModifier)
            // The chip row is emitted inside the open Column before the bar Row, so it sits above
            // the bars.
            LevelSelector.drawLevelOptions(context, shape, modifier2, level, impl, 392)
            val rowPolicy =
                RowMeasurePolicy(Arrangement.Start, Alignment.Top)
            val hashCode2 = impl.compoundKeyHash.hashCode()
            val compositionContext2 = impl.currentCompositionLocalMap
            val withModifier2 = impl.materialize(modifier)
            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(rowPolicy, factoryInit)
            Updater<ComposeUiNode>(impl).set(compositionContext2, contextRef)
            AnalyticsLogger2.setCompositeKeyHash(hashCode2, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier2, setterModifier)

            val weighted = with(RowScopeInstance) { modifier.weight(1.0f) }
            val barHeight = 10.0f
            // Each branch passes its own first Int to resolveInGroup. For example, with level HIGH
            // the LOW and MEDIUM bars resolve 2131100361 and the HIGH bar resolves 2131100724.
            val lowBar = BackgroundModifier.background(
                weighted.height(barHeight.dp),
                if (level == GoalLevel.LOW) ColorGroups.resolveInGroup(impl, 1900932958, 2131102304, impl, false)
                else ColorGroups.resolveInGroup(impl, 1901017495, 2131100361, impl, false),
                shape
            )
            val topStart = Alignment.TopStart
            val boxPolicy = maybeCachedBoxMeasurePolicy(topStart, false)
            val hashCode3 = impl.compoundKeyHash.hashCode()
            val compositionContext3 = impl.currentCompositionLocalMap
            val withModifier3 = impl.materialize(lowBar)
            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy, factoryInit)
            Updater<ComposeUiNode>(impl).set(compositionContext3, contextRef)
            AnalyticsLogger2.setCompositeKeyHash(hashCode3, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier3, setterModifier)
            // Bars have no children, so each node is closed right after its modifier is set.
            impl.endNode()

            val spacing = 4.0f
            // The middle bar's width comes from addMeasuredWidth with spacing 4. The only explicit
            // gap in this Row is the 4 dp wide Spacer between the middle and HIGH bars.
            val mediumBar = BackgroundModifier.background(
                HelpersUiHelpers.addMeasuredWidth(modifier, spacing, impl, modifier, 1.0f).height(barHeight.dp),
                if (level == GoalLevel.MEDIUM) ColorGroups.resolveInGroup(impl, 1901463771, 2131102782, impl, false)
                else ColorGroups.resolveInGroup(impl, 1901551191, 2131100361, impl, false),
                shape
            )
            val boxPolicy2 = maybeCachedBoxMeasurePolicy(topStart, false)
            val hashCode4 = impl.compoundKeyHash.hashCode()
            val compositionContext4 = impl.currentCompositionLocalMap
            val withModifier4 = impl.materialize(mediumBar)
            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy2, factoryInit)
            Updater<ComposeUiNode>(impl).set(compositionContext4, contextRef)
            AnalyticsLogger2.setCompositeKeyHash(hashCode4, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier4, setterModifier)
            impl.endNode()

            (@Composable { Spacer(modifier.width(spacing.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            val highBar = BackgroundModifier.background(
                with(RowScopeInstance) { modifier.weight(1.0f) }.height(barHeight.dp),
                if (level == GoalLevel.HIGH) ColorGroups.resolveInGroup(impl, 1901995452, 2131100724, impl, false)
                else ColorGroups.resolveInGroup(impl, 1902081911, 2131100361, impl, false),
                shape
            )
            val boxPolicy3 = maybeCachedBoxMeasurePolicy(topStart, false)
            val hashCode5 = impl.compoundKeyHash.hashCode()
            val compositionContext5 = impl.currentCompositionLocalMap
            val withModifier5 = impl.materialize(highBar)
            impl.startNode()
            if (impl.inserting) { impl.createNode(nodeFactory) } else { impl.useNode() }
            Updater<ComposeUiNode>(impl).set(boxPolicy3, factoryInit)
            Updater<ComposeUiNode>(impl).set(compositionContext5, contextRef)
            AnalyticsLogger2.setCompositeKeyHash(hashCode5, impl, setterHash, impl, applierRef)
            Updater<ComposeUiNode>(impl).set(withModifier5, setterModifier)
            impl.endNode()
            // With the HIGH bar closed just above, these close the bar Row and then the outer
            // Column, in that order.
            impl.endNode()
            impl.endNode()
            // The recompose block is built from context, level and changed, and is registered only
            // when endRestartGroup returns a scope.
            val endRestartGroup = impl.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(ComposeScreenLambda(
                    context,
                    level,
                    changed,
                    16
                ))
            }
        }

        /**
         * Builds the settings card in this order: an outer Column padded through symmetricPadding
         * with 16 and 0, then a bordered, elevated card Column. Inside the card come a header Row
         * with icon and title, a divider, the level selector, another divider, and finally the
         * goal insight parsed from markdown and shown through LinkedText. The body is skipped when
         * none of the checked inputs changed.
         */
        @JvmStatic
        fun drawSettingsSection(
            isAnimating: Boolean,
            changed: Int,
            enabled: Boolean,
            goalLevel: GoalLevel?,
            onLevelChanged: Function1<GoalLevel, Unit>,
            onFinish: Function0<Unit>,
            goalInsight: GoalInsight?,
            composer: Composer,
            i: Int
        ) {
            val impl = composer as Composer
            impl.startRestartGroup(796333920)
            // changed compares by equals and changedInstance by identity, so a new lambda instance
            // for onLevelChanged counts as a change. Each call also stores the value for the next
            // pass.
            val changed2 =
                impl.changed(enabled)

            val changed3 =
                impl.changed(
                    goalLevel
                )

            val changed4 =
                impl.changedInstance(
                    onLevelChanged
                )

            val changed5 =
                impl.changed(goalInsight)
            // Adds one bit per input on top of i: enabled gives 256 if changed, else 128;
            // goalLevel gives 2048 or 1024; onLevelChanged gives 16384 or 8192; goalInsight gives
            // 1048576 or 524288. With i at 0 and nothing changed, flags is 128 + 1024 + 8192 +
            // 524288 = 533632.
            val flags = i or (if (changed2) 256 else 128) or (if (changed3) 2048 else 1024) or
                (if (changed4) 16384 else 8192) or (if (changed5) 1048576 else 524288)
            // Mask 0x28b681 keeps the four unchanged bits, plus bits 1, 512, 4096, 32768 and
            // 2097152, but none of the changed bits. The body is skipped only when all four inputs
            // are unchanged, those other bits are clear and the composer is skipping. Example: if
            // enabled changed, flags is 533760, which masks to 533504, not 533632, so the card is
            // rebuilt.
            if ((0x28b681 and flags) == 533632 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                val context =
                    impl.consume(
                        LocalContext
                    ) as Context
                val user =
                    UserSession.user
                // Level labels are resolved through this locale-applied context, using the user's
                // databaseLanguage, or "EN" when user?.databaseLanguage is null.
                val context2 =
                    applyLocaleContext(
                        context,
                        user?.databaseLanguage ?: "EN"
                    )

                val companion = Modifier
                val modifierM =
                    PaddingModifiers.symmetricPadding(
                        companion,
                        16f,
                        0.0f,
                        2
                    )
                val arrangementY = Arrangement.Top
                val alignmentW =
                    Alignment.Start
                val columnPolicyCeil =
                    ColumnMeasurePolicy(arrangementY, alignmentW)
                val hashCodeA =
                    impl.compoundKeyHash.hashCode()
                val compositionContext =
                    impl.currentCompositionLocalMap
                val withModifierB =
                    impl.materialize(modifierM
                    )

                val composeNodeFactory =
                    ComposeUiNode.Constructor
                // Only this outer Column uses the separate hash set and init calls; later nodes go
                // through AnalyticsLogger2.setCompositeKeyHash.
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(
                        composeNodeFactory
                    )
                } else {
                    impl.useNode()
                }

                val setterInit =
                    ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(impl).set(columnPolicyCeil, setterInit)

                val setterContext =
                    ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(impl).set(compositionContext, setterContext)

                val setterHash =
                    ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(impl).set(hashCodeA, setterHash)

                val applier =
                    ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(impl).init(applier)
                val setterModifier =
                    ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(impl).set(withModifierB, setterModifier)
                // Card modifier chain in call order: the stringArray base, a background of
                // 2131100352 in a 10 dp rounded shape, a 0.5 border of 2131100353 in the same
                // shape, then elevated with 4.0f.
                val cardBase =
                    UiHelpers.stringArray(
                        companion,
                        null,
                        0.0f,
                        impl,
                        15
                    )
                val colorResolved =
                    resolveColor(
                        impl,
                        2131100352
                    )
                val cornerRadius = 10.0f
                val bgCard =
                    BackgroundModifier.background(
                        cardBase,
                        colorResolved,
                        RoundedCornerShape(cornerRadius.dp)
                    )
                val borderWidth = 0.5f
                val composedDRounded =
                    ComposedModifier.elevated(
                        4.0f,
                        BackgroundModifier.border(
                            bgCard,
                            borderWidth,
                            resolveColor(
                                impl,
                                2131100353
                            ),
                            RoundedCornerShape(cornerRadius.dp)
                        )
                    )
                // innerPadding of 12 is the card's side inset and is reused for the header Row's
                // spacedFill and for closeWithSpacer.
                val innerPadding = 12.0f
                val modifierB =
                    PaddingModifiers.symmetricPadding(
                        composedDRounded,
                        innerPadding,
                        0.0f,
                        2
                    )
                val columnPolicyCeilD =
                    ColumnMeasurePolicy(arrangementY, alignmentW)
                val hashCodeB =
                    impl.compoundKeyHash.hashCode()
                val compositionContextC =
                    impl.currentCompositionLocalMap
                val withModifier2 =
                    impl.materialize(modifierB
                    )
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(
                        composeNodeFactory
                    )
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(columnPolicyCeilD, setterInit)
                Updater<ComposeUiNode>(impl).set(compositionContextC, setterContext)
                AnalyticsLogger2.setCompositeKeyHash(hashCodeB, impl, setterHash, impl, applier)
                Updater<ComposeUiNode>(impl).set(withModifier2, setterModifier)
                val base =
                    LayoutHelpers.spacedFill(
                        companion,
                        innerPadding,
                        impl,
                        companion,
                        1.0f
                    )
                val centerAlignment =
                    Alignment.CenterVertically
                // The header Row centres the icon and the title vertically.
                val rowPolicy =
                    RowMeasurePolicy(Arrangement.Start, centerAlignment)
                val hashCodeC =
                    impl.compoundKeyHash.hashCode()
                val compositionContextD =
                    impl.currentCompositionLocalMap
                val withModifier3 =
                    impl.materialize(base
                    )
                impl.startNode()
                if (impl.inserting) {
                    impl.createNode(
                        composeNodeFactory
                    )
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(rowPolicy, setterInit)
                Updater<ComposeUiNode>(impl).set(compositionContextD, setterContext)
                AnalyticsLogger2.setCompositeKeyHash(hashCodeC, impl, setterHash, impl, applier)
                Updater<ComposeUiNode>(impl).set(withModifier3, setterModifier)
                val iconModifier: Modifier =
                    companion.size(20f.dp)
                // The settings drawable is loaded through painterResource, run against impl with a
                // changed value of 0.
                val painter =
                    (@Composable { painterResource(R.drawable.settings) } as (Composer, Int) -> Painter)(impl, 0)
                val colorResolved3 =
                    resolveColor(
                        impl,
                        2131099869
                    )
                // A 20 dp image tinted through a SrcIn BlendModeColorFilter, so the drawable's
                // shape is filled with colour 2131099869. The title and the insight text use the
                // same resource.
                BackgroundModifier.image(
                    painter,
                    "",
                    iconModifier,
                    null,
                    null,
                    0.0f,
                    BlendModeColorFilter(colorResolved3, BlendMode.SrcIn),
                    impl,
                    440,
                    56
                )
                (@Composable { Spacer(companion.width(6f.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                // The title is read from context, the LocalContext value. It is drawn at 15 sp
                // with FontWeight(510), the bold font, and 20.sp in its eleventh argument.
                val yByInnerHeight =
                    context.getString(R.string.settings_title)
                val ptToPx =
                    15.sp
                val fontFamilyBold =
                    FontFamily(Font(R.font.poppinsbold, FontWeight.Bold))
                val colorResolved4 =
                    resolveColor(
                        impl,
                        2131099869
                    )
                val inwardYInsetByInnerHeight =
                    20.sp
                TextComposables.text(
                    yByInnerHeight,
                    null,
                    colorResolved4,
                    null,
                    ptToPx,
                    FontWeight(510),
                    fontFamilyBold,
                    0L,
                    null,
                    null,
                    inwardYInsetByInnerHeight,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    impl,
                    1597440,
                    48,
                    259882
                )
                LayoutHelpers.closeWithSpacer(
                    impl,
                    true,
                    companion,
                    innerPadding,
                    impl
                )
                // Divider of thickness borderWidth (0.5) in 2131100354; an identical divider
                // follows the level selector.
                TopAppBarFactory.divider(
                    null,
                    borderWidth,
                    resolveColor(
                        impl,
                        2131100354
                    ),
                    impl,
                    48,
                    1
                )
                // A 15 dp Spacer goes above and below the level selector. The 10 dp Spacer after
                // the second divider reuses cornerRadius as its height.
                val sectionSpacing = 15.0f
                (@Composable { Spacer(companion.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                // A null goalLevel is drawn as MEDIUM, so the middle chip gets fill 1.0f and the
                // middle bar its highlight resource.
                LevelSelector.drawLevelSelector(
                    context2,
                    goalLevel ?: GoalLevel.MEDIUM,
                    impl,
                    8
                )
                (@Composable { Spacer(companion.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                TopAppBarFactory.divider(
                    null,
                    borderWidth,
                    resolveColor(
                        impl,
                        2131100354
                    ),
                    impl,
                    48,
                    1
                )
                (@Composable { Spacer(companion.height(cornerRadius.dp)) } as (Composer, Int) -> Unit)(impl, 0)
                // When goalInsight?.content is null, parsing receives an empty string.
                // MarkdownParser.toSpannable styles the text with colour 2131099869.
                val orEmpty =
                    goalInsight?.content ?: ""
                val colorC =
                    resolveColor(
                        impl,
                        2131099869
                    )
                val annotatedString =
                    MarkdownParser.toSpannable(
                        orEmpty,
                        TextStyleHolder(
                            colorC
                        )
                    )
                impl.startReplaceableGroup(
                    -1153648568
                )
                // The wrapped handler is recreated only when the callback instance changes
                val z = (flags and 57344) == 16384
                var rememberedValue: Any? =
                    impl.rememberedValue()
                // 57344 keeps bits 8192, 16384 and 32768. With i at 0, the result equals 16384
                // exactly when changedInstance reported a new onLevelChanged. Composer.Empty
                // forces a build on the first composition; otherwise the stored CaptureFunction2
                // is reused.
                if (z || rememberedValue == Composer.Empty) {
                    rememberedValue =
                        CaptureFunction2(
                            onLevelChanged,
                            21
                        )
                    impl.updateRememberedValue(
                        rememberedValue
                    )
                }
                // This remembered wrapper, not onLevelChanged itself, is what LinkedText.show
                // receives.
                @Suppress("UNCHECKED_CAST")
                val onLevelChanged2 =
                    rememberedValue as Function1<GoalLevel, Unit>
                impl.endNode(false)
                // (flags shr 3) and 112 moves bits 128, 256 and 512 to 16, 32 and 64 and drops all
                // other bits, so enabled's change state reaches LinkedText.show.
                LinkedText.show(
                    annotatedString,
                    enabled,
                    null,
                    0L,
                    0L,
                    onLevelChanged2,
                    impl,
                    (flags shr 3) and 112
                )
                // Two spacers, 15 then 25, end the card content.
                TimeUiHelpers.setSpacer(companion, sectionSpacing, impl, true)
                TimeUiHelpers.setSpacer(companion, 25f, impl, true)
            }
            // Runs on both the skipped and the built path, so the SettingsSectionLambda recompose
            // block is registered either way, with all original arguments including i.
            val endRestartGroup = impl.endRestartGroup()
            if (endRestartGroup != null) {
                endRestartGroup.updateScope(SettingsSectionLambda(
                    isAnimating,
                    changed,
                    enabled,
                    goalLevel,
                    onLevelChanged,
                    onFinish,
                    goalInsight,
                    i
                ))
            }
        }
    }
}

/**
 * The settings card of [LevelSelector.drawSettingsSection] as a composable call; the arguments are
 * handed on in the same order.
 */
@Composable
fun LevelSelector(
    isAnimating: Boolean,
    changed: Int,
    enabled: Boolean,
    goalLevel: GoalLevel?,
    onLevelChanged: Function1<GoalLevel, Unit>,
    onFinish: Function0<Unit>,
    goalInsight: GoalInsight?
) = LevelSelector.drawSettingsSection(
    isAnimating, changed, enabled, goalLevel, onLevelChanged, onFinish, goalInsight, currentComposer, 0
)
