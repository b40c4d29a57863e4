package app.collections

/**
 * The values a recompose scope tracks, each with the token it was last read with (ActionLambda prunes the
 * entries whose value is not the current token through its keys, values and metadata): androidx.collection's
 * [androidx.collection.MutableObjectIntMap] (it removes them in place).
 */
typealias ObjectSet<K> = androidx.collection.MutableObjectIntMap<K>
