package app.notifications4

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.dp

/** [dp] in whole pixels at the density of the layout being measured (point-label offsets). */
fun MeasureScope.dpToPx(dp: Int): Int = dp.dp.roundToPx()
