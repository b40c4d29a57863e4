package app.modal

/**
 * `app.modal.ModalSheetScope`, the receiver of a `ModalBottomSheet`'s content (ModalSheetContentLambda):
 * Compose's [androidx.compose.foundation.layout.ColumnScope].
 */
typealias ModalSheetScope = androidx.compose.foundation.layout.ColumnScope
