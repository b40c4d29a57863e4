/*
 * A no-argument action whose behavior is chosen by kind, where each branch reads or resets the
 * shared MutableState and passes a value to callback. Some branches forward the state value only
 * when it is non-null. Others send a fixed value and then set the state to false, and two flip a
 * Boolean state before reporting it. Any kind other than 0 to 17 behaves like 18.
 */
package app.ui.lambdas2

import androidx.compose.runtime.MutableState
import app.functions.ConfirmDelete
import app.functions.SearchMemberBottomSheet
import app.meal.ui2.ChartEventHandler
import app.notifications4.extractDigits
import app.social.onboarding.ShareLocationAccepted
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.util.Date

class MemoryActionLambda(
    val state: MutableState<Any?>,
    val callback: (Any?) -> Unit,
    val kind: Int,
) : Function0<Unit> {
    /**
     * Builds the same object with callback given first; only the argument order differs.
     */
    constructor(callback: (Any?) -> Unit, state: MutableState<Any?>, kind: Int) : this(state, callback, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                val id = state.value as CoachMemoryItem?
                if (id != null) callback(id)
                // Clearing the state after the callback means a later invoke without a new item
                // sends nothing.
                state.value = null
            }
            1 -> {
                val date = state.value as Date?
                if (date != null) callback(date)
            }
            2 -> {
                val ingredient = state.value as String?
                if (ingredient != null) callback(ingredient)
            }
            3 -> {
                state.value = false
                callback(ShareLocationAccepted(false))
            }
            4 -> {
                // Splits the text into lines, trims each one and drops blank ones, so "a\n  b
                // \n\n" gives [a, b].
                val keywords = (state.value as String).lines()
                    .map { k: String -> k.trim() }
                    .filter { k -> k.isNotEmpty() }
                callback(keywords)
            }
            5 -> {
                callback("share_meal_image")
                state.value = false
            }
            6 -> {
                callback("share_meal_template")
                state.value = false
            }
            7 -> {
                val url = state.value as String?
                if (url != null) callback(url)
            }
            // Forwarded as it is, including null.
            8 -> callback(state.value as Int?)
            9 -> {
                val q = (state.value as androidx.compose.ui.text.input.TextFieldValue?)
                    ?.text
                    ?.let { text: String -> text.extractDigits() }
                if (q != null) callback(q)
            }
            10 -> {
                // This is a one-way switch: false becomes true and true is reported, and when the
                // state is already true nothing is sent.
                if (state.value as Boolean) {
                    Unit
                } else {
                    state.value = !(state.value as Boolean)
                    callback(state.value as Boolean)
                }
            }
            11 -> {
                // Unlike kind 10, this branch toggles both ways, so each call flips the value and
                // reports the new one.
                state.value = !(state.value as Boolean)
                callback(state.value as Boolean)
            }
            12 -> callback(state.value as ChartEventHandler?)
            13 -> callback(state.value as WeightImmutable?)
            14 -> {
                // Kinds 14, 15 and 16 act the same way: each sends a SearchMemberBottomSheet with
                // an empty string and then sets the state to false.
                callback(SearchMemberBottomSheet(""))
                state.value = false
            }
            15 -> {
                callback(SearchMemberBottomSheet(""))
                state.value = false
            }
            16 -> {
                callback(SearchMemberBottomSheet(""))
                state.value = false
            }
            17 -> {
                callback(ConfirmDelete)
                state.value = false
            }
            18 -> callback(state.value as String?)
            else -> callback(state.value as String?)
        }
    }
}
