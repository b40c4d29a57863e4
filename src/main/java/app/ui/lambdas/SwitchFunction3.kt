/*
 * Holds eight unrelated three-argument bodies, chosen by switchIndex; each reads captured values
 * from first and second and call arguments from p1 to p3. The composable branches (0, 2, 4 and 6)
 * take the Composer as p2. Branches 0 and 2 wrap their work in a replace group, cache objects in
 * remembered slots and return a Modifier, while 4 and 6 read p3 as changed flags to decide whether
 * to skip. The remaining bodies update a zoom-and-pan state, apply a typeface span, convert a
 * 12-hour time pick, or release a mutex, and they return Unit. The casts fix the expected types,
 * so a mismatched value throws ClassCastException.
 */
package app.ui.lambdas

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.Composer.Companion as ComposerCompanion
import androidx.compose.runtime.Composer
import app.ui.lambdas.ComposeEffects as EffectsKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import buttons.ButtonState
import chips.ChipConfig
import chips.ChipListBuilder
import coroutines.CoroutineScopeRef
import font.FontFamilyResolver
import androidx.compose.ui.text.font.FontWeight
import font.ImmutableTypefaceResult
import androidx.compose.ui.geometry.Offset
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.Modifier
import navigation.EntryDecorator
import app.ui.lambdas.navletters.`getDecorate$navigation3_runtime`
import navigation.NavigationEntry
import paragraph.ParagraphHolder
import androidx.compose.ui.text.ParagraphIntrinsics
import paragraph.TypefaceTracker
import pointer.PointerInputModifiers
import selection.AnimateSelectionLambda
import selection.SelectionAnimation
import selection.ValueLambda
import spans.CustomTypefaceSpan
import strings.Prefixes
import strings.Trimming
import sync.LockOwner
import kotlinx.coroutines.sync.Mutex
import androidx.compose.ui.text.SpanStyle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

