package app.flow2

/**
 * Scroll orientation under its compiled name (o0.o1_2 in renamed-library-names.tsv; LazyListLayout
 * picks Vertical or Horizontal): foundation's [androidx.compose.foundation.gestures.Orientation].
 */
typealias o1_2 = androidx.compose.foundation.gestures.Orientation
