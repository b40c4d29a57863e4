package profile.callbacks

import androidx.compose.runtime.Composable
import loading.LoadingScreen

/** What the profile fragment shows until its user is loaded: the loading spinner screen. */
@Composable
fun SettingLoading() {
    LoadingScreen()
}
