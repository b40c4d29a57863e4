package illustrations

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/** Guess: the empty meal plan's illustration, the app's empty-state art across the width above the "no plan" text. */
@Composable
fun EmptyPlanImage(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.ic_empty),
        contentDescription = null,
        modifier = modifier.fillMaxWidth().height(180.dp),
        contentScale = ContentScale.Fit
    )
}
