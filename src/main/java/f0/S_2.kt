package f0

/** The set of scopes that one scope-map key holds once a second scope is added: androidx.collection's [androidx.collection.MutableScatterSet]. */
typealias S_2 = androidx.collection.MutableScatterSet<Any>
