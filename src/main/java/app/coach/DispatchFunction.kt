/*
 * A single function object whose behaviour is picked by kind, with target and source cast to
 * whatever that branch expects. Most kinds treat the argument as an index into the source list and
 * hand the element to a lambda held in target. The size kinds unpack an IntSize into Compose
 * state. The remaining kinds handle a photo tap and a chat error lookup. The caller must pair each
 * kind with matching target and source types. A mismatch throws ClassCastException, and an index
 * outside the list throws IndexOutOfBoundsException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.coach

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import android.net.Uri
import android.util.Log
import app.chat.items.ChatItem
import app.chat.items.ChatItemDivider
import app.chat.items.ChatMessageItem
import app.chat.items.ChatUiState
import app.chat.items.ErrorMessage
import androidx.compose.runtime.snapshots.SnapshotStateMap as u_2
import listitems.ItemKeyLambda
import app.feed.BackstackPusher
import ranking.RankKeyLambda
import app.segmented.SwitchLambda
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

/**
 * kind chooses the branch in invoke. target and source are kept untyped and cast inside that
 * branch.
 */
class DispatchFunction(
    val kind: Int,
    val target: Any,
    val source: Any,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0, 1, 9, 10 and 11 and the else branch behave the same way. The index
                // selects an element of source, and both the index and the element go to the
                // IndexedItemLambda.
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
            1 -> {
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
            2 -> {
                val index = (p1 as Number).toInt()
                // Kinds 2 and 3 cast source to ArrayList, so a List of any other implementation
                // fails here.
                val item = (source as ArrayList<*>)[index]
                return (target as RankKeyLambda).invoke(item)
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val item = (source as ArrayList<*>)[index]
                (target as RankKeyLambda).invoke(item)
                // The lambda still runs, but its result is dropped and the fixed string
                // "RankListItem" is returned instead.
                return "RankListItem"
            }
            // IntSize packs width into the upper half and height into the lower half. A size of
            // 300 by 200 therefore sets the float state to 300.0 and the int state to 200.
            4 -> {
                // Packed value: upper 32 bits go to the target state, lower 32 bits to the source state
                val value = (p1 as IntSize).packedValue
                (target as MutableFloatState).floatValue = (value shr 32).toInt().toFloat()
                (source as MutableIntState).intValue = (value and 4294967295L).toInt()
                return Unit
            }
            5 -> {
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as ItemKeyLambda).invoke(item)
            }
            6 -> {
                val value = (p1 as IntSize).packedValue
                val item = target as ChatItem
                // Dividers are skipped. Any other item stores its height (the lower 32 bits) in
                // the map under its id, and a later call for the same id overwrites the earlier
                // value.
                if (item !is ChatItemDivider) {
                    @Suppress("UNCHECKED_CAST")
                    (source as u_2<String, Int>).put(item.id, (value and 4294967295L).toInt())
                }
                return Unit
            }
            7 -> {
                // The tapped image Uri and the id of the message that owns it go to the backstack
                // pusher. The debug log prints a key built from both.
                val uri = p1 as Uri
                val msg = source as ChatMessageItem
                (target as BackstackPusher).invoke(uri, msg.id)
                Log.d("DemoCoach", "Photo tapped key: photo-${uri}-${msg.id}")
                return Unit
            }
            8 -> {
                val value = (p1 as Dp).value
                val items = ((source as MutableState<*>).value as ChatUiState).items
                val last = items.lastOrNull { it is ErrorMessage }
                (last?.id == (target as ErrorMessage).id)
                return Unit
            }
            9 -> {
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
            10 -> {
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
            11 -> {
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
            12 -> {
                val index = (p1 as Number).toInt()
                val item = (source as ArrayList<*>)[index]
                // Kind 12 passes only the element, not the index, to the SwitchLambda.
                return (target as SwitchLambda).invoke(item)
            }
            else -> {
                // Any kind not listed above falls back to indexed dispatch.
                val idx = (p1 as Number).toInt()
                val item = (source as List<*>)[idx]
                return (target as IndexedItemLambda).invoke(idx, item)
            }
        }
    }
}
