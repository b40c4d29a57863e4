package modifiers

import androidx.compose.ui.Modifier

/**
 * What the coach chat's input field (ChatInputBar) puts on its BasicTextField after its focus
 * requester. Guess: like the number fields' [FieldModifiers.fieldModifier], the focus is cleared when
 * the keyboard closes ([clearFocusOnKeyboardDismiss]).
 */
fun Modifier.inputFieldDefaults(): Modifier = clearFocusOnKeyboardDismiss()
