package formatting

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/** The energy unit a user's figures are shown in. */
object StringFormatter {

    /** Whether [user]'s calories are shown in kilojoules, so kcal values must be converted. */
    @JvmStatic
    fun shouldConvertCalories(user: User): Boolean = user.preferences?.metricPreferences?.isKj == true
}
