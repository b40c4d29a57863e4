package com.google.common.reflect

import androidx.compose.runtime.Composable
import com.facebook.appevents.ScoreDetailSheet
import nutrition.model.ScoreSheetState

/**
 * The nutrition score's info sheet of the end-day sheet: while [isVisible], [state]'s title and body;
 * dismissing it calls [onDismiss]. Guess: drawn as the detail sheet is ([ScoreDetailSheet]).
 */
@Composable
fun ScoreInfoSheet(state: ScoreSheetState?, isVisible: Boolean, onDismiss: () -> Unit) =
    ScoreDetailSheet(state, isVisible, onDismiss)
