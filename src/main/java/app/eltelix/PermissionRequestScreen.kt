/*
 * Builds a two-page permission prompt in Compose. PermissionRequestScreen owns the state: it
 * remembers a page index, two boolean flags and a value from rb.d_2.e. From the activity, a
 * permission-request launcher and that value it assembles a K_2, then hands everything to
 * PermissionPromptContent. PermissionPromptContent draws a Box, fades between page 0 and page 1,
 * and logs a show event once. Both functions follow the Compose restart protocol: they fold
 * argument comparisons into dirty flags, skip when nothing relevant changed, and on exit register
 * ComposeActionLambda or ComposeContentLambda so Compose can rerun them with the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.eltelix

import B0.L_2
import B0.a1_2
import Ci.e1_2
import Wi.F_2
import X0.Q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import Y1.I_2
import Yc.K_2
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrivo.technologies.Draleto.R
import app.migrations.V_2
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.mutableIntStateOf

@Suppress("UNCHECKED_CAST")
fun PermissionRequestScreen(
    onAction: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(628783829)
    // This is the slot for onAction: 4 when the instance differs from the last composition, 2 when
    // it is the same. It is combined with whatever bits the caller already sent.
    val dirty = changed or (if (composerImpl.changedInstance(onAction)) 4 else 2)
    // Skips only when onAction is unchanged, no force bit is set and the composer allows skipping.
    // For example, changed 0 with the same lambda gives dirty 2, so the whole body is skipped and
    // the remembered state is kept.
    if ((dirty and 0xb) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startReplaceGroup(-2132033754)
        val rememberedPage = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // The page starts at 0, the first page. The holder survives recomposition because it is
        // stored in this group's slot.
        val pageState = (if (rememberedPage === empty) mutableIntStateOf(0).also { composerImpl.updateRememberedValue(it) } else rememberedPage) as MutableIntState
        composerImpl.endReplaceGroup()
        val localContext = LocalContext
        val context = composerImpl.consume(localContext) as Context
        val lifecycleOwner =
            composerImpl.consume(LocalLifecycleOwner) as LifecycleOwner
        composerImpl.startReplaceGroup(-2132028563)
        val rememberedController = composerImpl.rememberedValue()
        val controllerState: State<*> =
            (if (rememberedController === empty) rb.d_2.e(context, composerImpl) else rememberedController) as MutableState<Any?>
        // Each remembered value sits in its own replace group, so the next group starts only after
        // the previous one ends. Reordering these calls would make rememberedValue return another
        // slot's object, and the cast would fail.
        var rememberedSettingsNeeded = composerImpl.run { endReplaceGroup(); startReplaceGroup(-2132024397); rememberedValue() }
        if (rememberedSettingsNeeded === empty) {
            rememberedSettingsNeeded = mutableStateOf(false)
            composerImpl.updateRememberedValue(rememberedSettingsNeeded)
        }
        val settingsNeeded = rememberedSettingsNeeded as MutableState<Any?>
        var rememberedRationale = composerImpl.run { endReplaceGroup(); startReplaceGroup(-2132021453); rememberedValue() }
        if (rememberedRationale === empty) {
            rememberedRationale = mutableStateOf(false)
            composerImpl.updateRememberedValue(rememberedRationale)
        }
        val rationale = rememberedRationale as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val prefs = controllerState.value as V_2
        // Built anew on every pass through this body, not remembered. The handler always receives
        // the newest instance through rememberUpdatedState.
        val onPermissionResult = a1_2(onAction, context, controllerState, rationale, settingsNeeded, 2)

        // Permission handler bound to the current activity and result launcher.
        composerImpl.startReplaceGroup(235349793)
        val permissionContext = composerImpl.consume(localContext) as Context
        composerImpl.startReplaceGroup(-1947923659)
        val contextChanged = composerImpl.changed(permissionContext)
        var rememberedActivity = composerImpl.rememberedValue()
        // The activity is looked up again only when the context changes.
        if (contextChanged || rememberedActivity === empty) {
            rememberedActivity = H2.d_2.X(permissionContext)
            composerImpl.updateRememberedValue(rememberedActivity)
        }
        val activity = rememberedActivity as ComponentActivity
        composerImpl.endReplaceGroup()
        // Holds the newest result callback, so the long-lived handler can be given it without
        // being recreated.
        val callback = (@Composable { rememberUpdatedState<Any?>(onPermissionResult) } as (Composer, Int) -> State<Any?>)(composerImpl, 0)
        composerImpl.startReplaceGroup(-1947917075)
        var rememberedHandlerState = composerImpl.rememberedValue()
        // Starts as null and is filled with the handler further down. It exists before the
        // handler, so the launcher's result callback can be created first.
        if (rememberedHandlerState === empty) {
            rememberedHandlerState = mutableStateOf(null)
            composerImpl.updateRememberedValue(rememberedHandlerState)
        }
        val handlerState = rememberedHandlerState as MutableState<Any?>
        composerImpl.endReplaceGroup()
        val contract = ActivityResultContracts.RequestPermission()
        composerImpl.startReplaceGroup(-1947911325)
        var rememberedLauncherResult = composerImpl.rememberedValue()
        if (rememberedLauncherResult === empty) {
            // Created once, with the holder rather than the handler, because the launcher has to
            // exist before the handler that takes it can be built.
            rememberedLauncherResult = F_2(handlerState, 6)
            composerImpl.updateRememberedValue(rememberedLauncherResult)
        }
        val onLauncherResult = rememberedLauncherResult as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // Requests a single permission string and delivers the Boolean grant result to the
        // remembered callback.
        val launcher = (@Composable { androidx.activity.compose.rememberLauncherForActivityResult(contract) { granted -> onLauncherResult(granted) } } as (Composer, Int) -> androidx.activity.compose.ManagedActivityResultLauncher<String, Boolean>)(composerImpl, 0)
        composerImpl.startReplaceGroup(-1947907283)
        // Uses or instead of || so that all four changed calls run every time. Each call records
        // its argument in the slot table, and skipping one would shift the slots read afterwards.
        val inputsChanged = composerImpl.changed(permissionContext) or composerImpl.changed(activity) or
            composerImpl.changed(prefs) or composerImpl.changed(launcher)
        var rememberedHandler = composerImpl.rememberedValue()
        if (inputsChanged || rememberedHandler === empty) {
            // Rebuilt whenever the context, activity, prefs value or launcher changes; otherwise
            // the previous instance is reused.
            val created = K_2(permissionContext, activity, launcher, prefs, I_2(12))
            composerImpl.updateRememberedValue(created)
            rememberedHandler = created
        }
        val eventsHandler = rememberedHandler as K_2
        composerImpl.endReplaceGroup()
        // Reassigned on every pass so that a reused handler never keeps a stale callback. The
        // holder the launcher callback was built with is then pointed at this handler.
        eventsHandler.e = callback.value as Function1<Any?, Unit>
        handlerState.value = eventsHandler
        composerImpl.startReplaceGroup(-1947892378)
        val handlerChanged = composerImpl.changed(eventsHandler)
        var rememberedHandlerEffect = composerImpl.rememberedValue()
        // The effect factory is recreated only for a new handler.
        if (handlerChanged || rememberedHandlerEffect === empty) {
            rememberedHandlerEffect = Xf.i_2(eventsHandler, 3)
            composerImpl.updateRememberedValue(rememberedHandlerEffect)
        }
        // The effect is keyed on the handler. When a new handler is built, Compose disposes the
        // effect for the old one before starting it for the new one.
        val handlerEffect = rememberedHandlerEffect as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        (@Composable { DisposableEffect(eventsHandler, handlerEffect as DisposableEffectScope.() -> DisposableEffectResult) } as (Composer, Int) -> Unit)(composerImpl, 0)
        // Closes the group opened before the activity lookup.
        composerImpl.endReplaceGroup()

        // controllerState is read again here rather than reusing prefs, so this call gets the
        // holder's current value.
        Q_2.a(
            lifecycleOwner,
            eventsHandler,
            controllerState.value as V_2,
            B0.i0_2(lifecycleOwner, eventsHandler, onAction, controllerState, 2),
            composerImpl,
        )
        // Reading these states here subscribes this scope, so a change to the page or to either
        // flag recomposes PermissionRequestScreen.
        val page = pageState.intValue
        val rationaleValue = rationale.value as Boolean
        val settingsNeededValue = settingsNeeded.value as Boolean
        composerImpl.startReplaceGroup(-2131943470)
        var rememberedOnPageChange = composerImpl.rememberedValue()
        if (rememberedOnPageChange === empty) {
            // Each setter is remembered once with its state holder and never rebuilt, so the
            // instances handed down stay the same across recompositions.
            rememberedOnPageChange = Cj.c_2(pageState, 1)
            composerImpl.updateRememberedValue(rememberedOnPageChange)
        }
        val onPageChange = rememberedOnPageChange as Function1<Any?, Unit>
        var rememberedOnRationale = composerImpl.run { endReplaceGroup(); startReplaceGroup(-2131941489); rememberedValue() }
        if (rememberedOnRationale === empty) {
            rememberedOnRationale = L_2(rationale, 10)
            composerImpl.updateRememberedValue(rememberedOnRationale)
        }
        val onRationaleChange = rememberedOnRationale as Function1<Any?, Unit>
        var rememberedOnSettingsNeeded = composerImpl.run { endReplaceGroup(); startReplaceGroup(-2131938213); rememberedValue() }
        if (rememberedOnSettingsNeeded === empty) {
            rememberedOnSettingsNeeded = L_2(settingsNeeded, 11)
            composerImpl.updateRememberedValue(rememberedOnSettingsNeeded)
        }
        val onSettingsNeededChange = rememberedOnSettingsNeeded as Function1<Any?, Unit>
        composerImpl.endReplaceGroup()
        // The last argument shifts onAction's dirty slot, bits 1 to 3, up by 21 into the callee's
        // 0x1c00000 slot. For example, 4 becomes 8388608, the callee's own changed value, so
        // onAction is not compared again. 0x1b6000 fills the three setter slots, so their
        // changedInstance checks are skipped too.
        PermissionPromptContent(
            page,
            rationaleValue,
            settingsNeededValue,
            eventsHandler,
            onPageChange,
            onRationaleChange,
            onSettingsNeededChange,
            onAction,
            composerImpl,
            0x1b6000 or ((dirty shl 21) and 0x1c00000),
        )
    }
    // endRestartGroup returns null when the body read no state that could invalidate it. Otherwise
    // the scope is told to rerun this function through branch 0 with the same onAction.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope(ComposeActionLambda(onAction, changed, 0))
    }
}

/**
 * hasPermission and showDialog get no comparison here. Their dirty slots come only from the
 * caller's flags.
 */