// Three-argument lambda class shared by several call sites; switchIndex picks the body to run.
class SwitchFunction3(
    switchIndex: Int,
    first: Any?,
    second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Indices without a case, including negative ones, run the else branch that releases a mutex.
     */
    val switchIndex: Int = switchIndex
    val first: Any? = first
    val second: Any? = second

    /**
     * This is a shortcut for index 2, whose body passes second to derivedStateOf and invokes first
     * with a value provider.
     */
    constructor(second: Function0<*>, first: Function1<*, *>) : this(2, first, second)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.switchIndex) {
            0 -> {
                val composer = p2 as Composer
                // The remembered slots below are read in a fixed order: scope, press state,
                // dispose effect, then pointer handler. Reordering them, or making one
                // conditional, would hand a rememberedValue call another slot's object.
                composer.startReplaceGroup(-102778667)
                var scopeValue = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (scopeValue === empty) {
                    // The scope is created only when its slot is empty, so the same scope instance
                    // is reused on later recompositions.
                    scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val scope = scopeValue as CoroutineScopeRef
                var pressValue = composer.rememberedValue()
                if (pressValue === empty) {
                    pressValue = mutableStateOf(null)
                    composer.updateRememberedValue(pressValue)
                }
                val pressState = pressValue as MutableState<Any?>
                // rememberUpdatedState keeps the newest first callback in a State object that the
                // pointer handler reads through onTapState.
                val onTapState = (@Composable { rememberUpdatedState(first as Function1<*, *>) } as (Composer, Int) -> State<Any?>)(composer, 0)
                val button = second as ButtonState
                val buttonChanged = composer.changed(button)
                var disposeValue = composer.rememberedValue()
                // The lambda is rebuilt when the button changes. DisposableEffect is keyed on the
                // same button, so it then disposes the old effect and starts the new one.
                if (buttonChanged || disposeValue === empty) {
                    disposeValue = EffectLambda(3, pressState, button)
                    composer.updateRememberedValue(disposeValue)
                }
                EffectsKt.DisposableEffect(button, disposeValue as Function1<Any?, Any?>, composer)
                val modifier = Modifier
                // Using or instead of || evaluates all three checks every time. Each changed call
                // records its compared value in a slot, so skipping one would shift later slots.
                val changed = composer.changedInstance(scope) or composer.changed(button) or composer.changed(onTapState)
                var handlerValue = composer.rememberedValue()
                if (changed || handlerValue === empty) {
                    handlerValue = PointerInputLambda(scope, pressState, button, onTapState)
                    composer.updateRememberedValue(handlerValue)
                }
                // pointerInput is keyed on button, so gesture handling restarts whenever the
                // button changes.
                val result: Modifier =
                    PointerInputModifiers.pointerInput(modifier, button, handlerValue as PointerInputEventHandler)
                composer.endReplaceGroup()
                result
            }

            1 -> {
                val pan = p1 as Offset
                val zoom = p2 as Float
                val size = p3 as IntSize
                val scaleState = first as MutableFloatState
                val offsetState = second as MutableState<Any?>
                // For example, a scale of 1.5 and a zoom of 2.0 give 3.0, which is clamped to 2.0.
                // A zoom of 0.5 from 1.5 gives 0.75, which is clamped to 1.0, where extra is 0 and
                // no pan is allowed.
                val scale = (scaleState.floatValue * zoom).coerceIn(1.0f, 2.0f)
                scaleState.floatValue = scale
                val packedSize = size.packedValue
                val extra = scale - 1
                // Largest pan allowed on each axis for the current scale.
                val maxX = (packedSize shr 32).toInt() * extra / 2.0f
                val maxY = (packedSize and 0xffffffffL).toInt() * extra / 2.0f
                // With width 400, height 300 and scale 2.0, maxX is 200 and maxY is 150. A stored
                // x of 180 plus a pan of 50 is therefore clamped to 200.
                val currentX = java.lang.Float.intBitsToFloat(((offsetState.value as Offset).packedValue shr 32).toInt())
                val x = (java.lang.Float.intBitsToFloat((pan.packedValue shr 32).toInt()) + currentX)
                    .coerceIn(-maxX, maxX)
                val currentY =
                    java.lang.Float.intBitsToFloat(((offsetState.value as Offset).packedValue and 0xffffffffL).toInt())
                val y = (java.lang.Float.intBitsToFloat((pan.packedValue and 0xffffffffL).toInt()) + currentY)
                    .coerceIn(-maxY, maxY)
                val xBits = java.lang.Float.floatToRawIntBits(x).toLong()
                // This repacks x into the upper 32 bits and y into the lower 32 bits, matching the
                // reads above. Masking y stops its sign-extended bits from overwriting x.
                val packed = (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (xBits shl 32)
                offsetState.value = Offset(packed)
                Unit
            }

            2 -> {
                val composer = p2 as Composer
                composer.startReplaceGroup(759876635)
                var derivedValue = composer.rememberedValue()
                val empty = ComposerCompanion.Empty
                if (derivedValue === empty) {
                    // The derived state is remembered once, so the second lambda seen on the first
                    // composition is kept for the life of this slot.
                    derivedValue = derivedStateOf(second as Function0<*>)
                    composer.updateRememberedValue(derivedValue)
                }
                val targetState = derivedValue as State<*>
                var animatableValue = composer.rememberedValue()
                if (animatableValue === empty) {
                    val packed = (targetState.value as Offset).packedValue
                    // The Animatable starts at the current target offset, so its first value
                    // matches the target.
                    val initial = Offset(packed)
                    val converter = SelectionAnimation.vectorConverter
                    val threshold = SelectionAnimation.visibilityThreshold
                    val thresholdOffset = Offset(threshold)
                    animatableValue = Animatable(initial, converter, thresholdOffset)
                    composer.updateRememberedValue(animatableValue)
                }
                val animatable = animatableValue as Animatable<*, *>
                val key = Unit
                val instanceChanged = composer.changedInstance(animatable)
                var launchBlock = composer.rememberedValue()
                // LaunchedEffect is keyed on Unit, so rebuilding this block when the animatable
                // changes does not restart an effect that is already running.
                if (instanceChanged || launchBlock === empty) {
                    launchBlock = AnimateSelectionLambda(targetState, animatable, null)
                    composer.updateRememberedValue(launchBlock)
                }
                EffectsKt.LaunchedEffect(composer, key, launchBlock as Function2<Any?, Any?, Any?>)
                val animationState = animatable.state
                val stateChanged = composer.changed(animationState)
                var valueProvider = composer.rememberedValue()
                if (stateChanged || valueProvider === empty) {
                    valueProvider = ValueLambda(0, animationState)
                    composer.updateRememberedValue(valueProvider)
                }
                val function = valueProvider as Function0<*>
                // first must return a Modifier, and a non-Modifier result throws here. It receives
                // a function built from the animation state rather than a fixed offset.
                val result = (first as Function1<Any?, Any?>).invoke(function) as Modifier
                composer.endReplaceGroup()
                result
            }

            3 -> {
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = style.fontFamily
                val weight = style.fontWeight
                // Missing style parts fall back to defaults (weight NORMAL, style value 0 and a
                // fixed synthesis value), so the resolver always gets non-null arguments.
                val fontWeight = weight ?: FontWeight.NORMAL
                val fontStyle = style.fontStyle
                val styleValue = fontStyle?.value ?: 0
                val synthesis = style.fontSynthesis
                val synthesisValue = synthesis?.value ?: 65535
                val intrinsics = (second as ParagraphHolder).intrinsics as ParagraphIntrinsics
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolver)
                    .resolve(fontFamily, fontWeight, styleValue, synthesisValue)
                val typeface: Typeface
                if (result !is ImmutableTypefaceResult) {
                    // Track the resolved typeface so later changes can be noticed.
                    val previous = intrinsics.typefaceTracker
                    val tracker = TypefaceTracker(result, previous)
                    intrinsics.typefaceTracker = tracker
                    // The typeface comes from the tracker rather than from result, and the
                    // previous tracker is passed in. Trackers therefore form a chain on intrinsics
                    // across calls.
                    typeface = tracker.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // The span covers start to end of first. Each call adds a new span object, even
                // over a range that already has one.
                val span = CustomTypefaceSpan(typeface, 1)
                (first as Spannable).setSpan(span, start, end, 33)
                Unit
            }

            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // notSkipping is true unless the masked bits of changed equal 16. shouldExecute
                // uses it with the lowest bit to decide between running the body and skipping to
                // the group end.
                val notSkipping = (changed and 0x11) != 16
                val flag = changed and 1
                if (composer.shouldExecute(notSkipping, flag)) {
                    var builderValue = composer.rememberedValue()
                    if (builderValue === ComposerCompanion.Empty) {
                        builderValue = ChipListBuilder()
                        composer.updateRememberedValue(builderValue)
                    }
                    val builder = builderValue as ChipListBuilder
                    // The builder survives recompositions, so it is emptied before first refills
                    // it. Without this, items would pile up on every recomposition.
                    builder.items.clear()
                    (first as Function1<Any?, Any?>).invoke(builder)
                    builder.Content(second as ChipConfig, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            5 -> {
                var hour = p1 as Int
                val minute = p2 as Int
                val period = p3 as String
                val onValueChange = first as Function1<Any?, Any?>
                val showDialog = second as MutableState<Any?>
                // Calendar.getInstance starts from the current date and time, so every field not
                // set below keeps its current value.
                val calendar = Calendar.getInstance()
                // The period is trimmed and lowercased, so " PM" and "pm" both match. Only the
                // leading letter p is checked.
                val normalized = Trimming.trim(period).toString().lowercase(Locale.ROOT)
                val isPm = Prefixes.startsWith(normalized, "p", false)
                // Convert the 12-hour picker value to a 24-hour hour of day.
                if (isPm && hour < 12) {
                    // For example, 3 with pm gives 15, 12 with pm stays 12, 12 with am gives 0,
                    // and 7 with am stays 7.
                    hour += 12
                } else if (!isPm && hour == 12) {
                    hour = 0
                }
                calendar.set(11, hour)
                calendar.set(12, minute)
                calendar.set(13, 0)
                calendar.set(14, 0)
                val time = calendar.time
                // The callback receives a Date built from the calendar before the dialog state is
                // set to false.
                onValueChange.invoke(time)
                showDialog.value = false
                Unit
            }

            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                val notSkipping = (changed and 0x11) != 16
                val flag = changed and 1
                if (composer.shouldExecute(notSkipping, flag)) {
                    val decorate: Function3<NavigationEntry, Composer, Int, Unit> =
                        (first as EntryDecorator).`getDecorate$navigation3_runtime`()
                    val changedFlags = 0
                    decorate.invoke(second as NavigationEntry, composer, changedFlags)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // The mutex owner is cleared through the updater before unlock(null) is called.
                // second is only type-checked here.
                val updater = Mutex.ownerUpdater
                second as LockOwner
                val mutex = first as Mutex
                updater.set(mutex, null)
                mutex.unlock(null)
                Unit
            }
        }
    }
}
