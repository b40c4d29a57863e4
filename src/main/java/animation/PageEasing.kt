package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

/** The easing of the auto-scrolling pager's page turn (IndexedPageCollector); a guess: Compose's standard easing. */
val pageEasing: Easing = FastOutSlowInEasing
