package f0

/**
 * The scope map's backing store (UiHelpersKt's removeFromScopeMap, removeScopeFromAll and addToScopeMap read its
 * metadata, keys and values as Compose's ScopeMap does): androidx.collection's [androidx.collection.MutableScatterMap],
 * keyed and valued by Any as ScopeMap keeps it.
 */
typealias Q_2 = androidx.collection.MutableScatterMap<Any, Any>
