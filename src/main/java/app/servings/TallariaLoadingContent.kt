package app.servings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The results list's loading row (TallariaResultsAdapter's TallariaLoading item) while more results
 * come: a spinner centred in the row. Guess: 24.dp in the text colour; nothing of [adapter] is read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TallariaLoadingContent(adapter: TallariaResultsAdapter) {
    Box(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = colorResource(R.color.text_color), strokeWidth = 2.dp)
    }
}
