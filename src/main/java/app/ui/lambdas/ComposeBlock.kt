/*
 * Packs many unrelated callbacks into one function object with three untyped parameters, choosing
 * the body by an integer kind and reading the one value each body needs from a captured field.
 * Kinds 0, 4, 6, 7, 10 and 11 take a Composer as the second parameter. Kind 1 receives a measure
 * scope, measurable and constraints, and kinds 2 and 3 receive start, end and a flag, returning
 * whether a selection was handled. Kind 0 builds a kind-1 measure block over a shared size cache,
 * and kind 11 wraps movable content in a kind-6 block. The file-level suppression lets the code
 * reach Compose internals such as the composable-lambda factories.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composer
import app.compose3.Composers
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.layout.LayoutModifiers
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.meal.MealFilterType
import app.nav.ScreenRouter
import app.navigation.DiffItem
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import app.saveable.ContentHost
import app.scene.LocalMovableKeys
import app.state.ListState
import app.support.Releasable
import app.sync3.MenuActionHandler
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.foundation.text.selection.SelectionMode
import app.text.style.DefaultParamsResolver
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily.Resolver as ParamsResolver
import app.ui.callbacks2.HeightUpdateAction
import androidx.compose.ui.geometry.Offset
import app.ui.modifier.ComposedModifier
import androidx.compose.ui.input.pointer.PointerInputChange as PointerChange
import ui2.MultiActionLambda
import app.ui.state.TextFieldState
import app.ui.state.TextSnapshot
import app.ui.lambdas.textrangeletters.shr
import app.ui.lambdas.textrangeletters.and
import app.ui.lambdas.textrangeletters.toOriginal
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize as IntSizeValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density as ScreenDensity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.PlanFragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.resolveDefaults

/**
 * The meaning of p1 to p3 and the type of captured depend entirely on kind, so a mismatched pair
 * fails with a ClassCastException at the first cast.
 */
