package app.compose.feature

import kotlinx.coroutines.flow.FlowCollector

/**
 * ProfileCollectLambda's collector of the list's (last visible index, item count) pairs: near the end
 * of the list (the last three items, as the app's other paging collectors in EmitDispatcher) the next
 * page is asked for through [onTrigger].
 * Guess: [firstCondition] is the has-more flag and the other three are the loading flags that hold
 * the request back, as EmitDispatcher's paging kinds test a cursor or has-more flag and two loading flags.
 */
class ActionCallback(
    val firstCondition: Boolean,
    val secondCondition: Boolean,
    val thirdCondition: Boolean,
    val fourthCondition: Boolean,
    val onTrigger: () -> Unit
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisibleIndex, itemCount) = value
        if (itemCount > 0 && firstCondition && !secondCondition && !thirdCondition && !fourthCondition &&
            lastVisibleIndex >= itemCount - 3
        ) {
            onTrigger()
        }
    }
}
