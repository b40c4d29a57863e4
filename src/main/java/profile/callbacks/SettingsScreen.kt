package profile.callbacks

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui3.ProfileSettingsScreen
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment

/**
 * The profile fragment's settings content once its [user] is loaded: the profile settings screen
 * with the fragment's compose params and its ProfileSettingsViewModel. The screen itself follows
 * the user through the params' menu view model.
 */
@Composable
fun SettingsScreen(fragment: ProfileFragment, user: User) {
    val params = remember(fragment) { fragment.buildComposeParams() }
    ProfileSettingsScreen(params, fragment.progressViewModel)
}
