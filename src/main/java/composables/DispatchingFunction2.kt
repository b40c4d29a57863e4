/*
 * Puts several callbacks behind a single Function2. The mode, fixed at construction, picks what
 * happens. Modes 0 and 1 forward both arguments to the callback as Ints or nullable Strings. Modes
 * 2, 3 and any other value treat p1 as a Composer and show a panel or premiumBanner around the
 * callback. Mode 4 calls the callback with a FloatStateHolder and checks the list it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import app.calorie.macros.premiumBanner
import app.plan.ui.*
import androidx.compose.runtime.saveable.SaverScope as FloatStateHolder
import androidx.compose.runtime.updateChangedFlags

class DispatchingFunction2(
    val mode: Int,
    val callback: Function2<Any?, Any?, Any?>
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped, so DispatchingFunction2(9, 4, f) behaves like
     * DispatchingFunction2(4, f).
     */
    constructor(ignored: Int, mode: Int, function: Function2<Any?, Any?, Any?>) : this(mode, function)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                callback.invoke(p1 as Int, p2 as Int)
                return Unit
            }
            1 -> {
                callback.invoke(p1 as String?, p2 as String?)
                return Unit
            }
            2 -> {
                // The changed mask is fixed at 7 rather than read from p2, so both panel modes
                // ignore p2.
                val flags: Int = updateChangedFlags(7)
                (@Composable { showAlternateGradientPanel(callback as @Composable () -> Unit) } as (Composer, Int) -> Unit)(p1 as Composer, flags)
                return Unit
            }
            3 -> {
                val flags: Int = updateChangedFlags(7)
                (@Composable { showGradientPanel(callback as @Composable () -> Unit) } as (Composer, Int) -> Unit)(p1 as Composer, flags)
                return Unit
            }
            4 -> {
                val saverScope: FloatStateHolder = p1 as FloatStateHolder
                val list: List<*> = callback.invoke(saverScope, p2) as List<*>
                val collection: Collection<*> = list
                val size: Int = collection.size
                for (i in 0 until size) {
                    val item: Any? = list[i]
                    // Null entries are accepted. The first entry that canBeSaved rejects aborts
                    // the whole call: for [a, null, b] with b rejected, the message names index 2.
                    if (item != null && !saverScope.canBeSaved(item)) {
                        throw IllegalArgumentException(
                            "item at index " + i + " can't be saved: " + item
                        )
                    }
                }
                // An empty list gives null. A non-empty list is copied into a new ArrayList, so
                // later changes to the callback's list do not reach the result.
                return if (collection.isNotEmpty()) ArrayList(collection) else null
            }
            else -> {
                val flags: Int = updateChangedFlags(1)
                (@Composable { premiumBanner(callback as (String, String) -> Unit) } as (Composer, Int) -> Unit)(p1 as Composer, flags)
                return Unit
            }
        }
    }
}
