/*
 * Holds a navigation back stack in a snapshot state list. List and state-object calls forward to
 * that list, so Compose observes every change, and BackStackSerializer handles serialization.
 */
package app.navigation

import androidx.compose.runtime.mutableStateListOf
import app.serializers.BackStackSerializer
import androidx.compose.runtime.snapshots.StateObject as RecordOwner
import androidx.compose.runtime.snapshots.SnapshotStateList as StateList
import kotlinx.serialization.Serializable
import java.util.RandomAccess
import androidx.navigation3.runtime.NavKey

@Serializable(with = BackStackSerializer::class)
class BackStack<T : NavKey>(val list: StateList<T>) :
    MutableList<T> by list, RecordOwner by list, RandomAccess {
    constructor(vararg entry: T) : this(mutableStateListOf(*entry))

    fun addItem(item: T) {
        this.add(element = item)
    }
}
