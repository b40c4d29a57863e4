package localization

import android.content.Context
import utils.getLocalizedString

/** String resources in the language the user chose in the app (Preferences' macro labels). */
object LocalizedStrings {
    /** The string [resId] in the app's chosen language ([getLocalizedString]). */
    fun getString(context: Context, resId: Int): String = getLocalizedString(resId, context)
}
