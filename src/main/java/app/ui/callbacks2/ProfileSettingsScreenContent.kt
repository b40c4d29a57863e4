package app.ui.callbacks2

import androidx.compose.runtime.Composer

/** The compiled-composable body of the profile settings screen (ProfileScreenContent): a composer and its changed flags. */
typealias ProfileSettingsScreenContent = (Composer?, Int) -> Unit
