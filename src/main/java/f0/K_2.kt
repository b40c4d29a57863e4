package f0

/**
 * The per-scope read record under its compiled name (SwitchLambda kind 6 creates it for the snapshot
 * observer's current scope; LocationState kind 2 keeps the derived state's read levels in it):
 * collection's [androidx.collection.MutableObjectIntMap].
 */
typealias K_2 = androidx.collection.MutableObjectIntMap<Any>
