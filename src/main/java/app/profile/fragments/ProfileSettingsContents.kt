package app.profile.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.dalrivo.technologies.Draleto.R
import extensions.findActivity

/** Guess: the foods settings content (SettingsFoodsFragment): the shared profile settings state, titled. */
@Composable
fun FoodsComposeContent() {
    ProfileSettingsContent()
}

/** Guess: the goal, calories and macros settings content (SettingsGoalCaloriesMacrosFragment), on the state the fragment set. */
@Composable
fun GoalComposeContent() {
    ProfileSettingsContent()
}

/** Guess: the interface settings content (SettingsInterfaceFragment): its save button runs the state's save callback. */
@Composable
fun InterfaceComposeContent() {
    ProfileSettingsContent()
}

/**
 * Guess: the settings screens' shared shell: the host activity's [ProfileSettingsViewModel] (the
 * instance the fragments write profileState to), a title, and a save button when the state has a
 * save callback.
 */
@Composable
private fun ProfileSettingsContent() {
    val activity = LocalContext.current.findActivity()
    val viewModel = if (activity != null) {
        hiltViewModel<ProfileSettingsViewModel>(viewModelStoreOwner = activity)
    } else {
        hiltViewModel<ProfileSettingsViewModel>()
    }
    val state by viewModel.profileState.collectAsState()
    val view = LocalView.current
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.settings_title))
        state.saveButtonCallBack?.let { onSave ->
            Button(onClick = { onSave.onClick(view) }, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                Text(text = stringResource(R.string.save))
            }
        }
    }
}
