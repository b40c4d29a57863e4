/*
 * Performs one small state update or check over up to three MutableState slots, chosen by caseId.
 * The slots are nullable, but each case dereferences the slots it uses with !!, so callers must
 * supply them. Only case 0 tolerates missing first and second states. Case 1 returns a Boolean and
 * every other case writes states and returns Unit.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState

public class StateResetAction(@JvmField public val firstState: MutableState<Any?>?, @JvmField public val secondState: MutableState<Any?>?, @JvmField public val thirdState: MutableState<Any?>?, @JvmField public val caseId: Int) : () -> Any? {
    public override fun invoke(): Any? {
        when (caseId) {
            1 -> {
                // && binds tighter than ||. With first true, second true and third false the
                // result is true; with first true and second false it is false.
                return !(firstState!!.value as Boolean) || (secondState!!.value as Boolean) && !(thirdState!!.value as Boolean)
            }
            3 -> {
                (firstState!!.value as (String) -> Unit)("text")
                // Cases 3 and 2 differ only in the string passed to the callback held by the first
                // state. Both clear the other two flags after that callback has run.
                secondState!!.value = false
                thirdState!!.value = false
                return Unit
            }
            0 -> {
                val memberState = thirdState!!
                val family: PriveRia? = (firstState?.value as PriveRiaUIState?)?.priveRia
                val member: PriveRiaMember?
                if (family != null) {
                    // A missing user still calls fetchCurrentUser, with an empty id; a missing
                    // family skips the lookup and stores null.
                    val uid: String = (secondState?.value as User?)?.userID ?: ""
                    member = family.fetchCurrentUser(uid)
                } else {
                    member = null
                }
                memberState.value = member
                return Unit
            }
            4 -> {
                firstState!!.value = false
                secondState!!.value = false
                thirdState!!.value = true
                return Unit
            }
            2 -> {
                (firstState!!.value as (String) -> Unit)("image")
                secondState!!.value = false
                thirdState!!.value = false
                return Unit
            }
            else -> {
                // Fallback for any other id: the first flag becomes false and the other two slots
                // become null, unlike case 4, which sets them to false and true.
                firstState!!.value = false
                secondState!!.value = null
                thirdState!!.value = null
                return Unit
            }
        }
    }
}
