package createfood

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.belravo.BelraVoViewModel
import kotlinx.coroutines.CoroutineScope
import launchers.ScopedLauncher
import shared.SharedViewModel

/**
 * Guess: the create-food sheet's body as CreateFoodScreen hands it its state: a scrolling column whose close
 * button asks for the discard dialog ([onDiscard]); the view models, form state and the other callbacks are
 * kept as given and read by nothing here.
 */
@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateFoodSheetContent(
    scrollState: ScrollState,
    eventHandler: ScopedLauncher,
    createFoodViewModel: Any?,
    onCreate: (String) -> Unit,
    uiState: Any?,
    scope: CoroutineScope,
    sheetState: SheetState,
    user: Any?,
    onDiscard: () -> Unit,
    sharedViewModel: SharedViewModel,
    scanViewModel: BelraVoViewModel,
    nutrientFormState: Any?,
    onConfirm: () -> Unit,
    secondaryScope: CoroutineScope,
    context: Context,
) {
    Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 18.dp, vertical = 12.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = onDiscard) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}
