package resources

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * The colour resource [id] as the Long of its Color value, the form the planner's week calendar
 * keeps its text colours in (colors.primary.value.toLong(), read back with Color(it.toULong())).
 */
@Composable
fun resourceColor(id: Int): Long = colorResource(id).value.toLong()