class ComposeBlock(
    val captured: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this marker for a slot that has never been written, so each "===
        // empty" test below means first composition of that slot.
        val empty = Composers.EMPTY
        // Kinds outside 0 to 11, including negative ones, fall through to the release branch at
        // the end.
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                // The rememberedValue/updateRememberedValue pairs inside this group read slots in
                // call order, so adding, removing or reordering them shifts every later slot.
                composer.startReplaceGroup(1582736677)
                val density = composer.consume(LocalDensity) as ScreenDensity
                val fontResolver = composer.consume(LocalFontFamilyResolver) as ParamsResolver
                val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
                val style = captured as TextStyle
                // Both checks run (non-short-circuit or) so the composer records both values every
                // time, keeping the slot sequence stable.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection.ordinal)
                var rememberedStyle = composer.rememberedValue()
                if (styleChanged || rememberedStyle === empty) {
                    rememberedStyle = resolveDefaults(style, layoutDirection)
                    composer.updateRememberedValue(rememberedStyle)
                }
                val resolvedStyle = rememberedStyle as TextStyle
                val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
                var rememberedTypeface = composer.rememberedValue()
                if (fontChanged || rememberedTypeface === empty) {
                    val spanStyle = resolvedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val fontWeight = spanStyle.fontWeight
                    val fontStyle = spanStyle.fontStyle
                    val fontSynthesis = spanStyle.fontSynthesis
                    // Null weight, style or synthesis fields are replaced with fixed defaults
                    // before resolving, and the resolver hands back a State rather than a plain
                    // typeface.
                    rememberedTypeface = (fontResolver as DefaultParamsResolver).resolve(
                        fontFamily,
                        fontWeight ?: FontWeight.normal,
                        if (fontStyle != null) fontStyle.value else 0,
                        if (fontSynthesis != null) fontSynthesis.value else 65535,
                    )
                    composer.updateRememberedValue(rememberedTypeface)
                }
                // Reading value from this State during composition ties this block to later
                // typeface changes.
                val typefaceState = rememberedTypeface as State<*>
                var rememberedCache = composer.rememberedValue()
                if (rememberedCache === empty) {
                    val typeface = typefaceState.value
                    // The cache is created only once per slot and afterwards mutated in place,
                    // never replaced.
                    val newCache = MinSizeCache()
                    rememberedCache = newCache
                    newCache.layoutDirection = layoutDirection
                    newCache.density = density
                    newCache.fontResolver = fontResolver
                    newCache.style = style
                    newCache.typeface = typeface
                    newCache.minSize = TextLayoutHelper.measureDefault(style, density, fontResolver)
                    composer.updateRememberedValue(rememberedCache)
                }
                val cache = rememberedCache as MinSizeCache
                val typeface = typefaceState.value
                // Re-measures only when one of the five inputs differs from what the cache last
                // saw, so unchanged recompositions skip the text measurement.
                if (layoutDirection != cache.layoutDirection || density != cache.density ||
                    fontResolver != cache.fontResolver || resolvedStyle != cache.style || typeface != cache.typeface
                ) {
                    cache.layoutDirection = layoutDirection
                    cache.density = density
                    cache.fontResolver = fontResolver
                    cache.style = resolvedStyle
                    cache.typeface = typeface
                    cache.minSize = TextLayoutHelper.measureDefault(resolvedStyle, density, fontResolver)
                }
                val modifierRoot = Modifier
                // Because the cache instance is remembered and mutated in place, this check
                // normally stays false and the kind-1 block is built once, yet it still sees fresh
                // minSize values since it reads the cache at every measure pass.
                val cacheChanged = composer.changedInstance(cache)
                var measureBlock = composer.rememberedValue()
                if (cacheChanged || measureBlock === empty) {
                    measureBlock = ComposeBlock(cache, 1)
                    composer.updateRememberedValue(measureBlock)
                }
                val result = LayoutModifiers.layout(modifierRoot, measureBlock as (Any?, Any?, Any?) -> Any?)
                composer.endReplaceGroup()
                result
            }
            1 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // minSize packs width and height into one Long, measured for the default text of
                // the style.
                val minSize = (captured as MinSizeCache).minSize
                // Example: minSize of width 100 and height 40 with max width 80 gives width 80 and
                // height 40, each clamped into its own min..max range before being passed to
                // Constraints.copy with the original constraints.
                val value = constraints.value
                // Width sits in the upper 32 bits, height in the lower ones
                val placeable = measurable.measure(
                    Constraints.copy(
                        value,
                        (minSize shr 32).toInt().coerceIn(Constraints.minWidth(value), Constraints.maxWidth(value)),
                        0,
                        (minSize and 0xFFFFFFFFL).toInt().coerceIn(Constraints.minHeight(value), Constraints.maxHeight(value)),
                        0,
                        10,
                    )
                )
                // The layout takes the measured size as is and places the child at the origin
                // through a kind-0 LayoutBlock.
                scope.layout(placeable.width, placeable.height, emptyMap(), LayoutBlock(placeable, 0))
            }
            2 -> {
                // Applies a selection request to a TextFieldState and returns true only if it was
                // accepted.
                var start = p1 as Int
                var end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                val fieldState = captured as TextFieldState
                // Offsets given in transformed (visual) text are mapped back to the original text
                // before any comparison.
                if (!relativeToOriginal) {
                    start = fieldState.offsetMapping.toOriginal(start)
                }
                if (!relativeToOriginal) {
                    end = fieldState.offsetMapping.toOriginal(end)
                }
                var handled = true
                if (fieldState.enabled) {
                    val selection = fieldState.value.selection
                    // The current selection packs start in the upper 32 bits and end in the lower
                    // ones, and a request equal to it is reported as unhandled.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xFFFFFFFFL).toInt()) {
                        // Example: with text length 5, start 2 and end 7 fails this bound, so the
                        // toolbar and handles are hidden and false is returned.
                        if (Math.min(start, end) >= 0 &&
                            Math.max(start, end) <= fieldState.value.annotatedString.text.length
                        ) {
                            // Only a non-empty range given in visual coordinates enters selection
                            // mode, while a collapsed range or one in original coordinates hides
                            // the toolbar and handles.
                            if (!relativeToOriginal && start != end) {
                                fieldState.manager.enterSelectionMode(true)
                            } else {
                                val manager = fieldState.manager
                                manager.setShowToolbar(false)
                                manager.setHandleState(HandleState.None)
                            }
                            val onValueChange = fieldState.state.onValueChange
                            val annotatedString = fieldState.value.annotatedString
                            val range = TextRange(start, end)
                            // The new value keeps the current text and only replaces the
                            // selection, with no composition range.
                            onValueChange.invoke(TextFieldValue(annotatedString, range, null))
                        } else {
                            val manager = fieldState.manager
                            manager.setShowToolbar(false)
                            manager.setHandleState(HandleState.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                handled
            }
            3 -> {
                // Applies a selection to a TextSnapshot, checking bounds against the original or
                // visual snapshot depending on the flag.
                val start = p1 as Int
                val end = p2 as Int
                val relativeToOriginal = p3 as Boolean
                val state = captured as TextSnapshot
                val snapshot = if (relativeToOriginal) {
                    state.textState.source.snapshot()
                } else {
                    state.textState.visualSnapshot()
                }
                val selection = snapshot.selection
                var handled = true
                // Disabled state or out-of-range offsets return false, but a request equal to the
                // current selection still returns true without changing anything, unlike kind 2.
                if (state.enabled && Math.min(start, end) >= 0 && Math.max(start, end) <= snapshot.text.length) {
                    if (start != (selection shr 32).toInt() || end != (selection and 0xFFFFFFFFL).toInt()) {
                        val range = TextRange(start, end)
                        if (!relativeToOriginal && start != end) {
                            state.selectionState.updateToolbar(SelectionMode.Selection)
                        } else {
                            state.selectionState.updateToolbar(SelectionMode.None)
                        }
                        // The range is written to the same coordinate space it was bounds-checked
                        // against.
                        if (relativeToOriginal) {
                            state.textState.selectInSource(range)
                        } else {
                            state.textState.selectInVisual(range)
                        }
                    }
                } else {
                    handled = false
                }
                handled
            }
            4 -> {
                // Builds a modifier from the captured ScreenRouter, tracking a size in remembered
                // state.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceGroup(1980580247)
                val density = composer.consume(LocalDensity) as ScreenDensity
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === empty) {
                    // The size state starts at a zero size and is created once, so both actions
                    // below share the same instance across recompositions.
                    rememberedSize = mutableStateOf(IntSizeValue(0L))
                    composer.updateRememberedValue(rememberedSize)
                }
                val sizeState = rememberedSize as MutableState<*>
                val manager = captured as ScreenRouter
                val managerChanged = composer.changedInstance(manager)
                var rememberedAction = composer.rememberedValue()
                // The action is rebuilt only when a different router instance arrives.
                if (managerChanged || rememberedAction === empty) {
                    rememberedAction = MultiActionLambda(5, manager, sizeState)
                    composer.updateRememberedValue(rememberedAction)
                }
                val function = rememberedAction as Function0<*>
                val densityChanged = composer.changed(density)
                var rememberedHeight = composer.rememberedValue()
                // The height action is rebuilt when density changes, since it captures the density
                // value.
                if (densityChanged || rememberedHeight === empty) {
                    rememberedHeight = HeightUpdateAction(density, sizeState, 2)
                    composer.updateRememberedValue(rememberedHeight)
                }
                val function1 = rememberedHeight as Function1<*, *>
                val result = ComposedModifier.composed(modifier, DialogContent(function, function1))
                composer.endReplaceGroup()
                result
            }
            5 -> {
                // Forwards the meal, optional filter type and flag straight to the fragment's
                // sheet method.
                val meal = p1 as Meal
                val filterType = p2 as MealFilterType?
                val flag = p3 as Boolean
                val fragment = captured as PlanFragment
                fragment.showLogItemSheet(meal, filterType, flag)
            }
            6 -> {
                // p3 carries change flags for p1, where bits masked by 6 equal to 0 mean unknown,
                // 2 unchanged and 4 changed.
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    // Bit 8 selects an identity comparison (changedInstance) instead of an
                    // equality one.
                    val argChanged = if ((changed and 8) == 0) composer.changed(p1) else composer.changedInstance(p1)
                    changed = changed or (if (!argChanged) 2 else 4)
                }
                // The body is skipped only when the masked bits equal 18; for example flags 0 with
                // an unchanged argument become 2, and 2 and 0x13 is 2, so the body still runs.
                val shouldRun = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    val content = captured as MovableContent<Any?>
                    // p1 is passed as the movable content's parameter, so the same content
                    // instance can move between call sites without losing its state.
                    composer.insertMovableContent(content, p1)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val entry = p1 as DiffItem<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                ViewModelStoreNavEntryDecorator.b(captured as ViewModelStore, entry, composer, changed)
            }
            8 -> {
                // Hands a failure to the captured handler and returns Unit regardless of what it
                // does.
                val error = p1 as Throwable
                (captured as MenuActionHandler).invoke(error)
                Unit
            }
            9 -> {
                // p1 is unused; only the pointer change's position is forwarded, rewrapped as an
                // Offset.
                val change = p2 as PointerChange
                val position = change.position.packedValue
                (captured as (Any?) -> Any?).invoke(Offset(position))
                Unit
            }
            10 -> {
                val entry = p1 as DiffItem<*>
                val composer = p2 as Composer
                var changed = p3 as Int
                // Unlike kind 6, this kind only ever uses an equality check on the entry.
                if ((changed and 6) == 0) {
                    changed = changed or (if (!composer.changed(entry)) 2 else 4)
                }
                val shouldRun = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    // Each entry's content is provided under its own content key, so the host
                    // keeps separate state per entry.
                    val key = entry.contentKey
                    val content = composableLambda(composer, 121262920, true, androidx.lifecycle.viewmodel.navigation3.a_2(entry, 2, 0.toByte()))
                    (captured as ContentHost).provide(key, content, composer, 48)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Renders an entry through movable content that is reused per content key, unless that
            // key is in the ambient movable-keys set.
            11 -> {
                val entry = p1 as DiffItem<*>
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(entry)) 4 else 2)
                }
                val shouldRun = (changed and 0x13) != 18
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    val key = entry.contentKey
                    // Keys already present in the set get an empty group and no content here.
                    if (!(composer.consume(LocalMovableKeys.local) as Set<*>).contains(key)) {
                        composer.startReplaceGroup(1574916499)
                        // The movable group is keyed by the content key, so the content's slots
                        // follow the key when entries reorder.
                        composer.startMovableGroup(1159182959, key)
                        var rememberedContent = composer.rememberedValue()
                        if (rememberedContent === empty) {
                            // The ListState map holds one wrapper per key, so content created for
                            // a key is reused even after its slot is discarded and recreated.
                            val contentMap = captured as ListState
                            var stored = contentMap.get(key)
                            if (stored == null) {
                                val movable = MovableContent<Any?>()
                                // The MovableContent is wrapped in a kind-6 block and then a
                                // composable-lambda instance, so it can be invoked with an entry
                                // lambda, composer and flags.
                                val wrapper = ComposeBlock(movable, 6)
                                stored = composableLambdaInstance(1032736913, true, wrapper)
                                contentMap.put(key, stored)
                            }
                            rememberedContent = stored as (Any?, Any?, Any?) -> Any?
                            composer.updateRememberedValue(rememberedContent)
                        }
                        (rememberedContent as (Any?, Any?, Any?) -> Any?).invoke(
                            composableLambda(composer, -804085656, true, androidx.lifecycle.viewmodel.navigation3.a_2(entry, 4, 0.toByte())),
                            composer,
                            54,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1572214353)
                    }
                    // Each branch opens a replace group, so this closing call is balanced
                    // whichever path ran.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                (captured as Releasable).release()
                // Any unlisted kind treats captured as a resource to release and returns Unit.
                Unit
            }
        }
    }
}
