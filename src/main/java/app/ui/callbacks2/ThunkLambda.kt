/*
 * Wraps many unrelated no-argument actions behind one callback type: it stores an untyped target
 * and an integer kind, and invoke casts the target to the type that kind expects and runs the
 * matching branch. Some branches return Unit and others a computed value, so a caller must know
 * which kind it built to use the result. A target of the wrong type for its kind is only detected
 * at call time, when the cast throws.
 */
package app.ui.callbacks2

import androidx.activity.result.ActivityResultLauncher
import app.chat.items.GeminiAction
import app.chat.items.GeminiBasicText
import app.chat.items.GeminiConfirmChanges
import app.chat.items.GeminiFoods
import app.chat.items.GeminiH3
import app.chat.items.GeminiRecipe
import app.chat.items.GeminiSeparator
import app.chat.items.GeminiSubTitle
import app.chat.items.GeminiTable
import app.chat.items.GeminiTitle
import app.plan.StreakScreens.updateStreakCount
import app.planner.ListHolder
import app.progress.chart.ProgressTrackerViewModel
import kotlin.coroutines.resume
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlinx.coroutines.CancellableContinuation
import androidx.compose.runtime.MutableIntState

class ThunkLambda(
    val target: Any?,
    val kind: Int
) : (() -> Any?) {

    override fun invoke(): Any? {
        // Kinds 0 to 17 each expect a specific target type; every other value, negatives included,
        // falls to else and expects a GeminiSeparator.
        when (kind) {
            0 -> {
                val l = target as ActivityResultLauncher<String>
                l.launch("image/*", null)
                return Unit
            }
            1 -> {
                val c = target as CancellableContinuation<Boolean>
                // Resumes the suspended caller with true; resuming a continuation that was already
                // resumed throws IllegalStateException.
                c.resume(true)
                return Unit
            }
            2 -> {
                val pending = target as X0.y0_2
                val size = pending.a.size
                // Sized by the item count; each item is then handed to Z0.a_2.a with a key that
                // pairs its a and b through X0.Y_2 when b is non-null, or is a alone when b is
                // null.
                val map = f0.Q_2(size)
                val items = pending.a
                val count = items.size
                for (i in 0 until count) {
                    val entry = items[i] as X0.Z_2
                    val value = entry.b
                    val key = entry.a
                    Z0.a_2.a(map, if (value != null) X0.Y_2(key, entry.b) else key, entry)
                }
                return Z0.a_2(map)
            }
            3 -> {
                updateStreakCount(target as MutableIntState, 12)
                return Unit
            }
            4 ->{
                val l = target as ListHolder
                // Returns the item count itself rather than Unit, so the caller reads it from the
                // result.
                return l.items.size

            }
            5 ->{
                val vm = target as ProgressTrackerViewModel?
                if (vm != null) {
                    vm.setStepsGoal(vm.stepsGoalState.value?.copy(showPopUp = true))
                }
                return Unit
            }
            6->{
                val key = target as wl.b
                // The scope name is the fixed prefix plus key.a.c(), and its content is the
                // intersection over key.b's upper bounds.
                val name = "Scope for type parameter " + key.a.c()

                val scopes = key.b.upperBounds

                return TypeIntersectionScope.create(name, scopes)
            }
            7 -> {
                val receiver = target as wl.f_2
                val result = HashSet<Any?>()
                // Each name contributes the results of both receiver.d and receiver.b, looked up
                // without tracking; the HashSet keeps one copy of anything both return.
                val names = receiver.e.y.invoke() as Set<Name>
                for (name in names) {
                    val lookup = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    result.addAll(receiver.d(name, lookup))
                    result.addAll(receiver.b(name, lookup))
                }
                return result
            }
            8 -> {
                // Returns the target unchanged; a null or non-List target throws on the cast.
                return target as List<*>
            }
            9 ->{
                val chipInfo = target as GeminiTable
                // These branches cast the target to the chat item type their kind expects and
                // return Unit; a mismatched type throws at this cast.
                chipInfo.isAnimated
                return Unit

            }
            10 ->{
                val chipInfo = target as GeminiFoods
                chipInfo.isAnimated
                return Unit

            }
            11 ->{
                val chipInfo = target as GeminiRecipe
                chipInfo.isAnimated
                return Unit

            }
            12 ->{
                val chipInfo = target as GeminiAction
                chipInfo.isAnimated
                return Unit

            }
            13 ->{
                val chipInfo = target as GeminiConfirmChanges
                chipInfo.isAnimated
                return Unit

            }
            14 ->{
                val chipInfo = target as GeminiBasicText
                chipInfo.isAnimated
                return Unit

            }
            15 ->{
                val chipInfo = target as GeminiTitle
                chipInfo.isAnimated
                return Unit

            }
            16 ->{
                val chipInfo = target as GeminiSubTitle
                chipInfo.isAnimated
                return Unit

            }
            17 ->{
                val chipInfo = target as GeminiH3
                chipInfo.isAnimated
                return Unit

            }
            else ->{
                val chipInfo = target as GeminiSeparator
                chipInfo.isAnimated
                return Unit

            }
        }
    }
}
