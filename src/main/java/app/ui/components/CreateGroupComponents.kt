@file:JvmName("CreateGroupComponents")

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.location.CreateGroupUiState

/**
 * The create-group form's location input (ContentWrapper restarts it with the same arguments):
 * [CreateGroupUiState.locationInput] in a single-line field [height] dp high; a tap on the field
 * runs [onClick] and its trailing button runs [icon]. Guess: the field is the location one, and
 * the button's art is a plain dot.
 */
@Composable
fun inputField(
    state: CreateGroupUiState,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    onClick: () -> Unit,
    height: Float,
    icon: () -> Unit,
) {
    OutlinedTextField(
        value = state.locationInput,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth().height(height.dp).clickable(enabled = enabled, onClick = onClick),
        enabled = enabled,
        readOnly = readOnly,
        singleLine = true,
        trailingIcon = {
            IconButton(onClick = icon, enabled = enabled) {
                Box(Modifier.size(12.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
            }
        },
    )
}
