/*
 * Fills a lazy list for a section of groups, choosing one of two layouts by kind. The kind is
 * fixed by whichever constructor built the object. Both constructors take the same data in a
 * different order: the first allows null create and join callbacks and sets kind 0, the second
 * requires them and sets kind 1. When invoked with the list scope, kind 0 emits one item per
 * suggested group, or three placeholders while isEmpty holds. Any other kind emits a create-group
 * header and one card per group, or ten placeholder cards while isEmpty holds. The shared
 * maxHeight and maxWidth states are passed to every item composable.
 */
package app.ui

import common.CapturingLambda
import groupcards.GroupCardPlaceholder
import grouplist.GroupItemContent
import keys.ItemKeyLambda
import keys.KeyFactory
import androidx.compose.runtime.internal.composableLambdaInstance
import lazylist.LazyItemsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Lazy-row content for the groups section. [kind] 0 lists the suggested groups; any other kind lists the groups
 * after a create-group item. While [isEmpty] is set, placeholders are shown instead.
 */
class GroupListBuilder : Function1<Any?, Any?> {
    /**
     * When true, no group data is read and placeholder items are emitted instead.
     */
    val isEmpty: Boolean
    val suggestedGroups: List<*>
    val maxHeight: MutableValue
    /**
     * These callbacks are nullable only through the kind 0 constructor; the kind 1 constructor
     * requires non-null values.
     */
    val onCreateClick: Function0<*>?
    val joiningGroupIds: Set<*>
    val onJoinClick: Function1<*, *>?
    val onGroupClick: Function1<*, *>
    val maxWidth: MutableValue
    /**
     * Holds 0 or 1 depending on the constructor; invoke treats every value other than 0 like 1.
     */
    val kind: Int

    constructor(
        isEmpty: Boolean,
        suggestedGroups: List<*>,
        maxHeight: MutableValue,
        onCreateClick: Function0<*>?,
        joiningGroupIds: Set<*>,
        onJoinClick: Function1<*, *>?,
        onGroupClick: Function1<*, *>,
        maxWidth: MutableValue,
    ) {
        this.isEmpty = isEmpty
        this.suggestedGroups = suggestedGroups
        this.maxHeight = maxHeight
        this.onCreateClick = onCreateClick
        this.joiningGroupIds = joiningGroupIds
        this.onJoinClick = onJoinClick
        this.onGroupClick = onGroupClick
        this.maxWidth = maxWidth
        this.kind = 0
    }

    constructor(
        isEmpty: Boolean,
        suggestedGroups: List<*>,
        joiningGroupIds: Set<*>,
        onJoinClick: Function1<*, *>,
        onGroupClick: Function1<*, *>,
        maxHeight: MutableValue,
        maxWidth: MutableValue,
        onCreateClick: Function0<*>,
    ) {
        this.isEmpty = isEmpty
        this.suggestedGroups = suggestedGroups
        this.maxHeight = maxHeight
        this.onCreateClick = onCreateClick
        this.joiningGroupIds = joiningGroupIds
        this.onJoinClick = onJoinClick
        this.onGroupClick = onGroupClick
        this.maxWidth = maxWidth
        this.kind = 1
    }

    override fun invoke(p0: Any?): Any? {
        // The argument must be the lazy list scope; any other type fails the cast.
        val scope = p0 as LazyItemsScope

        when (kind) {
            0 -> {
                val groups = suggestedGroups
                val heightState = maxHeight
                val onCreate = onCreateClick
                val joiningIds = joiningGroupIds
                val onJoinClick = onJoinClick
                val updateTrigger = onGroupClick
                val widthState = maxWidth
                val empty = isEmpty
                if (empty) {
                    // Three fixed items stand in for data, each built from the shared height
                    // state; the count does not depend on suggestedGroups.
                    val t_ContentBlock = HeightMeasuringContent(heightState, 0)
                    scope.items(3, itemContent = composableLambdaInstance(1998020335, true, t_ContentBlock) as @Composable LazyItemScope.(Int) -> Unit)
                    return Unit
                }
                val keyFactory = KeyFactory(8)
                val size = groups.size
                // Unlike the kind 1 list, this one supplies an item-key lambda built over groups,
                // together with a content-type lambda.
                val itemKey = ItemKeyLambda(3, keyFactory, groups)
                val contentType = ListItemLambda(groups, 1)
                // The groups list is passed twice, along with empty, which is always false at this
                // point.
                val itemContent = SuggestedGroupItem(groups, groups, empty, onCreate, joiningIds, onJoinClick, updateTrigger, heightState, widthState)
                scope.items(size, itemKey, contentType, composableLambdaInstance(2039820996, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
            else -> {
                val scope2 = scope
                val childrenBuilder = suggestedGroups
                val getValue = joiningGroupIds
                val updateTrigger2 = onJoinClick
                val onCreateListSpecToChildren = onGroupClick
                val maxIntrinsicHeight = maxHeight
                val size = maxWidth
                val onSatiationChange = onCreateClick
                val empty = isEmpty
                // loading mirrors isEmpty, so placeholders receive true and real cards receive
                // false.
                val loading = empty
                if (empty) {
                    // Ten placeholders are emitted, each given its index i and the same callbacks
                    // and size states as real cards.
                    for (i in 0 until 10) {
                        val placeholder = GroupCardPlaceholder(i, getValue, loading, updateTrigger2, onCreateListSpecToChildren, maxIntrinsicHeight, size)
                        scope2.item(content = composableLambdaInstance(1112734442, true, placeholder) as @Composable LazyItemScope.() -> Unit)
                    }
                } else {
                    // The header takes the create callback and both size states and always comes
                    // first, so group cards start at list position 1.
                    val header = CapturingLambda(onSatiationChange, maxIntrinsicHeight, size, 26)
                    scope2.item(content = composableLambdaInstance(-940492465, true, header) as @Composable LazyItemScope.() -> Unit)

                    val size2 = childrenBuilder.size
                    val contentType = ListItemLambda(childrenBuilder, 22)
                    val itemContent = GroupItemContent(childrenBuilder, getValue, loading, updateTrigger2, onCreateListSpecToChildren, maxIntrinsicHeight, size)
                    // A null key is passed, so this code supplies no per-group key; the count
                    // comes from the same list the content lambda reads.
                    scope2.items(size2, null, contentType, composableLambdaInstance(2039820996, true, itemContent) as @Composable LazyItemScope.(Int) -> Unit)
                }
                return Unit
            }
        }
    }
}
