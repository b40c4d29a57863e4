/*
 * Applies or reverts a light/dark theme requested by a GeminiAction, through the owner's
 * notificationScheduler. Applying reads the current night mode from preferences, stores it as
 * "lastTheme" next to the new mode in a copy of the action added to the owner, then applies the
 * new mode. Reverting reads that "lastTheme" back, removes the action and restores the old mode.
 */
package app.coach2

import androidx.appcompat.app.AppCompatDelegate
import app.chat.items.GeminiAction

class ApplyThemeLambda(
    val theme: GeminiAction,
    val reload: Boolean,
    val owner: CoachChatViewModel
) {
    suspend fun invoke() {
        val theme = theme.data ?: return
        val newTheme = theme["theme"]?.toString() ?: return

        if (reload) {
            // restores the night mode saved under "lastTheme"
            val oldTheme = theme["lastTheme"]?.toString()
                ?.toIntOrNull()
                ?: return
            // this.theme is the property here, since the local theme shadows it.
            owner.removeGeminiAction(
                this.theme.copy(
                    data = hashMapOf("theme" to newTheme)
                )
            )
            owner.notificationScheduler.applyTheme(oldTheme)
        } else {
            // Falls back to 0 when no mode was saved; "dark" maps to MODE_NIGHT_YES (2) and any
            // other value maps to MODE_NIGHT_NO (1).
            val oldTheme = owner.sharedPreferencesDraleto.prefs.getInt(
                "keyDarkMode",
                0
            )
            owner.addGeminiAction(
                this.theme.copy(
                    data = hashMapOf(
                        "lastTheme" to oldTheme,
                        "theme" to
                                when (newTheme) {
                                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                                    else -> AppCompatDelegate.MODE_NIGHT_NO
                                }
                    )
                )
            )
            owner.notificationScheduler.applyTheme(
                when (newTheme) {
                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
    }
}
