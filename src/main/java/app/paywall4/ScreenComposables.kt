/*
 * Builds screens by driving the Composer directly instead of through composable calls. Each
 * function opens a restart group, emits layout nodes step by step and closes the group. When the
 * runtime returns a scope, the function registers a lambda that re-calls it with the same
 * arguments. SupportSection and ReportSection draw a gradient box with a centered image, spacer
 * and title column above a bottom column holding a remembered button and an insets spacer; they
 * differ in keys, resources and how the click handler is remembered. PriveRiaJoinScreen remembers
 * a saveable NavController and hands it to a nav-host call, while ViewModelHost gets a
 * PayWallViewModel from the activity and embeds an Android view with a remembered coroutine scope
 * and an inset-aware updater.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import android.content.Context
import androidx.compose.ui.materialize
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.graphics.Brush.Companion as GradientBrushes
import app.calorie.macros.RecipeDetailActions
import androidx.compose.runtime.Composer
import app.ui.lambdas.ComposeEffects as EffectsKt
import kotlinx.coroutines.CoroutineScope
import app.dailyrecord2.ActionButton
import app.feed2.DispatchAction
import androidx.compose.ui.graphics.Color as ColorValue
import app.handlers.ClickHandler
import app.interop.AndroidViewHost
import app.lambdas.ConstantProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import app.layout.align
import app.layout.InsetsHolder
import app.layout.InsetsProvider
import app.layout.PaddingModifiers
import app.paywall4.insetsletters.current
import app.paywall4.insetsletters.systemBars
import app.navcompose.NavControllerFactory
import app.navcompose.NavStateSaver
import app.navigation.NavController
import app.navigation.Navigator
import createfood.AnalyticsLogger2 as NodeUpdates
import app.paywall3.ActionCallback
import app.paywall3.PriveRiaSource
import app.paywall3.PayWallViewModel
import app.planner.dialogs.ActionLambda
import layout.updateScope
import app.restore.NavStateRestorer
import app.saveable.Saveables
import app.saver.SaverLambda
import app.support.notify.BundleFactory
import app.ui.singletons.HiltFactoryGroups
import androidx.compose.ui.text.TextStyle
import app.ui.compose2.UiHelpersKt
import app.ui.copy
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import app.uihelpers.UiHelpers
import app.uihelpers.fontFamily
import app.views.ViewFactory
import app.viewupdate.ViewUpdater

import java.util.Arrays

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.ui.text.font.Font
import androidx.compose.material3.Text
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.layout.fillMaxSize

object ScreenComposables {
    /**
     * Acts as a composable that takes its own Composer and changed bits. On the path that draws,
     * the modifier argument is replaced by plain Modifier before any use. The passed value
     * survives only on the skip path, where it is handed unchanged to the restart lambda.
     */
    @JvmStatic
    fun SupportSection(modifier: Modifier.Companion?, onClick: Function0<*>?, composer: Composer, changed: Int) {
        (@Composable {
        val composerImpl = composer as Composer
        // The restart-group key identifies this function's group in the composition; changing it
        // makes existing state at this position count as a new group.
        composerImpl.startRestartGroup(882337220)
        var resolvedModifier = modifier
        // The changed bits are tested as passed, with no instance check on onClick, so whether the
        // body skips depends only on what the caller reported.
        if ((changed and 0x51) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            resolvedModifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            // The same color at stops 0 and 0.5 keeps the top half flat, so the blend into the
            // last color happens only across the lower half of the box.
            val pairs = arrayOf(
                Pair(0.0f, UiHelpersKt.colorResource(composerImpl, 2131099790)),
                Pair(0.5f, UiHelpersKt.colorResource(composerImpl, 2131099790)),
                Pair(1.0f, UiHelpersKt.colorResource(composerImpl, 2131099788))
            )
            val background = fillMaxSize.background(GradientBrushes.verticalGradient(pairs))
            // TopStart alignment, with min constraints not propagated; the two columns place
            // themselves with align rather than relying on this default.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = composerImpl.materialize(background)
            val constructor = ComposeUiNode.Constructor
            // Every node here follows one order: startReusableNode, then createNode when inserting
            // or useNode otherwise, then measure policy, composition locals, key hash, init and
            // modifier, then the children, then endNode. The start and end calls must stay
            // balanced or the composer's node stack falls out of step.
            composerImpl.startReusableNode()
            // inserting is true the first time this position is composed, so a fresh ComposeUiNode
            // is built; on later passes the existing node is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, setKeyHash)
            val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            // init runs its block only for a newly created node, while each set writes again only
            // when its value differs from the one stored.
            Updater<ComposeUiNode>(composerImpl).init(initNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
            val boxScope = BoxScopeInstance
            // align is applied to plain Modifier, not to the caller's modifier, so the top column
            // is centered in the box whatever was passed in.
            val topModifier = boxScope.align(resolvedModifier, Alignment.Center)
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            val topPolicy = ColumnMeasurePolicy(top, centerHorizontally)
            val topKeyHash = composerImpl.compoundKeyHash.hashCode()
            val topLocals = composerImpl.currentCompositionLocalMap
            val topNodeModifier = composerImpl.materialize(topModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(topPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(topLocals, setLocals)
            NodeUpdates.setKeyHashAndInit(topKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
            Updater<ComposeUiNode>(composerImpl).set(topNodeModifier, setModifier)
            (@Composable { Image((@Composable { painterResource(2131232398) } as (Composer, Int) -> Painter)(composerImpl, 0), "") } as (Composer, Int) -> Unit)(composerImpl, 0)
            // 20 dp is shared by the spacer height and by the horizontal padding of both the title
            // and the bottom column.
            val spacing = 20f
            (@Composable { Spacer(resolvedModifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val titleModifier = resolvedModifier.padding(horizontal = spacing.dp)
            val title = composerImpl.consume(LocalContext).resources.getString(2132084266)
            // The title style copies the ambient text style with a resource color; the 20 sp size
            // and the font family go to Text directly and override the style's values.
            val titleStyle = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, UiHelpersKt.colorResource(composerImpl, 2131099869), 0L, null, null, 0L, null, 3, 0L, null,
                null, 16744446)
            (@Composable { Text(title, modifier = titleModifier, fontSize = 20.sp, fontFamily = UiHelpers.fontFamily(Font(2131296271)), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            // Closes the centered column, so the bottom column opened next is its sibling inside
            // the box rather than its child.
            composerImpl.endNode()
            // The bottom column is pinned to the box's bottom center, padded 20 dp on each side,
            // and lines its children up at the start edge.
            val bottomModifier = boxScope.align(resolvedModifier, Alignment.BottomCenter).padding(horizontal = spacing.dp)
            val bottomPolicy = ColumnMeasurePolicy(top, Alignment.Start)
            val bottomKeyHash = composerImpl.compoundKeyHash.hashCode()
            val bottomLocals = composerImpl.currentCompositionLocalMap
            val bottomNodeModifier = composerImpl.materialize(bottomModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(bottomPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(bottomLocals, setLocals)
            NodeUpdates.setKeyHashAndInit(bottomKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
            Updater<ComposeUiNode>(composerImpl).set(bottomNodeModifier, setModifier)
            val buttonLabel = composerImpl.consume(LocalContext).resources.getString(2132083576)
            composerImpl.startReplaceGroup(1463866619)
            // The click handler is created once and kept in the composition.
            var rememberedClick = composerImpl.rememberedValue()
            if (rememberedClick === Composer.Empty) {
                rememberedClick = ClickHandler(18, onClick)
                composerImpl.updateRememberedValue(rememberedClick)
            }
            val buttonClick = rememberedClick as Function0<*>
            composerImpl.endReplaceGroup()
            ActionButton.button(null, false, false, buttonLabel, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, buttonClick, composerImpl, 0, 0, 8183)
            val viewMap = InsetsHolder.viewMap
            BundleFactory.insetsSpacer(InsetsProvider.current(composerImpl).systemBars, composerImpl, 15, resolvedModifier, composerImpl)
            // The two endNode calls close the bottom column and then the outer box, matching the
            // two startReusableNode calls still open.
            composerImpl.endNode()
            composerImpl.endNode()
        }
        // Lets the runtime call this composable again on recomposition.
        val scope = composerImpl.endRestartGroup()
        // A null scope means no restart lambda is needed for this group; otherwise the lambda
        // re-calls this function with the captured modifier, onClick and the original changed
        // bits.
        if (scope != null) {
            scope.updateScope(DispatchAction(resolvedModifier, onClick as (() -> Unit)?, changed, 4))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Draws the same layout as SupportSection with its own group key, image and title resources.
     * It differs by folding an instance check on onClick into the changed bits, so a new onClick
     * both prevents skipping and rebuilds the remembered click handler.
     */
    @JvmStatic
    fun ReportSection(modifier: Modifier.Companion?, onClick: Function0<*>?, composer: Composer, changed: Int) {
        (@Composable {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(1951310734)
        // Example: the caller passes 0 and onClick is a new instance, so dirty = 32, and 32 and
        // 0x51 = 0, not 16, so the body runs. With the same instance dirty = 16, which matches and
        // lets the body skip if the composer allows it.
        val dirty = changed or (if (composerImpl.changedInstance(onClick)) 32 else 16)
        var resolvedModifier = modifier
        if ((dirty and 0x51) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            resolvedModifier = Modifier
            val fillMaxSize = Modifier.fillMaxSize()
            val pairs = arrayOf(
                Pair(0.0f, UiHelpersKt.colorResource(composerImpl, 2131099790)),
                Pair(0.5f, UiHelpersKt.colorResource(composerImpl, 2131099790)),
                Pair(1.0f, UiHelpersKt.colorResource(composerImpl, 2131099788))
            )
            val background = fillMaxSize.background(GradientBrushes.verticalGradient(pairs))
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxKeyHash = composerImpl.compoundKeyHash.hashCode()
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = composerImpl.materialize(background)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composerImpl).set(boxKeyHash, setKeyHash)
            val initNode = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            Updater<ComposeUiNode>(composerImpl).init(initNode)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(boxModifier, setModifier)
            val boxScope = BoxScopeInstance
            val topModifier = boxScope.align(resolvedModifier, Alignment.Center)
            val centerHorizontally = Alignment.CenterHorizontally
            val top = Arrangement.Top
            val topPolicy = ColumnMeasurePolicy(top, centerHorizontally)
            val topKeyHash = composerImpl.compoundKeyHash.hashCode()
            val topLocals = composerImpl.currentCompositionLocalMap
            val topNodeModifier = composerImpl.materialize(topModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(topPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(topLocals, setLocals)
            NodeUpdates.setKeyHashAndInit(topKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
            Updater<ComposeUiNode>(composerImpl).set(topNodeModifier, setModifier)
            (@Composable { Image((@Composable { painterResource(2131232401) } as (Composer, Int) -> Painter)(composerImpl, 0), "") } as (Composer, Int) -> Unit)(composerImpl, 0)
            val spacing = 20f
            (@Composable { Spacer(resolvedModifier.height(spacing.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
            val titleModifier = resolvedModifier.padding(horizontal = spacing.dp)
            val title = composerImpl.consume(LocalContext).resources.getString(2132084275)
            val titleStyle = TextStyle.copy(composerImpl.consume(LocalTextStyle) as TextStyle, UiHelpersKt.colorResource(composerImpl, 2131099869), 0L, null, null, 0L, null, 3, 0L, null,
                null, 16744446)
            (@Composable { Text(title, modifier = titleModifier, fontSize = 20.sp, fontFamily = UiHelpers.fontFamily(Font(2131296271)), style = titleStyle) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endNode()
            val bottomModifier = boxScope.align(resolvedModifier, Alignment.BottomCenter).padding(horizontal = spacing.dp)
            val bottomPolicy = ColumnMeasurePolicy(top, Alignment.Start)
            val bottomKeyHash = composerImpl.compoundKeyHash.hashCode()
            val bottomLocals = composerImpl.currentCompositionLocalMap
            val bottomNodeModifier = composerImpl.materialize(bottomModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composerImpl).set(bottomPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(bottomLocals, setLocals)
            NodeUpdates.setKeyHashAndInit(bottomKeyHash, composerImpl, setKeyHash, composerImpl, initNode)
            Updater<ComposeUiNode>(composerImpl).set(bottomNodeModifier, setModifier)
            val buttonLabel = composerImpl.consume(LocalContext).resources.getString(2132083576)
            composerImpl.startReplaceGroup(30146277)
            // Recreate the click handler only when onClick changed.
            val invalid = (dirty and 0x70) == 32
            var rememberedClick = composerImpl.rememberedValue()
            // Example: dirty 32 gives 32 and 0x70 = 32, so a new ClickHandler wraps the new
            // onClick. Dirty 16 gives 16, so the handler stored on an earlier pass is reused.
            if (invalid || rememberedClick === Composer.Empty) {
                rememberedClick = ClickHandler(17, onClick)
                composerImpl.updateRememberedValue(rememberedClick)
            }
            val buttonClick = rememberedClick as Function0<*>
            composerImpl.endReplaceGroup()
            ActionButton.button(null, false, false, buttonLabel, null, 0L, null, 0L, false, 0, 0.0f, 0.0f, false, buttonClick, composerImpl, 0, 0, 8183)
            val viewMap = InsetsHolder.viewMap
            BundleFactory.insetsSpacer(InsetsProvider.current(composerImpl).systemBars, composerImpl, 15, resolvedModifier, composerImpl)
            composerImpl.endNode()
            composerImpl.endNode()
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // The restart lambda receives the caller's changed value, not dirty, so the instance
            // check on onClick is repeated each time the function restarts.
            scope.updateScope(DispatchAction(resolvedModifier, onClick as (() -> Unit)?, changed, 3))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Sets up navigation for the join flow: a NavController kept through rememberSaveable and a
     * graph builder go to a nav-host call that fills the screen. There is no skip check here, so
     * every recomposition of this group runs the full body again.
     */
    @JvmStatic
    fun PriveRiaJoinScreen(
        host: Fragment?,
        priveRiaJoin: PriveRiaEvent,
        priveRiaSource: PriveRiaSource,
        primaryCallback: ActionCallback?,
        secondaryCallback: ActionCallback?,
        provider: ConstantProvider?,
        extraCallback: ActionCallback?,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(613454096)
        // The empty navigator array is copied and passed as the saveable inputs; with no inputs to
        // compare, the remembered controller is never replaced because of changed inputs.
        val navigators = arrayOfNulls<Navigator>(0)
        composerImpl.startReplaceableGroup(-312215566)
        val context = composerImpl.consume(LocalContext) as Context
        val navigatorsCopy = Arrays.copyOf(navigators, 0)
        val saveNavState = NavStateSaver.INSTANCE
        // The saver pairs NavStateSaver for writing with a context-bound restorer for reading
        // back; NavControllerFactory builds the controller when nothing was saved.
        val restoreNavState = NavStateRestorer(context, 2)
        val navController = Saveables.rememberSaveable(navigatorsCopy, SaverLambda(25, saveNavState, restoreNavState), NavControllerFactory(context, 0), composerImpl, 72, 4) as NavController
        composerImpl.endReplaceGroup()
        val fillMaxSize = Modifier.fillMaxSize()
        // The graph builder captures host, both callbacks, the source and the controller; provider
        // and extraCallback are not passed to it and appear only in the restart lambda.
        val graphBuilder = RecipeDetailActions(host, primaryCallback, priveRiaSource, secondaryCallback, navController, 7)
        // The nav host starts at the destination carried by priveRiaJoin. After the first
        // composition, a change to that start destination has no effect on the remembered
        // controller.
        com.facebook.appevents.i_2.h(navController, priveRiaJoin.startDestination, fillMaxSize, graphBuilder, composerImpl, 392)
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Re-invokes the function with all seven arguments and the original changed bits.
            scope.updateScope(ActionLambda(host, priveRiaJoin, priveRiaSource, primaryCallback, secondaryCallback, provider, extraCallback, changed, 5))
        }
    }

    /**
     * Embeds an Android view backed by the activity's PayWallViewModel. The view factory gets a
     * remembered coroutine scope, a reference holding the model and the system-bar padding. The
     * updater passed with it is rebuilt when action or the padding changes.
     */
    @JvmStatic
    fun ViewModelHost(modifier: Modifier.Companion?, action: Function0<*>?, composer: Composer, changed: Int) {
        val composerImpl = composer as Composer
        composerImpl.startRestartGroup(715783142)
        // Example: changed 0 with a new action gives 0 or 6 or 32 = 38, and 38 and 0x5b = 2, not
        // 18, so the body runs. With the same action the value is 22, and 22 and 0x5b = 18, so the
        // body may skip.
        val dirty = changed or 6 or (if (composerImpl.changedInstance(action)) 32 else 16)
        var resolvedModifier = modifier
        if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            resolvedModifier = Modifier
            // When no activity is found from the view's context, no model is requested and
            // viewModelRef is not assigned one.
            val activity = ActivityContextResolver.findActivity((composerImpl.consume(LocalView) as View).context)
            val viewModelRef: Ref.ObjectRef<Any?> = BundleFactory.startViewModelRef(-1806477374, composerImpl)
            if (activity != null) {
                // The activity is the store owner, so callers under the same activity get the same
                // PayWallViewModel instance, which the factory builds on first use.
                val model = viewModel(PayWallViewModel::class.java, activity, null,
                    HiltFactoryGroups.createFactory(composerImpl, 1890788296, activity, composerImpl, 1729797275), activity.defaultViewModelCreationExtras, composerImpl, 36936,
                    0)
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
                viewModelRef.element = model
            }
            composerImpl.endReplaceGroup()
            val viewMap = InsetsHolder.viewMap
            // Padding is taken from the current system-bar insets on each composition and feeds
            // both the view factory and the updater's key.
            val insetPadding = PaddingModifiers.asPaddingValues(InsetsProvider.current(composerImpl).systemBars, composerImpl).calculatePadding()
            var rememberedScope = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // The coroutine scope is stored in the composition the first time, so later passes
            // hand the same scope to the view factory.
            if (rememberedScope === empty) {
                rememberedScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composerImpl)
                composerImpl.updateRememberedValue(rememberedScope)
            }
            val coroutineScope = rememberedScope as CoroutineScope
            // The factory captures the Ref rather than the model, so it reads whatever element the
            // Ref holds at the time it runs.
            val viewFactory = ViewFactory(coroutineScope, viewModelRef, insetPadding, 6)
            composerImpl.startReplaceGroup(-1806398851)
            // Both checks run so the padding is always recorded as a key.
            val invalid = ((dirty and 0x70) == 32) or composerImpl.changed(insetPadding)
            var rememberedUpdate = composerImpl.rememberedValue()
            // Example: the same action with new insets makes composer.changed true, so a new
            // ViewUpdater with the new padding replaces the stored one.
            if (invalid || rememberedUpdate === empty) {
                rememberedUpdate = ViewUpdater(insetPadding, action)
                composerImpl.updateRememberedValue(rememberedUpdate)
            }
            val viewUpdater = rememberedUpdate as Function1<*, *>
            composerImpl.endReplaceGroup()
            AndroidViewHost.androidView(viewFactory, resolvedModifier, viewUpdater, composerImpl, 48, 0)
        }
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            // Passes the caller's changed bits, so the 6 and the instance check on action are
            // applied again on restart.
            scope.updateScope(DispatchAction(resolvedModifier, action as (() -> Unit)?, changed, 5))
        }
    }
}
