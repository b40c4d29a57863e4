package mm

/** kotlinx.coroutines' StateFlow under its obfuscated name (renamed-library-names.tsv). */
typealias H0_2<T> = kotlinx.coroutines.flow.StateFlow<T>
