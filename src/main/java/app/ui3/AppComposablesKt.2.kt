@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui3

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import app.animation.Animations
import app.animation.Easings
import androidx.compose.animation.core.RepeatMode
import app.bridge.ComponentInfo
import app.bridge.ComponentNode
import app.bridge.CycleException
import app.bridge.DependencyKey
import app.callbacks.CallbackRunnable
import app.collections.CollectionsHelper
import androidx.compose.runtime.Composer
import app.compose3.Updaters
import app.composeutils.ComposeHelpers
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.entries.EntryContent
import app.entries.ScreenEntry
import app.foundation.Boxes
import androidx.compose.foundation.layout.RowScopeInstance
import app.foundation.Rows
import app.functional.ValueTransform
import app.notifications4.ViewExtensions
import app.graphics.BlendColorFilter
import androidx.compose.ui.graphics.Brush
import app.image.Images
import app.imaging.ContextResources
import app.indicator.IndicatorElement
import app.indicator.IndicatorState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.material.BorderContent
import app.material.StateFactory
import app.material.Surfaces
import app.material.Texts
import androidx.compose.ui.Modifier
import app.node.UiNodeProperties
import app.platform.CompositionLocals
import app.pointer.PointerChange
import app.pointer.PointerChanges
import app.pointer.PointerEventScope
import app.pointer.PointerPass
import app.ui.compose2.UiHelpersKt as ColorResources
import app.saveable.Saveables
import app.screens.VisibleContent
import app.selection.Side
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import app.visuals.Visuals
import app.widgets.ClickAction
import app.widgets.HeaderRestartScope
import app.widgets.SurfaceRestartScope
import com.google.common.util.concurrent.H_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.s_2
import com.google.common.util.concurrent.t_2
import com.google.common.util.concurrent.v_2
import com.google.common.util.concurrent.z_2
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.RandomAccess
import java.util.concurrent.Executor
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@JvmField
@Volatile
var mainHandler: Handler? = null

// Monitor guarding the lazy creation of mainHandler.
private val handlerLock = Any()

