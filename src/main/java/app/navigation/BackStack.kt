package app.navigation

import app.compose3.ComposeUtils
import app.serializers.BackStackSerializer
import app.state.RecordOwner
import app.state.StateList
import kotlinx.serialization.Serializable
import java.util.RandomAccess
import androidx.navigation3.runtime.NavKey

/**
 * Serialized through BackStackSerializer instead of the generated serializer.
 */
@Serializable(with = BackStackSerializer::class)
class BackStack<T : NavKey>(val list: StateList<T>) :
    MutableList<T> by list, RecordOwner by list, RandomAccess {
    /**
     * The given entries become the initial contents, in order.
     */
    constructor(vararg entry: T) : this(ComposeUtils.stateListOf(*entry))

    fun addItem(item: T) {
        // Appends to the end.
        this.add(element = item)
    }
}
