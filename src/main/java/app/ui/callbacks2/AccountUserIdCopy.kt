package app.ui.callbacks2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.notifications4.copyToClipboard
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The user ID row of AccountContent, which "only copies the value": puts the user's ID on the
 * clipboard ([copyToClipboard]). [params] is the screen's; guess: nothing else is shown.
 */
fun copyUserId(context: Context, editedUser: MutableState<User>, params: ComposeParams) {
    copyToClipboard(context, editedUser.value.userID, context)
}
