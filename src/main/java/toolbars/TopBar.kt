package toolbars

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A screen's top bar with a text title and a navigation icon slot (the report flow's reason list:
 * a close button): material3 TopAppBar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
) = TopAppBar(
    title = { Text(text = title) },
    modifier = modifier,
    navigationIcon = navigationIcon,
)
