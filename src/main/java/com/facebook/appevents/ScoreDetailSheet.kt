package com.facebook.appevents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nutrition.model.ScoreSheetState

/**
 * The nutrition score's detail sheet of the end-day sheet: while [isVisible], [state]'s title and body;
 * dismissing it calls [onDismiss]. Guess: a plain text sheet, as nothing in the tree draws it otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScoreDetailSheet(state: ScoreSheetState?, isVisible: Boolean, onDismiss: () -> Unit) {
    if (!isVisible || state == null) return
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
            Text(state.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(state.body, fontSize = 14.sp)
            Spacer(Modifier.height(24.dp))
        }
    }
}
