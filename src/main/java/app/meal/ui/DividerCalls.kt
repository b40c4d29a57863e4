package app.meal.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.flow.TopAppBarFactory

/**
 * material3's HorizontalDivider in its compiled form under the name ContentRenderer2 calls it by
 * (`Dividers.horizontalDivider(modifier, thickness, color, composer, changed, mask)`): the same
 * call as [TopAppBarFactory.divider].
 */
fun TopAppBarFactory.horizontalDivider(modifier: Modifier?, thickness: Float, color: Color, composer: Composer, changed: Int, mask: Int) =
    divider(modifier, thickness, color, composer, changed, mask)
