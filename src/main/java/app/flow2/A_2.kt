package app.flow2

/**
 * The anchored-drag state under its compiled name (ComposeContentLambda3 case 12 hands it with the scope to the group
 * row's ScrollClick), as mapped in renamed-library-names.tsv: foundation's
 * [androidx.compose.foundation.gestures.AnchoredDraggableState], of any anchor value type.
 */
typealias A_2 = androidx.compose.foundation.gestures.AnchoredDraggableState<*>