fun PermissionPromptContent(
    page: Int,
    hasPermission: Boolean,
    showDialog: Boolean,
    controller: K_2,
    onGranted: Function1<Any?, Unit>,
    onResult: Function1<Any?, Unit>,
    onDismiss: Function1<Any?, Unit>,
    onAction: Function0<Unit>,
    composer: Composer,
    changed: Int,
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(-1980033247)
    // Each argument owns a field of changed. When the caller left that field 0, the composer
    // compares the value and writes a changed or same code, for example 4 or 2 for page and 2048
    // or 1024 for controller.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.changed(page)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changed(controller)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onGranted)) 16384 else 8192)
    }
    if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onResult)) 131072 else 65536)
    }
    if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 1048576 else 524288)
    }
    if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onAction)) 8388608 else 4194304)
    }
    // Skips only when the masked flags match the fixed unchanged pattern and the composer is
    // skipping. Any force bit from a restart makes the comparison fail, because 4793346 has bit 0
    // clear.
    if ((dirty and 0x16db40b) == 4793346 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val context = composerImpl.consume(LocalContext) as Context
        composerImpl.startReplaceGroup(-118517755)
        // Fetched once for the life of this slot. A later context change does not refresh it.
        var rememberedAnalytics = composerImpl.rememberedValue()
        if (rememberedAnalytics === Composer.Empty) {
            rememberedAnalytics = FirebaseAnalytics.getInstance(context)
            composerImpl.updateRememberedValue(rememberedAnalytics)
        }
        val analytics = rememberedAnalytics as FirebaseAnalytics
        composerImpl.endReplaceGroup()
        // Stop positions are 0, 0.6 and 1.0, and the last two stops use the same colour resource.
        // Each colour reads LocalContext separately.
        val colorStops = arrayOf(
            Pair(0.0f, Color(composerImpl.consume(LocalContext).getColor(R.color.cianToAzulBG))),
            Pair(0.6f, Color(composerImpl.consume(LocalContext).getColor(R.color.colorBG))),
            Pair(1.0f, Color(composerImpl.consume(LocalContext).getColor(R.color.colorBG))),
        )
        // The effect below is keyed on Unit, so the show event is logged once each time this
        // content enters composition, not on every recomposition.
        val background = e9.f_2.n(colorStops)
        (@Composable { LaunchedEffect(Unit, TrialFreeShowLogger(analytics) as suspend CoroutineScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)

        // Full-size box holding both pages.
        val modifier = Modifier.fillMaxSize().background(background)
        // The alignment is TopStart and min constraints are not propagated, so both pages are
        // placed at the top left of the same box and overlap while they cross-fade.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
        val localMap = composerImpl.currentCompositionLocalMap
        val materializedModifier = composerImpl.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // After the first composition the existing layout node is reused, and a new one is created
        // only while inserting. The node must be closed with endNode after its children.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        // Each set writes only when inserting or when the value differs from the one last applied
        // to the node.
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composerImpl).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composerImpl).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composerImpl).set(materializedModifier, ComposeUiNode.SetModifier)
        // Page 1 fades in over 600 ms and leaves with the default exit. Page 0 fades in over 500
        // ms and out over 350 ms. Going from page 0 to page 1 runs both at once, so the first page
        // is gone at 350 ms while the second keeps appearing until 600 ms.
        val showSecondPage = page == 1
        (@Composable { AnimatedVisibility(showSecondPage, enter = fadeIn(tween(durationMillis = 600)), content = (composableLambda(composerImpl, 1038933891, true, f_2(analytics, onResult, onDismiss, controller, onAction, 0))) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        (@Composable { AnimatedVisibility(page == 0, enter = fadeIn(tween(durationMillis = 500)), exit = fadeOut(tween(durationMillis = 350)), content = (composableLambda(composerImpl, -1418420180, true, e1_2(1, analytics, onGranted))) as @Composable AnimatedVisibilityScope.() -> Unit) } as (Composer, Int) -> Unit)(composerImpl, 0)
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // This uses the K_2 constructor, so variant 0. The page is stored in the changedFlags
        // field and the caller's changed in changedMask, to be replayed with bit 0 set.
        scope.updateScope(ComposeContentLambda(
            page,
            hasPermission,
            showDialog,
            controller,
            onGranted,
            onResult,
            onDismiss,
            onAction,
            changed,
        ))
    }
}
