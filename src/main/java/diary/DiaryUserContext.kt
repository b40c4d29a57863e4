package diary

import android.content.Context
import app.sync3.UserRepository2

/**
 * The diary's view of who it belongs to: the app [context] and a [userRepository] of its own
 * (AppComponent.createAccountRepository builds it over a second UserRepository graph).
 */
class DiaryUserContext(val context: Context, val userRepository: UserRepository2)
