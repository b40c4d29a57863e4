/*
 * Applies a picked age or sex, delivered as a string key and a Bundle, to the User held in
 * userState and puts a display label into selectedValue. Mode 0 handles age and any other mode
 * handles sex.
 */
package app.ui.callbacks2

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.util.Calendar
import kotlin.jvm.functions.Function2

class AgeSexResultListener(
    private val userState: MutableState<Any?>,
    private val selectedValue: MutableState<String?>,
    private val context: Context,
    private val mode: Int
) : Function2<String, Bundle, Unit> {
    override fun invoke(p1: String, p2: Bundle) {
        when (mode) {
            0 -> {
                // A bundle without an age entry counts as 25.
                val permision = p2.getInt("age", 25)
                // Convertir edad a fecha de nacimiento
                val birthCalendar = Calendar.getInstance()
                // Subtracting whole years from now keeps today's day and month, so age 30 gives a
                // birthday exactly thirty years before the current moment.
                birthCalendar.add(Calendar.YEAR, -permision)
                // userState must hold a User; null or any other value throws here.
                var user = userState.value as User
                user.birthday = birthCalendar.time

                selectedValue.value = "$permision ${context.getString(2132088871)}"
            }
            else -> {
                val permision = p2.getString("sex", "")
                // Any sex value other than these two leaves both the user and the label unchanged.
                if (permision == "Hombre") {
                    var user = userState.value as User
                    user.gender = "Hombre"
                    selectedValue.value = context.getString(2132085418)
                } else if (permision == "Mujer") {
                    var user = userState.value as User
                    user.gender = "Mujer"
                    selectedValue.value = context.getString(2132084397)
                }
            }
        }
    }
}
