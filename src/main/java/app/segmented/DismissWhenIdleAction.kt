/*
 * Calls onDismiss only for a present separator not yet dismissed; null does nothing.
 */
package app.segmented

import app.chat.items.GeminiSeparator

class DismissWhenIdleAction(private val state: GeminiSeparator?, private val onDismiss: () -> Unit) {
    suspend operator fun invoke() {
        if (state?.isDismissed == false) onDismiss()
    }
}
