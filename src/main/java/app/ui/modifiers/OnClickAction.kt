package app.ui.modifiers

import androidx.compose.ui.Modifier
import app.notifications4.onClickModifier

/** Runs [onClick] when the element is clicked (PermissionComposables' rating scores); the plain click handler. */
fun Modifier.onClickAction(onClick: () -> Unit): Modifier = onClickModifier(onClick)
