package layouts

/** The receiver of Material 3 ModalBottomSheet's content: a ColumnScope. */
typealias ModalSheetScope = androidx.compose.foundation.layout.ColumnScope
