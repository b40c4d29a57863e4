/*
 * Handles clicks on the cancel-subscription form, with behaviour picked by the mode given at
 * construction. Mode 0 reads the checked radio button and checks any free-text field tied to it.
 * It then packs the answer and comment into a Bundle under "ARGS_ANSWER" and "ARGS_COMENTARY" and
 * navigates either to the exclusive offer screen or to the cancellation link screen. Mode 1 and
 * unknown modes pop the back stack, and mode 2 hands off to the activity's back handling. Mode 0
 * needs the fragment's binding and radioButtons to be live when it fires.
 */
package app.subscription.cancel

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelSubscriptionFormFragment
import app.notifications4.applyLocaleContext
import app.notifications4.showToast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.findNavController as navController
import androidx.core.view.children

class CancelFormClickListener(val fragment: CancelSubscriptionFormFragment, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val fragment = fragment
                val args = Bundle()
                // Tag of the first checked button in radioButtons, or null when none is checked;
                // null leads to the toast in the outer else branch.
                val checked = fragment.radioButtons.find { it.isChecked }?.tag
                val context = fragment.requireContext()
                // The answer is re-read through a context forced to "EN", so the answer passed on
                // is English whatever the device language is.
                val lang = "EN"
                val adjustedContext = applyLocaleContext(context, lang)
                if (checked != null) {
                    // Finds the button again by its tag inside rootLayout; if two views share the
                    // tag, the first match found is used.
                    val rb = fragment.binding!!.rootLayout.findViewWithTag<RadioButton>(checked)
                    println("rbCheckediD ${rb.tag}")
                    if (checked != -1) {
                        // Maps the shown label back to a CancelAnswer by comparing it with strings
                        // in the fragment's own locale, then reads that entry's label in English.
                        // Labels with no matching entry pass through as displayed, so a translated
                        // label equal to getString(X.labelRes) becomes the English text of
                        // X.labelRes.
                        val answer = rb.text.toString().let { text ->
                            val match = CancelAnswer.entries.find { fragment.getString(it.labelRes) == text }
                            if (match != null) adjustedContext.getString(match.labelRes) else text
                        }
                        val tag = rb.tag
                        // Option buttons are tagged "rb" plus a resource string, and an option's
                        // own text field is tagged "et" plus the same string; the branches below
                        // rely on that pairing to find the field.
                        when (tag) {
                            "rb" + fragment.getString(2132086298) -> {
                                // This option takes its comment from the shared commentEditText;
                                // an empty field shows a toast and returns before anything is
                                // stored or navigated.
                                if (fragment.binding!!.commentEditText.text.toString().isEmpty()) {
                                    fragment.showToast(fragment.getString(2132084001))
                                    return
                                }
                                args.putString(
                                    "ARGS_COMENTARY",
                                    fragment.binding!!.commentEditText.text.toString()
                                )
                            }

                            "rb" + fragment.getString(2132083267) -> {
                                // Searches only the direct children of answersLayout; a child with
                                // the right tag that is not an EditText gives null through the
                                // safe cast.
                                val editText = (
                                    fragment.binding!!.answersLayout.children
                                ).asSequence()
                                    .find { (it as View).tag == "et" + fragment.getString(2132083267) } as? EditText
                                println("editetextFoodMissing ${editText?.text?.toString()}")
                                if (editText != null) {
                                    val text = editText.text
                                    // Only a field that exists and is empty blocks the click with
                                    // a toast.
                                    if (text != null && text.isEmpty()) {
                                        fragment.showToast(fragment.getString(2132084001))
                                        return
                                    }
                                }
                                args.putString(
                                    "ARGS_COMENTARY",
                                    editText!!.text.toString()
                                )
                            }

                            "rb" + fragment.getString(2132083265) -> {
                                // Same lookup and empty check as the previous option, keyed on a
                                // different resource string.
                                val editText = (
                                    fragment.binding!!.answersLayout.children
                                ).asSequence()
                                    .find { (it as View).tag == "et" + fragment.getString(2132083265) } as? EditText
                                println("editTextAppError ${editText?.text}")
                                if (editText != null) {
                                    val text = editText.text
                                    if (text != null && text.isEmpty()) {
                                        fragment.showToast(fragment.getString(2132084001))
                                        return
                                    }
                                }
                                args.putString(
                                    "ARGS_COMENTARY",
                                    editText!!.text.toString()
                                )
                            }
                        }
                        // The answer is stored for every option, while only the three options
                        // above also store a comment.
                        args.putString("ARGS_ANSWER", answer)
                        // An answer whose English label equals this fixed string goes to the
                        // exclusive offer screen, and every other answer goes to the cancellation
                        // link screen.
                        if (adjustedContext.getString(2132083263) == adjustedContext.getString(
                                CancelAnswer.entries.find {
                                    fragment.getString(it.labelRes) == rb.text.toString()
                                }?.labelRes ?: -1
                            )
                        ) {
                            // Both destinations get the same args and the same enter, exit,
                            // pop-enter and pop-exit animations.
                            fragment.navController().navigate(
                                R.id.action_cancelSubscriptionFormFragment_to_exclusiveOfferFragment,
                                args,
                                navOptionsOf(
                                    false, false, -1, false, false,
                                    com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim, com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim
                                )
                            )
                        } else {
                            fragment.navController().navigate(
                                R.id.action_cancelSubscriptionFormFragment_to_cancelationFormLinkFragment,
                                args,
                                navOptionsOf(
                                    false, false, -1, false, false,
                                    com.dalrivo.technologies.Draleto.R.anim.nav_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_exit_anim, com.dalrivo.technologies.Draleto.R.anim.nav_pop_enter_anim, com.dalrivo.technologies.Draleto.R.anim.nav_pop_exit_anim
                                )
                            )
                        }
                    }
                } else {
                    // Reached when no button is checked, so the user stays on the form with a
                    // toast.
                    fragment.showToast(fragment.getString(2132088890))
                }
            }

            1 -> {
                fragment.findNavController().popBackStack()
            }

            2 -> {
                // Uses the activity's back handling rather than the nav controller, so whatever
                // the activity does on back applies here.
                fragment.activity?.onBackPressed()
            }

            else -> {
                fragment.findNavController().popBackStack()
            }
        }
    }
}
