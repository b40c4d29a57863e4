package app.coach.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The chat item's saveable "dismissed" flag: the compiled rememberSaveable initializer the message row uses. */
object BannerAdapter {

    /** A new flag, false at first: the message stays visible until the flag turns true. */
    @JvmStatic
    val initializer: () -> MutableState<Boolean> = { mutableStateOf(false) }
}
