package groups

import profilemodel.Profile

/**
 * The key function of the group members screen's lazy lists (kind 0 the admins, kind 1 the other
 * members) as DispatchFunction kinds 0 and 1 call it (an app.coach.IndexedItemLambda); a guess from
 * the Profile rows: each row is keyed by its profile's id.
 */
class MemberKeyProvider(val kind: Int) : (Int, Any?) -> Any {
    override fun invoke(index: Int, item: Any?): Any = (item as Profile).id
}
