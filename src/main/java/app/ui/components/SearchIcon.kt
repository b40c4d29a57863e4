package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** The magnifier at the start of a search field (the app's ic_search), tinted [color]. */
@Composable
fun SearchIcon(color: Color, modifier: Modifier = Modifier, size: Dp = 20.dp) {
    Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = color,
    )
}