fun FeatureRequestScreen(
    modifier: Modifier,
    visible: Boolean,
    onBackClick: () -> Unit,
    onItemSelected: () -> Unit,
    onRequestFeatureClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(2107455561)
    var dirty: Int
    // Each parameter owns a three-bit slot in changed; when its slot is zero the caller gave no
    // information, so the composer is asked and 4 (changed) or 2 (same) is recorded there.
    if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.changed(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.changed(visible)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onBackClick)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onItemSelected)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onRequestFeatureClick)) 16384 else 8192)
    }
    // 9362 is 0b010 in every slot of 0xb6db, meaning all five parameters are known unchanged; only
    // then may the whole body be skipped.
    if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val rowModifier = modifier.fillMaxWidth(1.0f)
        val rowPolicy = Rows.rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composerImpl, 54)
        val rowKeyHash = composerImpl.compoundKeyHash.hashCode()
        val rowLocals = composerImpl.currentCompositionLocalMap
        val rowMaterialized = composerImpl.materialize(rowModifier)
        val constructor = UiNodeProperties.Constructor
        // Create a fresh node when inserting and reuse the existing one otherwise; the updaters
        // that follow must run in the same order on both paths.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setMeasurePolicy = UiNodeProperties.SetMeasurePolicy
        Updater<ComposeUiNode>(composerImpl).set(rowPolicy, setMeasurePolicy)
        val setLocals = UiNodeProperties.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composerImpl).set(rowLocals, setLocals)
        val setKeyHash = UiNodeProperties.SetCompositeKeyHash
        Updaters.setIfChanged(composerImpl, rowKeyHash, setKeyHash)
        val applyUpdates = UiNodeProperties.ApplyUpdates
        // The key hash is set before the applied updates run and before the modifier is set,
        // matching the order used for every node in this function.
        Updaters.applyChange(composerImpl, applyUpdates)
        val setModifier = UiNodeProperties.SetModifier
        Updater<ComposeUiNode>(composerImpl).set(rowMaterialized, setModifier)

        val baseModifier = Modifier
        val buttonSize = 42f
        val backBoxModifier = baseModifier.size(buttonSize.dp)
        composerImpl.startReplaceGroup(948700404)
        // 256 in the onBackClick slot means that lambda changed, so the remembered ClickAction
        // must be rebuilt to capture the new instance.
        val backClickChanged = (dirty and 0x380) == 256
        var backAction = composerImpl.rememberedValue()
        val empty = Composer.Empty
        // Composer.Empty marks the first composition, when nothing has been remembered yet.
        if (backClickChanged || backAction === empty) {
            backAction = ClickAction(23, onBackClick)
            composerImpl.updateRememberedValue(backAction)
        }
        val backClick = backAction as Function0<*>
        composerImpl.endReplaceGroup()
        val backClickable = ViewExtensions.clickable(backBoxModifier, backClick)
        val center = Alignment.Center
        val backBoxPolicy = Boxes.boxMeasurePolicy(center, false)
        val backBoxKeyHash = composerImpl.compoundKeyHash.hashCode()
        val backBoxLocals = composerImpl.currentCompositionLocalMap
        val backBoxMaterialized = composerImpl.materialize(backClickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(backBoxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(backBoxLocals, setLocals)
        ComposeHelpers.setKeyHashAndApply(backBoxKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(backBoxMaterialized, setModifier)
        val backIconModifier = baseModifier.size(16f.dp)
        val backPainter = (@Composable { painterResource(2131230995) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val backTint = ColorResources.colorResource(composerImpl, 2131099869)
        Images.image(backPainter, "Go back", backIconModifier, null, null, 0.0f, BlendColorFilter(backTint, 5), composerImpl, 440, 56)
        // Closes the back button box; the end calls must pair with each startReusableNode and
        // group in reverse order.
        composerImpl.endNode()

        val title = composerImpl.consume(LocalContext).resources.getString(2132087509)
        val defaultStyle = TextStyle.Default
        val titleStyle = HeaderStyles.title()
        Texts.text(
            title, null, ColorResources.colorResource(composerImpl, 2131099869), null, 0L, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 131066
        )

        val actionsPolicy = Rows.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerImpl, 0)
        val actionsKeyHash = composerImpl.compoundKeyHash.hashCode()
        val actionsLocals = composerImpl.currentCompositionLocalMap
        val actionsMaterialized = composerImpl.materialize(baseModifier)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(actionsPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(actionsLocals, setLocals)
        ComposeHelpers.setKeyHashAndApply(actionsKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(actionsMaterialized, setModifier)
        val rowScope = RowScopeInstance.INSTANCE
        val requestBoxModifier = baseModifier.size(buttonSize.dp)
        composerImpl.startReplaceGroup(-731013693)
        // Same rule for onRequestFeatureClick, whose slot starts at bit 13, where 16384 means
        // changed.
        val requestClickChanged = (dirty and 0xe000) == 16384
        var requestAction = composerImpl.rememberedValue()
        if (requestClickChanged || requestAction === empty) {
            requestAction = ClickAction(24, onRequestFeatureClick)
            composerImpl.updateRememberedValue(requestAction)
        }
        val requestClick = requestAction as Function0<*>
        composerImpl.endReplaceGroup()
        val requestClickable = ViewExtensions.clickable(requestBoxModifier, requestClick)
        val requestBoxPolicy = Boxes.boxMeasurePolicy(center, false)
        val requestBoxKeyHash = composerImpl.compoundKeyHash.hashCode()
        val requestBoxLocals = composerImpl.currentCompositionLocalMap
        val requestBoxMaterialized = composerImpl.materialize(requestClickable)
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(requestBoxPolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(requestBoxLocals, setLocals)
        ComposeHelpers.setKeyHashAndApply(requestBoxKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdates)
        Updater<ComposeUiNode>(composerImpl).set(requestBoxMaterialized, setModifier)
        val requestIconModifier = baseModifier.size(24f.dp)
        val requestPainter = (@Composable { painterResource(2131232946) } as (Composer, Int) -> Painter)(composerImpl, 0)
        val requestTint = ColorResources.colorResource(composerImpl, 2131099869)
        Images.image(requestPainter, "Request Feature", requestIconModifier, null, null, 0.0f, BlendColorFilter(requestTint, 5), composerImpl, 440, 56)
        composerImpl.endNode()
        Visuals.animatedVisibility(
            rowScope,
            visible,
            null,
            null,
            null,
            null,
            composableLambda(composerImpl, 1316516265, true, VisibleContent(1, onItemSelected)),
            composerImpl,
            0x180006 or (dirty and 0x70),
            30
        )
        // The first end closes the actions row, the second the outer row.
        composerImpl.endNode()
        composerImpl.endNode()
    }
    // A null scope means nothing read during this pass can trigger a recomposition, so no restart
    // block is needed.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = HeaderRestartScope(
            modifier,
            visible,
            onBackClick,
            onItemSelected,
            onRequestFeatureClick,
            changed,
            3
        )
    }
}

// Waits for a pointer event of the wanted kind whose changes all match, and returns its first change.
suspend fun awaitMatchingChange(scope: PointerEventScope): PointerChange {
    while (true) {
        val event = scope.awaitPointerEvent(PointerPass.Main)
        // Only events whose flags share a bit with 0x42 are considered; any other event is skipped
        // and the loop waits again.
        if ((event.flags and 0x42) != 0) {
            val changes = event.changes
            val size = changes.size
            var index = 0
            while (true) {
                if (index >= size) {
                    // Reached only when every change matched; the list is assumed non-empty for
                    // such events.
                    return changes[0]
                }
                // One non-matching change rejects the whole event and the wait starts over.
                if (!PointerChanges.matches(changes[index])) {
                    break
                }
                index++
            }
        }
    }
}

fun addCallback(future: ListenableFuture<*>, callback: z_2, executor: Executor) {
    // The listener runs the callback on the given executor once the future completes.
    future.addListener(CallbackRunnable(12, future, callback), executor)
}

// The side is packed into the low 32 bits: negative means none, 0 is Start, anything else End.
fun decodeSide(packed: Long): Side? {
    // Taking the low 32 bits as an Int keeps the sign, so an index of 0xFFFFFFFF reads back as -1
    // and decodes to none.
    val index = (packed and 0xffffffffL).toInt()
    if (index < 0) {
        return null
    }
    if (index == 0) {
        return Side.Start
    }
    return Side.End
}

fun encodeSide(offset: Int, side: Side): Long {
    val index = when (side) {
        Side.Start -> 0
        Side.End -> 1
        else -> throw NoWhenBranchMatchedException()
    }
    // The offset goes in the high 32 bits and the index in the low 32, e.g. offset 5 with End
    // gives 0x0000000500000001.
    return (offset.toLong() shl 32) or (index.toLong() and 0xffffffffL)
}

fun decorateEntry(
    entry: ScreenEntry,
    keys: List<*>,
    firstSet: Set<*>,
    secondSet: Set<*>,
    composer: Composer,
    changed: Int
): ScreenEntry {
    val composerImpl = composer as Composer
    composerImpl.startReplaceGroup(-1239021605)
    // Wrapping keys in updated state lets each entry's content see the latest list without being
    // recreated.
    val keysState = Updaters.rememberUpdatedState(keys, composerImpl)
    val key = entry.key
    // A movable group keyed by entry.key lets an entry's state follow it when the list is
    // reordered.
    composerImpl.startMovableGroup(-993800456, key)
    val decorated = ScreenEntry(
        entry,
        composableLambda(composerImpl, -1349345695, true, EntryContent(secondSet, key, firstSet, keysState, keys, entry))
    )
    composerImpl.endReplaceGroup()
    composerImpl.endReplaceGroup()
    return decorated
}

// Topological check over the components; throws when some of them depend on each other in a cycle.
fun detectCycles(components: ArrayList<ComponentInfo>) {
    val nodesByKey = HashMap<DependencyKey, MutableSet<ComponentNode>>(components.size)
    var processed = 0
    for (component in components) {
        val node = ComponentNode(component)
        for (type in component.providedTypes) {
            val isValue = component.kind == 0
            // The key's second part is true for set contributions, so a value provider and a set
            // provider of the same type never collide.
            val key = DependencyKey(type, !isValue)
            if (!nodesByKey.containsKey(key)) {
                nodesByKey[key] = HashSet()
            }
            val nodes = nodesByKey.getValue(key)
            // A plain provider (kind 0) must be unique for its type, while set providers share one
            // key and may be many.
            if (!nodes.isEmpty() && isValue) {
                throw IllegalArgumentException("Multiple components provide $type.")
            }
            nodes.add(node)
        }
    }
    for (nodes in nodesByKey.values) {
        for (node in nodes) {
            for (dependency in node.component.dependencies) {
                // Only dependencies with injection 0 become edges; the rest do not take part in
                // cycle detection.
                if (dependency.injection == 0) {
                    val isSet = dependency.kind == 2
                    // A dependency nobody provides adds no edge and is not an error here.
                    val providers = nodesByKey[DependencyKey(dependency.type, isSet)] ?: continue
                    for (provider in providers) {
                        node.dependencies.add(provider)
                        provider.dependents.add(node)
                    }
                }
            }
        }
    }
    val allNodes = HashSet<ComponentNode>()
    for (nodes in nodesByKey.values) {
        allNodes.addAll(nodes)
    }
    val roots = HashSet<ComponentNode>()
    for (node in allNodes) {
        if (node.dependents.isEmpty()) {
            roots.add(node)
        }
    }
    // Kahn-style pass: a node with no remaining dependents is released, then removed from each of
    // its dependencies; any dependency left with no dependents becomes releasable in turn.
    while (!roots.isEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processed++
        for (dependency in node.dependencies) {
            dependency.dependents.remove(node)
            if (dependency.dependents.isEmpty()) {
                roots.add(dependency)
            }
        }
    }
    // Every component yields exactly one node, so a full count means every node was released and
    // no cycle exists; a shortfall means some nodes kept each other alive.
    if (processed == components.size) {
        return
    }
    val cyclic = ArrayList<ComponentInfo>()
    for (node in allNodes) {
        // Only nodes still holding both a dependent and a dependency are reported, which drops
        // leftovers merely hanging off a cycle on one side.
        if (!node.dependents.isEmpty() && !node.dependencies.isEmpty()) {
            cyclic.add(node.component)
        }
    }
    throw CycleException("Dependency cycle detected: " + Arrays.toString(cyclic.toArray()))
}

fun drawLayer(drawScope: DrawScope, layer: GraphicsLayer) {
    layer.draw(drawScope.getDrawContext().getCanvas(), drawScope.getDrawContext().parentLayer as GraphicsLayer?)
}

fun getEmojiConsistencySet(): Set<*> {
    try {
        // Looked up by reflection, so on platforms where the class or method is missing the catch
        // returns an empty set.
        val result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null)
        if (result == null) {
            return Collections.EMPTY_SET
        }
        val set = result as Set<*>
        val iterator = set.iterator()
        do {
            if (!iterator.hasNext()) {
                return set
            }
        } while (iterator.next() is IntArray)
        return Collections.EMPTY_SET
    } catch (e: Throwable) {
        return Collections.EMPTY_SET
    }
}

fun getMainHandler(): Handler? {
    // Double-checked lazy init: the volatile field is read without locking and checked again under
    // the lock, so only one handler is ever created.
    if (mainHandler != null) {
        return mainHandler
    }
    synchronized(handlerLock) {
        if (mainHandler == null) {
            // An async handler posts messages that are not held back by sync barriers on the main
            // looper.
            mainHandler = Handler.createAsync(Looper.getMainLooper())
        }
    }
    return mainHandler
}

fun withIndicator(modifier: Modifier, enabled: Boolean, state: IndicatorState, offset: Float, onTrigger: () -> Unit): Modifier {
    return modifier.then(IndicatorElement(enabled, onTrigger, state, offset))
}

fun decorateEntries(entries: List<ScreenEntry>, keys: List<*>, composer: Composer, changed: Int): ArrayList<ScreenEntry> {
    val composerImpl = composer as Composer
    // The two sets are remembered in a fixed order at the start of composition, so they stay the
    // same instances across recompositions and are shared by every entry.
    var firstValue = composerImpl.rememberedValue()
    val empty = Composer.Empty
    if (firstValue === empty) {
        firstValue = LinkedHashSet<Any?>()
        composerImpl.updateRememberedValue(firstValue)
    }
    val firstSet = firstValue as Set<*>
    var secondValue = composerImpl.rememberedValue()
    if (secondValue === empty) {
        secondValue = LinkedHashSet<Any?>()
        composerImpl.updateRememberedValue(secondValue)
    }
    val secondSet = secondValue as Set<*>
    composerImpl.startReplaceGroup(110758886)
    val result: ArrayList<ScreenEntry>
    // Random-access lists are walked by index to avoid an iterator; other lists fall back to
    // iteration with a size guess of 10.
    if (entries is RandomAccess) {
        result = ArrayList(entries.size)
        val size = entries.size
        var index = 0
        while (index < size) {
            // Only the keys slot (bits 4–6) of changed is forwarded, because decorateEntry takes
            // keys as its second Compose-tracked parameter.
            result.add(decorateEntry(entries[index], keys, firstSet, secondSet, composerImpl, changed and 0x70))
            index++
        }
    } else {
        result = ArrayList(CollectionsHelper.collectionSizeOrDefault(entries, 10))
        for (entry in entries) {
            result.add(decorateEntry(entry, keys, firstSet, secondSet, composerImpl, changed and 0x70))
        }
    }
    composerImpl.endReplaceGroup()
    bindSelectionState(result, keys, firstSet, secondSet, composerImpl, changed and 0x70)
    return result
}

fun rememberContextResources(composer: Composer): ContextResources {
    val composerImpl = composer as Composer
    composerImpl.startReplaceGroup(421476671)
    // The application context is used so the remembered resources do not hold on to an activity.
    val applicationContext = (composerImpl.consume(LocalContext) as Context).applicationContext
    val density = composerImpl.consume(CompositionLocals.LocalDensity) as Density
    composerImpl.startReplaceGroup(1135269584)
    // Both checks run with a non-short-circuit or, so each changed call always records its slot
    // even when the first reports a change.
    val invalid = composerImpl.changed(applicationContext) or composerImpl.changed(density)
    var remembered = composerImpl.rememberedValue()
    if (invalid || remembered === Composer.Empty) {
        remembered = ContextResources(applicationContext, density)
        composerImpl.updateRememberedValue(remembered)
    }
    val resources = remembered as ContextResources
    composerImpl.endReplaceGroup()
    composerImpl.endReplaceGroup()
    return resources
}

fun rememberIndicatorState(composer: Composer): IndicatorState {
    val inputs = arrayOfNulls<Any>(0)
    val saver = IndicatorState.Saver
    val composerImpl = composer as Composer
    var factory = composerImpl.rememberedValue()
    // The factory is remembered only so rememberSaveable gets a stable instance; the state itself
    // is restored through IndicatorState.Saver.
    if (factory === Composer.Empty) {
        factory = StateFactory(27)
        composerImpl.updateRememberedValue(factory)
    }
    return Saveables.rememberSaveable(inputs, saver, factory as Function0<*>, composerImpl, 384) as IndicatorState
}

fun sendFragmentResult(bundle: Bundle, fragment: Fragment, requestKey: String) {
    fragment.parentFragmentManager.setFragmentResult(requestKey, bundle)
}

fun Fragment.setFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) {
    // The fragment is the lifecycle owner, so the listener is tied to its lifecycle.
    parentFragmentManager.setFragmentResultListener(requestKey, this, FragmentResultListener(listener))
}

fun InfiniteColorSurface(
    modifier: Modifier?,
    shape: Shape,
    borderWidth: Float,
    brush: Brush,
    durationMillis: Int,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as Composer
    composerImpl.startRestartGroup(712550172)
    val modifierDefault = defaults and 1
    val dirty: Int
    var currentModifier: Modifier?
    if (modifierDefault != 0) {
        // A defaulted modifier counts as static (6), so it never forces recomposition by itself.
        dirty = changed or 6
        currentModifier = modifier
    } else {
        currentModifier = modifier
        dirty = changed or (if (composerImpl.changed(modifier)) 4 else 2)
    }
    // 0x180 and 0x30000 mark borderWidth and durationMillis as static; content carries no bits, so
    // only modifier, shape and brush can stop a skip.
    val flags = dirty or (if (composerImpl.changed(shape)) 32 else 16) or 0x180 or
        (if (composerImpl.changed(brush)) 2048 else 1024) or 0x30000
    var width = borderWidth
    if ((0x2db6db and flags) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        // Bit 0 of changed means defaults were already resolved by the caller; reuse them unless
        // the composer marks them invalid.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
        } else {
            currentModifier = if (modifierDefault != 0) Modifier else currentModifier
            // The borderWidth argument is always replaced by 2 when defaults are computed here.
            width = 2f
        }
        composerImpl.endDefaults()
        // The rotation runs linearly from 0 to 360 degrees over durationMillis and then restarts.
        val rotation = Animations.animateFloat(
            Animations.rememberInfiniteTransition("Infinite Color Animation", composerImpl, 0),
            0.0f,
            360.0f,
            Animations.infiniteRepeatable(Animations.tween(durationMillis, 0, Easings.linear, 2), RepeatMode.Restart, 4),
            "Infinite Colors",
            composerImpl,
            29112,
            0
        )
        Surfaces.surface(
            currentModifier, shape, 0L, 0L, 0.0f, 0.0f, null,
            composableLambda(composerImpl, -997265439, true, BorderContent(width, rotation, brush, shape, content)),
            composerImpl,
            (flags and 0xe) or 0xc00000 or (flags and 0x70),
            124
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart block keeps the resolved modifier and width so a recomposition sees the same
        // values.
        scope.block = SurfaceRestartScope(currentModifier, shape, width, brush, durationMillis, content, changed, defaults)
    }
}

fun transform(future: ListenableFuture<*>, function: ValueTransform, executor: Executor): s_2 {
    t_2.d
    val output = s_2(future, function)
    future.addListener(
        output,
        if (executor !== v_2.INSTANCE) H_2(executor, output, 0) else executor
    )
    return output
}
