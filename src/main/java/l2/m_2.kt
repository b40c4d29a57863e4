package l2

/**
 * `l2.m_2`, the layout direction under its compiled name (ResultMapper kind 3 compares against `m_2.Ltr` for the
 * start-aligned offset): Compose's [androidx.compose.ui.unit.LayoutDirection].
 */
typealias m_2 = androidx.compose.ui.unit.LayoutDirection
