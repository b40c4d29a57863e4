package app.lambdas

import rank.RankListItem

/**
 * The selectors of the ranking rows (rank.RankListItem) that SwitchLambdaDispatcher's list (kind 2)
 * keys and types its rows by: [kind] 3 gives the row's key, its member id; any other kind gives the
 * rows' one content type, "RankListItem" (as app.coach.DispatchFunction's ranking content type).
 * Guess: the key is the member id, the field that tells the ranking rows apart.
 */
class ItemSelectorLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        3 -> (item as RankListItem).id
        else -> "RankListItem"
    }
}
