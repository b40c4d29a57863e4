package u1

/**
 * The graphics context under its compiled name (LazyListLayout reads it from the composition and
 * hands it to its measure policy, as the lazy list does): [androidx.compose.ui.graphics.GraphicsContext].
 */
typealias y_2 = androidx.compose.ui.graphics.GraphicsContext
