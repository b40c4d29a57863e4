/*
 * Builds one ConstraintLayout body by emitting Compose nodes directly: an optional share icon, a
 * centred column and a full-width button, each tied to a reference created in the scope held by
 * pagerState. The column stacks a header, an animation, an Android-view pager and a footer. The
 * header and footer appear through AnimatedVisibility once the startOffset step reaches 13 and 17,
 * two of the stage values PageSelectionDelay writes. Other State fields set scale and alpha, so
 * reading them here ties this pass to their changes. Every group and node is closed in reverse
 * order, and onRefresh may run last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan

import app.calendar.selection.constrainAs
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.actions.CallbackAction
import app.compose.DayPagerAdapter as WeeksPagerAdapter
import app.plan.VibrationPageListener as PagerPageCallback
import app.constraints.ConstraintAction
import app.ui.lambdas.MultiActionCallback as ViewUpdateAction
import createfood.AnalyticsLogger2 as LayoutNodeHelpers
import paywall.PaywallDispatchLambda as PagerViewFactory
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.clickable
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import app.ui.button

/**
 * Every value the body needs is captured at construction. The State fields are read inside invoke,
 * not here, so each pass sees their current values. Despite its name, pagerState holds the
 * ConstraintLayoutScope that references and constrainAs calls resolve against.
 */
