package f0

/**
 * `f0.Q_2`: androidx.collection's [androidx.collection.MutableScatterMap] (Compose's scope maps and
 * AsyncTypefaceCache's permanent cache; built empty or with an initial capacity).
 */
typealias Q_2 = androidx.collection.MutableScatterMap<Any?, Any?>
