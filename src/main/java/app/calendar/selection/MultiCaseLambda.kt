/*
 * Routes a single-argument call to one of many typed handlers, chosen by the integer kind fixed at
 * construction. handler and items are stored untyped and cast only when invoked. Most kinds read
 * the argument as a list index, fetch that element from items, and pass it to the handler,
 * together with the index for dispatcher kinds. A few kinds ignore the argument and act on items
 * directly. Kind 18 draws a key from a shared counter. A mismatched kind, handler type or index
 * fails with an exception at call time, not at construction.
 */
package app.calendar.selection

import app.functions.ActionFunction
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import content.ItemContentLambda
import app.ui.callbacks3.ComposeLambdaDispatcher
import food.FatsSecretFood
import app.follow.ui.ProfileMenuItemClick
import group.model.Post
import predicates.IntPredicateHolder
import profilemodel.Profile
import app.swipe.MultiLambdaDispatcher

class MultiCaseLambda(private val kind: Int, private val handler: Any?, private val items: Any?) : Function1<Any?, Any> {
    // Non-null so that the LazyList `key =` sites, which take (Int) -> Any, accept this object; a kind
    // whose handler yields null gives Unit, as the callback kinds do.
    override fun invoke(p1: Any?): Any = invokeOrNull(p1) ?: Unit

    /**
     * Example: kind 2 with p1 = 3L gives index 3, calling handler(3, items[3]). An index outside
     * items throws IndexOutOfBoundsException, and a wrong type throws ClassCastException.
     */
    private fun invokeOrNull(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                return (handler as Y1.J_2).invoke(index, (items as SnapshotStateList<*>)[index])
            }

            1 -> {
                val index = (p1 as Number).toInt()
                return (handler as ComposeLambdaDispatcher).invoke(index, (items as SnapshotStateList<*>)[index])
            }

            // These kinds share one path, accepting any List implementation for items.
            2, 3, 4, 5, 7, 9, 11, 13 -> {
                val index = (p1 as Number).toInt()
                return (handler as ComposeLambdaDispatcher).invoke(index, (items as List<*>)[index])
            }

            // p1 is the Boolean passed on, not an index. items is the whole Profile.
            6 -> {
                (handler as Function2<Boolean, Profile, Unit>).invoke(p1 as Boolean, items as Profile)
                return Unit
            }

            8, 10 -> {
                val index = (p1 as Number).toInt()
                return (handler as ItemContentLambda).invoke((items as List<*>)[index])
            }

            // p1 is ignored. The stored handler value is written into the state held in items.
            12 -> {
                (items as MutableState<FatsSecretFood>).value = handler as FatsSecretFood
                return Unit
            }

            14 -> {
                val index = (p1 as Number).toInt()
                // Unlike the kinds above, this needs an ArrayList specifically, so any other List
                // type fails the cast.
                return (handler as ItemContentLambda).invoke((items as ArrayList<*>)[index])
            }

            15 -> {
                (handler as ProfileMenuItemClick).invoke(items as Post)
                return Unit
            }

            16 -> {
                (handler as (Post) -> Unit).invoke(items as Post)
                return Unit
            }

            17 -> {
                (handler as com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressStateSetterLambda).invoke(
                    items as Post
                )
                return Unit
            }

            18 -> {
                val snapshotIds = p1 as l1.j_2
                val key: Long
                // Take the next id under the shared lock
                synchronized(l1.l_2.c) {
                    key = l1.l_2.e
                    l1.l_2.e = 1 + key
                }
                return l1.b(key, snapshotIds, handler as Function1<Any?, Unit>?, items as Function1<Any?, Unit>?)
            }

            19, 20, 21, 22, 24, 25, 27 -> {
                val index = (p1 as Number).toInt()
                return (handler as MultiLambdaDispatcher).invoke(
                    index,
                    (items as List<*>)[index]
                )
            }

            // Logs before calling the handler. p1 is ignored, and the stored items value is passed
            // as is.
            23 -> {
                Log.d(
                    "PhotoBottomSheet",
                    "OnTap"
                )
                (handler as Function1<WeightImmutable, Unit>).invoke(items as WeightImmutable)
                return Unit
            }

            26 -> {
                val index = (p1 as Number).toInt()
                return (handler as ActionFunction).invoke((items as List<*>)[index])
            }

            28 -> {
                val index = (p1 as Number).toInt()
                return (handler as IntPredicateHolder).invoke((items as List<*>)[index])
            }

            else -> {
                // Any kind not listed above, such as 29 or a negative number, lands here and needs
                // items to be an ArrayList.
                val index = (p1 as Number).toInt()
                return (handler as MultiLambdaDispatcher).invoke(
                    index,
                    (items as ArrayList<*>)[index]
                )
            }
        }
    }
}
