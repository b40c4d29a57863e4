package l2

/** Compose's IntSize under its obfuscated name (renamed-library-names.tsv). */
typealias l_2 = androidx.compose.ui.unit.IntSize
