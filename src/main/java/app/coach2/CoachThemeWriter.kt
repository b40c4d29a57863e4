package app.coach2

import app.meal2.ThemePreferenceWriter

/**
 * The night-mode writer that ApplyThemeLambda applies a coach "theme" action with: it sets the mode
 * and stores it under "keyDarkMode" in the coach's preferences (the value ApplyThemeLambda reads
 * back as "lastTheme" to undo it).
 */
val CoachChatViewModel.notificationScheduler: ThemePreferenceWriter
    get() = ThemePreferenceWriter(sharedPreferencesDraleto)

/** Applies and stores night [mode]: 1 light, 2 dark, 0 follow the system. */
fun ThemePreferenceWriter.applyTheme(mode: Int) = setDarkMode(mode)
