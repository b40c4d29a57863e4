package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.LiveData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The signed-in user as Compose state, following [userData] (the menu view model's switchedData)
 * while the caller is composed; it starts from the LiveData's current value, so a user that is
 * already loaded shows on the first frame.
 */
@Composable
fun rememberUserState(userData: LiveData<User?>): State<User?> = userData.observeAsState(userData.value)
