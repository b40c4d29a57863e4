package app.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The sheet that asks before a member is removed from the group (ManageGroupContent): [title]
 * names the member and [roleText] their role in the group; the remove button ([removeText] in
 * [removeTextColor]) runs [onRemove], the cancel button ([cancelText] in [cancelTextColor]) runs
 * [onCancel], and a swipe down or a tap outside calls [onDismiss]. Each callback clears the
 * caller's selected member, which hides the sheet. Guess: the texts in a column over two
 * full-width text buttons.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageMemberBottomSheet(
    title: String,
    roleText: String,
    removeText: String,
    cancelText: String,
    onRemove: () -> Unit,
    onCancel: () -> Unit,
    onDismiss: () -> Unit,
    removeTextColor: Color,
    cancelTextColor: Color,
) {
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp)) {
            Text(text = title, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            Spacer(Modifier.height(4.dp))
            Text(text = roleText, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            Spacer(Modifier.height(16.dp))
            TextButton(onClick = onRemove, modifier = Modifier.fillMaxWidth()) {
                Text(text = removeText, color = removeTextColor)
            }
            TextButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                Text(text = cancelText, color = cancelTextColor)
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
