/*
 * Routes the three TextWatcher callbacks to screen-specific behaviour chosen by the integer kind,
 * casting the untyped target to the screen or view holder that kind expects. beforeTextChanged
 * does nothing, onTextChanged reacts for kinds 0, 1 and 8, and afterTextChanged handles kinds 2 to
 * 7 and every value above 8. A kind paired with a target of the wrong type fails with a
 * ClassCastException on the first edit. Kind 4 does the most work: it turns the typed quantity
 * into a servings count on the holder's item and schedules a delayed follow-up action.
 */
package text.watchers

import app.meal.sheets.FeedbackDialogFragment
import app.notifications4.containsSlash
import app.notifications4.parseRatioOrDouble
import app.recipe.RecipeNameSheet
import app.productlist.UploadProductSheet
import app.servings.DeferredSpinnerAction
import app.servings.ServingViewHolder
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.util.UnitConverter
import com.google.android.material.search.SearchView
import text.watchers.compiled.G
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginEmailFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.LoginPasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpEmailFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpNameFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria

/** Text watcher shared by several screens; [kind] selects the behaviour applied to [target]. */
class TypedTextWatcher(
    val target: Any,
    val kind: Int,
) : TextWatcher {
    /**
     * Every kind is a no-op here.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            else -> Unit
        }
    }

    /**
     * For kind 0, a null sequence throws because of the non-null assertion, and the visibility of
     * G depends only on whether the text is empty.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                (target as SearchView).G.visibility = if (sequence!!.length > 0) 0 else 8
            }
            // Forwards each keystroke to the dialog, which works out its own state from the field.
            1 -> (target as FeedbackDialogFragment).onFeedbackTextChanged()
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> {
                val sheet = target as RecipeNameSheet
                // A null sequence fails this test and takes the else branch, so only a truly empty
                // text, such as after deleting "a", resets the style; any other text tints the
                // card and title.
                if (sequence != null && sequence.length == 0) {
                    sheet.resetInputStyle()
                } else {
                    val cardTint = ContextCompat.getColorStateList(sheet.requireContext(), 2131100010)
                    (sheet.binding!!.card as CardView).backgroundTintList = cardTint
                    val textColor = ContextCompat.getColorStateList(sheet.requireContext(), 2131099868)
                    (sheet.binding!!.title as TextView).setTextColor(textColor)
                }
            }
            else -> Unit
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            2 -> (target as LoginEmailFragment).updateContinueButtonState()
            // Only the second element of the pair is replaced, and the password is read from the
            // field rather than from the editable passed in.
            3 -> {
                val fragment = target as LoginPasswordFragment
                val credentials = fragment.viewModel.credentials
                val password = (fragment.binding!!.edtPassword as EditText).text.toString()
                fragment.viewModel.credentials = Pair(credentials.first, password)
                fragment.updateContinueButton()
            }
            4 -> {
                val holder = target as ServingViewHolder
                // While the tag under matchTagKey is true, edits are ignored, so text set by code
                // with that tag does not trigger a recalculation.
                if ((holder.binding.quantityInput as EditText).getTag(holder.matchTagKey) != true) {
                    // Empty input becomes "0"; input that parseRatioOrDouble cannot read returns
                    // early and changes nothing on the item.
                    val quantity = if (editable.toString().length == 0) "0"
                    else editable.toString().parseRatioOrDouble()?.let { UnitConverter.roundTo(it, 2).toString() } ?: return

                    // For a "100 g" serving, every custom serving is deselected and the one named
                    // "g" is selected, if present; the "100 ml" check below does the same with
                    // "ml".
                    if (holder.item!!.selectedServing.name == "100 g") {
                        holder.item?.servingsCustom?.forEach { it.isSelected = false }
                        holder.item?.servingsCustom?.find { it.name == "g" }?.isSelected = true
                    }

                    if (holder.item!!.selectedServing.name == "100 ml") {
                        holder.item?.servingsCustom?.forEach { it.isSelected = false }
                        holder.item?.servingsCustom?.find { it.name == "ml" }?.isSelected = true
                    }

                    // A quantity written with a slash is replaced by the string form of its parsed
                    // value before the numeric checks.
                    var quantityWithoutName = holder.item?.selectedServing?.quantityWithoutName
                    if (quantityWithoutName != null && quantityWithoutName.containsSlash()) {
                        quantityWithoutName = quantityWithoutName.parseRatioOrDouble().toString()
                    }

                    val selectedServing = holder.item?.selectedServing
                    // Example: typing "250" with a non-default serving whose quantity is "50"
                    // gives 250 / 50, stored as "5.0". With a serving quantity of "1", the
                    // quantity "250" is stored as it is.
                    if (selectedServing != null &&
                        !selectedServing.validateIfItIsServingsDefault() &&
                        UnitConverter.isNumeric(quantity) &&
                        quantityWithoutName != null &&
                        UnitConverter.isNumeric(quantityWithoutName) &&
                        quantityWithoutName.toDouble() > 1.0
                    ) {
                        holder.item?.selectedNumberOfServingsRaw =
                            (UnitConverter.parseNumber(quantity) / quantityWithoutName.toDouble()).toString()
                    } else {
                        holder.item?.selectedNumberOfServingsRaw = quantity
                    }

                    (holder.item as? RecipeTallaria)?.hasChanged = true
                    (holder.item as? FoodTallariaItem)?.hasChanged = true

                    // The match flag goes back to true, with the box animation and match style,
                    // only when the holder is dirty.
                    if ((holder.item as? FoodTallariaItem)?.matchTypeQuantity == false ||
                        (holder.item as? RecipeTallaria)?.matchTypeQuantity == false) {

                        if (holder.isDirty) {
                            (holder.item as? FoodTallariaItem)?.matchTypeQuantity = true
                            (holder.item as? RecipeTallaria)?.matchTypeQuantity = true
                            holder.results?.showBoxAnimation = true
                            holder.applyMatchStyle(holder.item!!)
                        }
                    }

                    // Each accepted edit posts its own action 400 ms later, so fast typing queues
                    // several of them; none is posted while showAllItemAnimation is true.
                    if (holder.results?.showAllItemAnimation != true) {
                        Handler(Looper.getMainLooper()).postDelayed(
                            DeferredSpinnerAction(holder, 1),
                            400L
                        )
                    }
                }
            }
            5 -> (target as SignUpEmailFragment).updateContinueButtonState()
            6 -> {
                val fragment = target as SignUpNameFragment
                val viewModel = fragment.viewModel
                val text = (fragment.binding!!.nameField as EditText).text
                // The stored name is trimmed and is null only when the field's text is null.
                viewModel.signUpName = text?.toString()?.trim()
            }
            7 -> {
                val fragment = target as SignUpPasswordFragment
                val credentials = fragment.viewModel.signUpCredentials
                val password = (fragment.binding!!.passwordField as EditText).text.toString()
                fragment.viewModel.signUpCredentials = Pair(credentials.first, password)
                // Sign-up is attempted on every edit, right after the new password is stored.
                fragment.attemptSignUp()
            }
            8 -> Unit
            else -> {
                // Any kind not listed above lands here.
                val sheet = target as UploadProductSheet
                val text: CharSequence = (sheet.binding!!.textInput as EditText).text.toString()
                if (text.length > 0) {
                    // The error background is restored only once the field holds text and still
                    // carries the "haveError" tag; clearing the tag keeps it from being restored
                    // again on later edits.
                    if ((sheet.binding!!.textInput as EditText).tag == "haveError") {
                        Log.d("setDefaultHint", "setting")
                        (sheet.binding!!.textInput as EditText).tag = ""
                        val drawable = ContextCompat.getDrawable(sheet.requireContext(), 2131231218)
                        (sheet.binding!!.textInput as EditText).background = drawable
                    }
                }
            }
        }
    }
}