public class MenuContentLambda(
    public val pagerState: ConstraintLayoutScope,
    public val onRefresh: () -> Unit,
    public val composeParams: ComposeParams,
    changed: Int,
    public val composer: Composer,
    public val onSelect: () -> Unit,
    public val weeks: List<*>,
    public val fragment: Fragment,
    public val startOffset: MutableIntState,
    public val endOffset: State<Float>,
    public val pagerAlpha: State<Float>,
    public val pageCallback: PagerPageCallback,
    public val currentPage: MutableState<*>,
    public val targetPage: MutableState<*>,
    public val pagerUpdateState: MutableState<*>,
    public val context: Context,
    public val titleOffset: State<Float>,
) : (Composer, Int) -> Unit {

    /**
     * Each pass rebuilds the refs, constraints and nodes in a fixed order. The Compose runtime
     * relies on that order to match this pass against the slots and nodes from the previous one.
     */
    public override fun invoke(composer: Composer, changed: Int) {
        val impl = composer as Composer
        // The body is skipped only when, among bits 0, 1 and 3 of changed, just bit 1 is set and
        // the composer allows skipping. For example, changed = 6 gives 6 and 0xb = 2, then 2 xor 2
        // = 0, so the body may skip. Changed = 3 gives 3 xor 2 = 1, which forces the full pass.
        if (((changed and 0xb) xor 2) == 0 && impl.skipping) {
            impl.skipToGroupEnd()
        } else {
            val scope = pagerState
            // The hash is saved before reset so that the comparison at the end can tell whether
            // this pass altered the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            impl.startReplaceGroup(225273015)
            // The refs are created in the same order on every pass after reset, so each name maps
            // to the same slot from one recomposition to the next.
            val buttonRef = scope.createRef()
            val columnRef = scope.createRef()
            val shareRef = scope.createRef()
            // The value of this composition is read twice: once for the progress call below and
            // again as the animation's composition before V.e_2.p.
            val composition = V9.b.N(M6.r_2(2132017194), impl)
            val progress = L7.f_2.D(composition.value as I6.j_2?, true, false, 0.0f, Int.MAX_VALUE, impl, 952)
            scope.b()
            // This group is opened and closed whether or not the icon is emitted. That keeps the
            // slot table balanced when the share condition flips between passes.
            impl.startReplaceGroup(700011965)
            val menuSharedViewModel = composeParams.menuSharedViewModel
            val switchedData = menuSharedViewModel?.switchedData
            val user = switchedData?.value as User?
            val perfectWeeks = user?.perfectWeeks
            // Any null along the chain, whether the view model, switchedData, the user or the
            // list, yields 0. For example, a user with one perfect week gives size 1 and no icon.
            val size = perfectWeeks?.size ?: 0
            // The lambda is copied once into a local so that the icon click and the button's
            // remembered action both see the same instance.
            val onSelect = this.onSelect
            // The share icon is only shown once at least two perfect weeks exist.
            if (size >= 2) {
                // The zIndex of 10 keeps the icon above the column. A click runs IconClickAction,
                // built from composeParams and onSelect.
                val shareModifier = (pagerState.constrainAs(
                        Modifier.padding(start = 22f.dp, top = 22f.dp).zIndex(10.0f),
                        shareRef,
                        MenuContentLambdas.shareIconConstraints
                    )).clickable(onClick = IconClickAction(composeParams, onSelect, 0))
                val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val boxKeyHash = impl.compositeKeyHashCode.hashCode()
                val boxLocals = impl.currentCompositionLocalMap
                val boxMaterialized = impl.materialize(shareModifier)
                val boxConstructor = ComposeUiNode.Constructor
                // On the first composition a new node is created. On later passes the existing
                // node is reused. Each startReusableNode must be matched by the endNode below it.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(boxConstructor)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(impl).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(impl).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(impl).set(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(impl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(impl).set(boxMaterialized, ComposeUiNode.SetModifier)
                (@Composable { Image((@Composable { painterResource(2131233705) } as (Composer, Int) -> Painter)(impl, 0), "") } as (Composer, Int) -> Unit)(impl, 0)
                // Closes the icon's box after its single Image child has been emitted inside it.
                impl.endNode()
            }
            impl.endReplaceGroup()
            val barrier = scope.b()
            impl.startReplaceGroup(700040808)
            // The barrier returned by scope.b() is the key for the remembered column constraints.
            val barrierChanged = impl.changed(barrier)
            var constrainBlock = impl.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that has never been written, so the ConstraintAction is
            // built on the first pass. After that it is rebuilt only when the barrier changes.
            if (barrierChanged || constrainBlock === empty) {
                constrainBlock = ConstraintAction(barrier, 6)
                impl.updateRememberedValue(constrainBlock)
            }
            val columnConstraints = constrainBlock as Function1<*, *>
            impl.endReplaceGroup()
            val columnModifier = pagerState.constrainAs(Modifier, columnRef, columnConstraints)
            val centerHorizontally = Alignment.CenterHorizontally
            val arrangementTop = Arrangement.Top
            // The column lays its children out from the top and centres each one horizontally.
            val columnPolicy = ColumnMeasurePolicy(arrangementTop, centerHorizontally)
            val columnKeyHash = impl.compositeKeyHashCode.hashCode()
            val columnLocals = impl.currentCompositionLocalMap
            val columnMaterialized = impl.materialize(columnModifier)
            val constructor = ComposeUiNode.Constructor
            // This opens the outer column node. Its constructor and setters are kept in locals and
            // reused for the footer column nested inside it.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(impl).set(columnLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(impl).set(columnKeyHash, setKeyHash)
            val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(impl).init(initNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(impl).set(columnMaterialized, setModifier)
            // The column scope is needed to call the ColumnScope overload of AnimatedVisibility
            // for the header and footer.
            val columnScope: ColumnScope = ColumnScopeInstance
            val step = startOffset
            // Reading intValue here makes this pass react to step changes. Values 12 and below
            // keep the header hidden; 13 and above show it.
            val headerVisible = step.intValue >= 13
            // Both parts start after 200 ms and run for 500 ms. A vertical expansion from the top
            // edge is added at the call site.
            val headerEnter = fadeIn(tween(durationMillis = 500, delayMillis = 200))
                .plus(slideInVertically(tween(durationMillis = 500, delayMillis = 200), initialOffsetY = MenuContentLambdas.headerEnterOffset as (Int) -> Int))
            val bottom = Alignment.Top
            (@Composable { with(columnScope) { AnimatedVisibility(headerVisible, enter = headerEnter.plus(expandVertically(tween(durationMillis = 500, delayMillis = 200), expandFrom = bottom)), content = MenuContentSingletons.headerContent as @Composable AnimatedVisibilityScope.() -> Unit) } } as (Composer, Int) -> Unit)(impl, 0)
            // The same 15 dp gap is used twice: once after the header and once before the pager,
            // inside the run block below.
            val spacing = 15f
            (@Composable { Spacer(Modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            // The same State value scales both axes of the 120 by 160 dp animation, which is drawn
            // at zIndex 12.
            val scale = endOffset.value
            val lottieModifier = ((Modifier.scale(scale, scale).width(120f.dp)).height(160f.dp)).zIndex(12.0f)
            val lottieComposition = composition.value as I6.j_2?
            impl.startReplaceGroup(-387628065)
            // A new ProgressProvider is made only when the progress object from L7.f_2.D changes;
            // otherwise the remembered one is reused.
            val progressChanged = impl.changed(progress)
            var progressBlock = impl.rememberedValue()
            if (progressChanged || progressBlock === empty) {
                progressBlock = ProgressProvider(progress, 0)
                impl.updateRememberedValue(progressBlock)
            }
            val progressProvider = progressBlock as Function0<*>
            impl.endReplaceGroup()
            V.e_2.p(
                lottieComposition, progressProvider, lottieModifier, false, false, false, false, null, false, null,
                null, false, null, false, impl, 8, 0, 131064
            )
            val fragment = this.fragment
            // A new WeeksPagerAdapter is built on every pass. It is bound to the fragment's child
            // FragmentManager and lifecycle rather than the activity's.
            val childFragmentManager = fragment.childFragmentManager
            val lifecycle = fragment.lifecycle
            val adapter = WeeksPagerAdapter(weeks as List<Int>, childFragmentManager, lifecycle)
            // The run block emits the second spacer before returning the pager's base modifier, so
            // the spacer lands in the column ahead of the pager.
            val pagerBase = run { (@Composable { Spacer(Modifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(impl, 0); Modifier.fillMaxWidth(1.0f) }
            // The pager's alpha follows pagerAlpha. It is drawn 40 dp higher than its slot and is
            // 125 dp tall.
            val pagerModifier = (pagerBase.alpha(pagerAlpha.value).offset(y = (-40f).dp)).height(125f.dp)
            // The factory receives the page callback, the adapter and both page states, so the
            // view it creates can read and write currentPage and targetPage.
            val factory = PagerViewFactory(pageCallback, adapter, currentPage as MutableState<Any?>, targetPage as MutableState<Any?>)
            // ViewUpdateAction, built with pagerUpdateState and the context, is passed as the
            // update step of the Android view.
            app.ui.androidView(factory, pagerModifier, ViewUpdateAction(26, pagerUpdateState, context), impl, 0, 0)
            // The footer is 100 dp tall and is pulled up 50 dp, which overlaps the pager. At
            // zIndex 12 it draws above the pager.
            val footerModifier = ((Modifier.fillMaxWidth(1.0f).height(100f.dp)).offset(y = (-50f).dp)).zIndex(12.0f)
            val footerPolicy = ColumnMeasurePolicy(arrangementTop, Alignment.Start)
            val footerKeyHash = impl.compositeKeyHashCode.hashCode()
            val footerLocals = impl.currentCompositionLocalMap
            val footerMaterialized = impl.materialize(footerModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater<ComposeUiNode>(impl).set(footerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(impl).set(footerLocals, setLocals)
            // LayoutNodeHelpers is given the key hash, SetCompositeKeyHash and
            // ApplyOnDeactivatedNodeAssertion, which the other two nodes apply through Updater
            // directly.
            LayoutNodeHelpers.setKeyHashAndInit(footerKeyHash, impl, setKeyHash, impl, initNode)
            Updater<ComposeUiNode>(impl).set(footerMaterialized, setModifier)
            (@Composable { Spacer(Modifier.height(2f.dp)) } as (Composer, Int) -> Unit)(impl, 0)
            (@Composable { with(columnScope) { AnimatedVisibility(step.intValue >= 17, enter = fadeIn(tween(durationMillis = 500, delayMillis = 200))
                    .plus(slideInVertically(tween(durationMillis = 500, delayMillis = 200), initialOffsetY = MenuContentLambdas.footerEnterOffset as (Int) -> Int))
                    .plus(expandVertically(tween(durationMillis = 500, delayMillis = 200), expandFrom = bottom)), content = MenuContentSingletons.footerContent as @Composable AnimatedVisibilityScope.() -> Unit) } } as (Composer, Int) -> Unit)(impl, 0)
            // The footer shows only from step 17. The first endNode closes the footer column and
            // the second closes the outer column, in reverse order of opening.
            impl.endNode()
            impl.endNode()
            val shape = RoundedCornerShape(12.dp)
            // The button is full width minus 20 dp on each side and 53 dp tall. Its alpha comes
            // from titleOffset's value.
            val buttonBase = (Modifier.fillMaxWidth(1.0f).padding(start = 20f.dp, end = 20f.dp)).height(53f.dp)
            val buttonModifier = pagerState.constrainAs(
                buttonBase.alpha(titleOffset.value),
                buttonRef,
                MenuContentLambdas.buttonConstraints
            )
            // The container colour is resolved through the Android Context from LocalContext on
            // each pass.
            val colors = (@Composable { ButtonDefaults.buttonColors(containerColor = Color(impl.consume(LocalContext).getColor(2131100724))) } as (Composer, Int) -> ButtonColors)(impl, 0)
            impl.startReplaceGroup(700231253)
            val onSelectChanged = (this.composer as Composer).changed(onSelect)
            var clickBlock = impl.rememberedValue()
            // The click action is remembered and rebuilt only when onSelect is reported as changed
            // or the slot is still empty.
            if (onSelectChanged || clickBlock === empty) {
                clickBlock = CallbackAction(3, onSelect)
                impl.updateRememberedValue(clickBlock)
            }
            val onClick = clickBlock as Function0<*>
            impl.endReplaceGroup()
            button(
                onClick, buttonModifier, true, shape, colors, null, null, null, MenuContentSingletons.buttonContent,
                impl, 805306752, 480
            )
            // Closes the group opened right after reset. Every group opened in between has already
            // been closed.
            impl.endReplaceGroup()
            // Helper references changed during this pass, so the layout has to be told.
            if (scope.helpersHashCode != helpersHashCode) {
                // This call comes after all groups and nodes are closed. A pass that leaves the
                // helper hash unchanged makes no call.
                onRefresh.invoke()
            }
        }
    }
}
