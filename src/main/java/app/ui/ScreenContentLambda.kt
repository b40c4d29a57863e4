/*
 * Builds one of fourteen pieces of Compose UI from a single callable object: the integer kind
 * picks a branch (0 to 12, plus a fallback for any other value), and the stored onClick is wired
 * into whatever that branch draws. Compose calls invoke with a receiver, the current Composer and
 * a changed bitmask. Each branch casts these to the types it expects. It then either emits layout
 * nodes and composables straight into the Composer or, for kind 9, builds and returns a Modifier.
 * Most branches wrap onClick in a small wrapper object kept in the composition's slot table, so
 * the same wrapper is handed down until onClick itself changes. In every branch the group and node
 * start and end calls must stay balanced and in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import app.buttons.ClickableButton
import app.coach.CallbackInvoker
import app.compose.feature.ClickActionLambda
import app.compose4.ActionCallback
import app.compose4.ComposableSingletons
import app.dailyrecord2.ProgressAction
import app.dailyrecord2.ProgressDetails
import app.dailyrecord2.ProgressFooter
import app.feed2.ClickLambda
import app.group2.CallbackRunner
import app.ui.callbacks2.FunctionReferenceHolder
import app.ui5.dropShadowOf
import app.ui5.shadowOf
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressHandler
import app.header.ScreenHeader
import app.layout.ConstraintContentLambda
import app.notifications4.noRippleClickable
import app.notifications2.NotificationSettingsLambda
import app.toolbar.TopBar
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressClickLambda
import paywall.PaywallCancellationItem
import paywall.PaywallCancellationScreen
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.clickable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.foundation.interaction.MutableInteractionSource

class ScreenContentLambda(@JvmField val kind: Int, @JvmField val onClick: () -> Unit) :
    Function3<Any?, Any?, Any?, Any> {
    /**
     * Returns Unit for every kind except 9, which returns the clickable Modifier it built. If p1
     * is not the receiver type the chosen branch expects, or p3 is not a Number, the cast throws
     * ClassCastException. Any kind outside 0 to 12, such as 13 or -1, falls to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val centerVertically = Alignment.CenterVertically
        val modifier = Modifier
        // Composer.Empty is the value a slot yields before anything was remembered there. Every
        // remember step below compares against it by identity to decide whether to create and
        // store a new object.
        val empty = Composer.Empty
        when (kind) {
            0 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                // The mask 0x51 keeps bits 0, 4 and 6. With changed = 16 the result is 16 and the
                // body may be skipped. With 17 (bit 0 set) or 80 (bit 6 set) the result is 17 or
                // 80, so the body always runs.
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    // Skipping keeps the spacers and header emitted by the previous pass instead
                    // of emitting them again.
                    composer.skipToGroupEnd()
                } else {
                    // Kotlin evaluates the run block before calling ScreenHeader, so the 34dp
                    // spacer is emitted above the header even though it sits inside the header's
                    // argument list. The header gets onClick directly, with no remembered wrapper.
                    ScreenHeader(null, run { (@Composable { Spacer(modifier.height(34f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132087837) }, onClick, composer, 0, 1)
                    (@Composable { Spacer(modifier.height(14f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            1 -> {
                p1 as AnimatedVisibilityScope
                // This branch does not test the changed bits, so it runs in full on every
                // recomposition. The cast of p3 still throws if it is not a Number.
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // This is a pill-shaped chip, 40dp tall. Compose limits the 100dp corner radius to
                // half the smaller side, so the ends are fully round. The 7dp vertical padding
                // leaves 26dp of height for the text.
                val background = (modifier.height(40f.dp).background(Color(composer.consume(LocalContext).getColor(2131102785)), RoundedCornerShape(100.dp))).padding(horizontal = 18f.dp, vertical = 7.dp)
                val composerImpl = composer as Composer
                // The replace group keyed 1842497314 gives the remembered wrapper its own slot
                // position. startReplaceGroup and endReplaceGroup must pair, or the following
                // slots shift out of place.
                composerImpl.startReplaceGroup(1842497314)
                val callbackChanged = composerImpl.changed(onClick)
                var remembered = composerImpl.rememberedValue()
                // changed(onClick) compares onClick with the value recorded here on the last pass.
                // A new ClickActionLambda is created and stored only when onClick differs or the
                // slot is still empty. Otherwise the same wrapper object is reused, so the click
                // modifier sees a stable callback.
                if (callbackChanged || remembered === empty) {
                    remembered = ClickActionLambda(25, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The click handler is applied after the background and padding, so the tap area
                // is the whole 40dp pill.
                val clickable = noRippleClickable(background, callback)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val compoundKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                // Composed modifiers are resolved against this composer here, before the node
                // receives them.
                val materialized = composerImpl.materialize(clickable)
                val nodeFactory = ComposeUiNode.Constructor
                // Box layout node
                composerImpl.startReusableNode()
                // On first composition a new layout node is created from
                // ComposeUiNode.Constructor. On later passes the node already at this position is
                // reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // Updater.set writes a value to the node only when the node was just inserted or
                // the value differs from the stored one. This measure policy centers the box's
                // content.
                Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(compoundKey, ComposeUiNode.SetCompositeKeyHash)
                // init runs its block only while the node is being inserted.
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                val text = composerImpl.consume(LocalContext).resources.getString(2132088532)
                val style = unnamed.TextStyles.tertiary14()
                (@Composable { Text(text, color = Color(composerImpl.consume(LocalContext).getColor(2131099868)), overflow = TextOverflow.Ellipsis, maxLines = 1, style = style) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endNode()
                return Unit
            }
            2 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The same 64dp gap is emitted above the icon and again after the button, so
                    // the empty-state block has equal space above and below.
                    val sectionSpacing = 64f
                    (@Composable { Spacer(modifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    val iconModifier = modifier.size(96f.dp)
                    (@Composable { Image((@Composable { painterResource(2131231971) } as (Composer, Int) -> Painter)(composer, 0), "Sin contactos", modifier = iconModifier) } as (Composer, Int) -> Unit)(composer, 0)
                    // As in kind 0, each run block emits its spacer first and only then reads the
                    // string. This gives the vertical order: icon, 16dp gap, title, 4dp gap,
                    // subtitle, 32dp gap, button.
                    val title = run { (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132085855) }
                    val titleStyle = unnamed.TextStyles.tertiary16()
                    (@Composable { Text(title, color = Color(composer.consume(LocalContext).getColor(2131099869)), textAlign = TextAlign.Center, style = titleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    val subtitle = run { (@Composable { Spacer(modifier.height(4f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132083564) }
                    val subtitleStyle = unnamed.TextStyles.secondary14()
                    (@Composable { Text(subtitle, color = Color(composer.consume(LocalContext).getColor(2131099869)), textAlign = TextAlign.Center, style = subtitleStyle) } as (Composer, Int) -> Unit)(composer, 0)
                    val buttonText = run { (@Composable { Spacer(modifier.height(32f.dp)) } as (Composer, Int) -> Unit)(composer, 0); composer.consume(LocalContext).resources.getString(2132085775) }
                    val composerImpl = composer as Composer
                    // This is the same remember step as in kind 1, under its own group key, with a
                    // ClickActionLambda of kind 26. The wrapper only changes when onClick does.
                    composerImpl.startReplaceGroup(467991755)
                    val callbackChanged = composerImpl.changed(onClick)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickActionLambda(26, onClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    val horizontalPadding = 24f
                    val verticalPadding = 12f
                    // Padding values 24 and 12 become PaddingValues(start 24dp, top 12dp, end
                    // 24dp, bottom 12dp) inside the button. The remembered wrapper is the button's
                    // click action.
                    ClickableButton(
                        buttonText, callback, null, null, null, null, null, null, null, 0L, false, 0.0f, 0L,
                        PaddingValues(horizontalPadding.dp, verticalPadding.dp, horizontalPadding.dp, verticalPadding.dp), 0L, 0L, 0L,
                        composer, 0, 3072, 122876
                    )
                    (@Composable { Spacer(modifier.height(sectionSpacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                }
                return Unit
            }
            3 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // Only the remember step runs in this branch. The ClickLambda wrapper of kind
                    // 3 is handed to ProgressHandler together with a null first argument.
                    composerImpl.startReplaceGroup(-1473034865)
                    val callbackChanged = composerImpl.changed(onClick)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickLambda(3, onClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ProgressHandler(null, callback, composerImpl, 0)
                }
                return Unit
            }
            4 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val fullWidth = modifier.fillMaxWidth(1.0f)
                val zero = 0f
                // Modifier order decides the tap area and clipping. The 16dp top padding comes
                // before clickable, so the gap above the card does not take taps. clipToBounds
                // comes before the inner 15dp by 12dp padding, so clipping covers the whole card
                // rather than only the padded content.
                val cardModifier = (((fullWidth.padding(start = zero.dp, top = 16f.dp, end = zero.dp, bottom = zero.dp).clickable(onClick = onClick)).background(Color(composer.consume(LocalContext).getColor(2131101577)), RoundedCornerShape(20f.dp))).clipToBounds()).padding(horizontal = 15f.dp, vertical = 12.dp)
                val composerImpl = composer as Composer
                // Opens the outer group that the endReplaceGroup just before return closes. The
                // three inner groups share key -3687241 and are told apart by their position.
                composerImpl.startReplaceableGroup(-270267587)
                // Constraint layout: remembered measurer, scope and remeasure flag
                composerImpl.startReplaceableGroup(-3687241)
                val measurerSlot = composerImpl.rememberedValue()
                // The value already in this slot is reused. When the slot is Empty, the value from
                // unnamed.c_2.r is used instead. It is then cast to r2.w_2 and used as the
                // measurer below.
                val measurerValue = if (measurerSlot === empty) unnamed.c_2.r(composerImpl) else measurerSlot
                composerImpl.endReplaceGroup()
                val measurer = measurerValue as r2.w_2
                composerImpl.startReplaceableGroup(-3687241)
                val scopeSlot = composerImpl.rememberedValue()
                // Same pattern for the layout scope: the slot's value when present, otherwise the
                // value from unnamed.c_2.q.
                val scopeValue = if (scopeSlot === empty) unnamed.c_2.q(composerImpl) else scopeSlot
                composerImpl.endReplaceGroup()
                val layoutScope = scopeValue as ConstraintLayoutScope
                composerImpl.startReplaceableGroup(-3687241)
                var remeasureState = composerImpl.rememberedValue()
                // A remeasure flag starting at false is created once and stored, so its state
                // survives later recompositions.
                if (remeasureState === empty) {
                    remeasureState = mutableStateOf(false)
                    composerImpl.updateRememberedValue(remeasureState)
                }
                composerImpl.endReplaceGroup()
                // Gets the scope, the flag and the measurer and returns a Pair. The first part is
                // used as the layout's measure policy; the second is a no-argument callback passed
                // to the content lambda.
                val pair = G.c_2.Y(layoutScope, remeasureState as MutableState<Any?>, measurer, composerImpl)
                val measurePolicy = pair.first as MeasurePolicy
                @Suppress("UNCHECKED_CAST")
                val onContentChanged = pair.second as Function0<Unit>
                // The content is wrapped by composableLambda under key -819894182 with tracking
                // on, and ConstraintContentLambda gets the scope and the callback from the pair.
                multiMeasureLayout(
                    cardModifier.semantics(false, (unnamed.d_2(measurer, 7)) as SemanticsPropertyReceiver.() -> Unit),
                    composableLambda(composerImpl, -819894182, true, ConstraintContentLambda(layoutScope, onContentChanged, 0)),
                    measurePolicy,
                    composerImpl,
                    48
                )
                composerImpl.endReplaceGroup()
                return Unit
            }
            5 -> {
                p1 as PaywallCancellationItem
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    // The ClickLambda wrapper of kind 23 is remembered under this group and passed
                    // to PaywallCancellationScreen with a null first argument.
                    composerImpl.startReplaceGroup(-2066688087)
                    val callbackChanged = composerImpl.changed(onClick)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        remembered = ClickLambda(23, onClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    PaywallCancellationScreen(null, callback, composerImpl, 0)
                }
                return Unit
            }
            6 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Zero padding adds no space. The column stacks children from the top and
                    // centers them horizontally across the full width.
                    val contentModifier = modifier.fillMaxWidth(1.0f).padding(0f.dp)
                    val centerHorizontally = Alignment.CenterHorizontally
                    val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, centerHorizontally)
                    val composerImpl = composer as Composer
                    val compoundKey = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(contentModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // Column layout node
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compoundKey, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (@Composable { Spacer(modifier.height(10f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    composerImpl.startReplaceGroup(1365916820)
                    val callbackChanged = composerImpl.changed(onClick)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        // ProgressAction gets the remembered ProgressClickLambda (kind 2), not
                        // onClick itself. ProgressDetails and ProgressFooter get no callback.
                        remembered = ProgressClickLambda(2, onClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    ProgressAction(callback, composer, 0)
                    (@Composable { Spacer(modifier.height(16f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    ProgressDetails(composer, 0)
                    (@Composable { Spacer(modifier.height(36f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                    ProgressFooter(composer, 0)
                    composerImpl.endNode()
                }
                return Unit
            }
            7 -> {
                p1 as Boolean
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The title string is looked up again on each pass that is not skipped. TopBar
                    // gets onClick directly rather than a remembered wrapper.
                    val title = composer.consume(LocalContext).resources.getString(2132087837)
                    TopBar(null, onClick, title, null, null, null, null, null, 0.0f, null, composer, 0, 1017)
                }
                return Unit
            }
            8 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1727106152)
                    val callbackChanged = composerImpl.changed(onClick)
                    var remembered = composerImpl.rememberedValue()
                    if (callbackChanged || remembered === empty) {
                        // The FunctionReferenceHolder wrapper (kind 2) is remembered like the
                        // other wrappers and passed to CallbackRunner with a null first argument.
                        remembered = FunctionReferenceHolder(2, onClick)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val callback = remembered as Function0<Unit>
                    composerImpl.endReplaceGroup()
                    CallbackRunner(null, callback, composerImpl, 0)
                }
                return Unit
            }
            9 -> {
                // This branch is a modifier factory: p1 is the incoming Modifier, and the value
                // returned by invoke extends it with click handling.
                val receiver = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as Composer
                val sourceSlot = Kk.f_2.i(composerImpl, -489309070, -699165405)
                // The slot value is cast to MutableInteractionSource. When the slot is Empty, a
                // new source is created and stored, so the same interaction source is kept across
                // recompositions.
                val interactionSource = (if (sourceSlot === empty) MutableInteractionSource().also { composerImpl.updateRememberedValue(it) } else sourceSlot) as MutableInteractionSource
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-699164107)
                val callbackChanged = composerImpl.changed(onClick)
                var remembered = composerImpl.rememberedValue()
                if (callbackChanged || remembered === empty) {
                    remembered = NotificationSettingsLambda(28, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // A null indication means no visual press effect is drawn. The remembered
                // NotificationSettingsLambda wrapper (kind 28) is the click action.
                val clickable = receiver.clickable(interactionSource, null, onClick = callback)
                composerImpl.endReplaceGroup()
                return clickable
            }
            10 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // onClick is attached to the bare Modifier without a remembered wrapper. Because
                // this modifier goes on the Text itself, only the text's own area takes taps.
                val clickable = noRippleClickable(modifier, onClick)
                val text = composer.consume(LocalContext).resources.getString(2132087267)
                val style = unnamed.TextStyles.primary12()
                val decoration = androidx.compose.ui.text.style.TextDecoration.Underline
                (@Composable { Text(text, modifier = clickable, color = Color(composer.consume(LocalContext).getColor(2131102786)), textDecoration = decoration, style = style) } as (Composer, Int) -> Unit)(composer, 0)
                return Unit
            }
            11 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val fullWidth = modifier.fillMaxWidth(1.0f)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-753229059)
                val callbackChanged = composerImpl.changed(onClick)
                var remembered = composerImpl.rememberedValue()
                if (callbackChanged || remembered === empty) {
                    remembered = CallbackInvoker(9, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The whole full-width row is the tap target, with no ripple, and has 8dp of
                // vertical padding inside it. The remembered CallbackInvoker (kind 9) is the click
                // action.
                val rowModifier = noRippleClickable(fullWidth, callback).padding(vertical = 8f.dp)
                // Children are packed in the horizontal center with 4dp between them and centered
                // vertically: the label first, then the 18dp icon.
                val rowPolicy = RowMeasurePolicy(Arrangement.spacedBy(4f.dp, Alignment.CenterHorizontally), centerVertically)
                val compoundKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(rowModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Row layout node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composerImpl).set(compoundKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                val label = composerImpl.consume(LocalContext).resources.getString(2132087575)
                val labelStyle = unnamed.TextStyles.primary14()
                (@Composable { Text(label, color = Color(composerImpl.consume(LocalContext).getColor(2131099869)), style = labelStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
                (@Composable { Image((@Composable { painterResource(2131232347) } as (Composer, Int) -> Painter)(composerImpl, 0), "Show All", modifier = modifier.size(18f.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                composerImpl.endNode()
                return Unit
            }
            12 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val fullWidth = modifier.fillMaxWidth(1.0f)
                val horizontalPadding = 18f
                // The button spans the width minus 18dp on each side and keeps 24dp free below it.
                // Its content gets 12dp above and below through contentPadding.
                val buttonModifier = fullWidth.padding(start = horizontalPadding.dp, end = horizontalPadding.dp, bottom = 24f.dp)
                val text = composer.consume(LocalContext).resources.getString(2132087844)
                val style = unnamed.TextStyles.primary16()
                val contentPadding = PaddingValues(vertical = 12f.dp)
                val composerImpl = composer as Composer
                composerImpl.startReplaceGroup(-1129611226)
                val callbackChanged = composerImpl.changed(onClick)
                var remembered = composerImpl.rememberedValue()
                if (callbackChanged || remembered === empty) {
                    remembered = ActionCallback(4, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // ComposableSingletons.leadingContent goes in the argument slot after the
                // modifier. The remembered ActionCallback of kind 4 is the click action, and style
                // overrides the text style.
                ClickableButton(
                    text, callback, null, buttonModifier, null, ComposableSingletons.leadingContent, null, style, null, 0L,
                    false, 0.0f, 0L, contentPadding, 0L, 0L, 0L, composerImpl, 199680, 3072, 122708
                )
                return Unit
            }
            else -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // The outer column fills the width minus 16dp on each side and aligns its children
                // to the start.
                val columnModifier = modifier.fillMaxWidth(1.0f).padding(horizontal = 16f.dp)
                val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.Start)
                val composerImpl = composer as Composer
                val compoundKey = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(columnModifier)
                val nodeFactory = ComposeUiNode.Constructor
                // Column layout node
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                // Each setter reference is read once into a local and reused for both the column
                // node and the nested row node.
                val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                val setCompoundKey = ComposeUiNode.SetCompositeKeyHash
                Updater<ComposeUiNode>(composer).set(compoundKey, setCompoundKey)
                val applyCompoundKey = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                Updater<ComposeUiNode>(composer).init(applyCompoundKey)
                val setModifier = ComposeUiNode.SetModifier
                Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                // spacing serves twice: the 10dp gap above the card and the 10dp gap after the
                // arrow.
                val spacing = 10f
                (@Composable { Spacer(modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                val backgroundColor = Color(composer.consume(LocalContext).getColor(2131100377))
                val corner = 12f
                // The background and border use the same 12dp radius so their outlines match.
                // corner also supplies the 12dp inner padding and the 12dp gap between label and
                // arrow.
                val background = modifier.background(backgroundColor, RoundedCornerShape(corner.dp))
                val shape = RoundedCornerShape(corner.dp)
                val shadowColor = Color(composer.consume(LocalContext).getColor(2131099993))
                // With zeroOffset = 0f both halves are 0, so offset is 0L. The mask on the low
                // half matters for negative values: -1f has raw bits 0xBF800000, which as an Int
                // is negative. Without the mask, its sign-extended toLong would overwrite the
                // upper 32 bits.
                val zeroOffset = 0f
                // Both offset components packed into one long
                val offset = (zeroOffset.toRawBits().toLong() shl 32) or (zeroOffset.toRawBits().toLong() and 0xffffffffL)
                // The drop shadow is applied on top of the background modifier, then a 0.5dp
                // border, then 12dp padding on every side. shadowOf receives 8f, 4f, 0.05f, the
                // shadow color and the packed offset.
                val cardModifier = ((dropShadowOf(background, shape, shadowOf(8f, 4f, 0.05f, shadowColor, offset))).border(0.5f.dp, Color(composer.consume(LocalContext).getColor(2131100378)), RoundedCornerShape(corner.dp))).padding(start = corner.dp, top = corner.dp, end = corner.dp, bottom = corner.dp)
                // The ActionCallback of kind 28 is remembered under this group and becomes the
                // card's click action.
                composerImpl.startReplaceGroup(-592871235)
                val callbackChanged = composerImpl.changed(onClick)
                var remembered = composerImpl.rememberedValue()
                if (callbackChanged || remembered === empty) {
                    remembered = ActionCallback(28, onClick)
                    composerImpl.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val callback = remembered as Function0<Unit>
                composerImpl.endReplaceGroup()
                // The tap target is the whole card, including its padding, with no ripple.
                val clickableCard = noRippleClickable(cardModifier, callback)
                val rowPolicy = RowMeasurePolicy(Arrangement.Start, centerVertically)
                val rowKey = composerImpl.compositeKeyHashCode.hashCode()
                val rowLocalMap = composerImpl.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(clickableCard)
                // Row layout node inside the column
                composerImpl.startReusableNode()
                // The column's nodeFactory is reused. Because the column node is still open, this
                // row is emitted as the column's child, directly after the 10dp spacer.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(rowLocalMap, setLocalMap)
                Updater<ComposeUiNode>(composer).set(rowKey, setCompoundKey); Updater<ComposeUiNode>(composer).init(applyCompoundKey)
                Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                val label = composer.consume(LocalContext).resources.getString(2132088480)
                val fontSize = 16.sp
                (@Composable { Text(label, color = Color(composer.consume(LocalContext).getColor(2131099993)), fontSize = fontSize) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.width(corner.dp)) } as (Composer, Int) -> Unit)(composer, 0)
                // The arrow is tinted with the same color as the label text.
                val arrow = (@Composable { painterResource(2131232462) } as (Composer, Int) -> Painter)(composer, 0)
                val tint = Color(composer.consume(LocalContext).getColor(2131099993))
                (@Composable { Image(arrow, "", colorFilter = ColorFilter.tint(tint)) } as (Composer, Int) -> Unit)(composer, 0)
                (@Composable { Spacer(modifier.width(spacing.dp)) } as (Composer, Int) -> Unit)(composer, 0); composerImpl.endNode()
                // Two endNode calls are needed: the one after the last spacer closes the row, and
                // this one closes the column. Dropping or reordering either would attach later
                // nodes to the wrong parent.
                composerImpl.endNode()
                return Unit
            }
        }
    }
}
