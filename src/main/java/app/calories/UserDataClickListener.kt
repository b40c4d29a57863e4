/*
 * Handles clicks on the user-data editing screen, with the selector picking the behaviour.
 * Selector 0 leaves the screen, either directly when nothing was edited or through a
 * non-cancelable exit-or-continue dialog. Selector 1 opens a height picker, selector 2 a sex
 * dialog, and any other value an age picker. Each picker is shown on the parent fragment manager
 * and seeded from mUserCopy, the working copy that is compared against mUserCopyBackup.
 */
package app.calories

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.notifications4.DateUtils
import app.notifications4.extractNumbers
import app.notifications4.isFragmentUsable
import app.notifications4.showAlertDialog
import app.onboarding.weight.AgePickerDialog
import app.onboarding.weight.SexSelectionDialog
import app.ui.compose2.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import app.helpers2.StringResources

class UserDataClickListener(
    private val fragment: UserDataFragment,
    private val selector: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (selector) {
            0 -> {
                Log.d("mUserCopy.height", fragment.mUserCopy.height.toString())
                Log.d("mUserViewModel.height", fragment.mUserViewModel!!.height.toString())
                Log.d("mUserCopy.birthday.height", fragment.mUserCopy.birthday.toString())
                Log.d("mUserViewModel.height", fragment.mUserViewModel!!.height.toString())

                // Leave directly when height, birthday and gender are unchanged.
                if (fragment.mUserCopy.height == fragment.mUserCopyBackup.height) {
                    // Birthdays are compared as epoch milliseconds, so two Date objects for the
                    // same instant count as equal, while any difference in time of day counts as
                    // an edit.
                    if (DateUtils.toDateValue(fragment.mUserCopy.birthday).time ==
                        DateUtils.toDateValue(fragment.mUserCopyBackup.birthday).time
                    ) {
                        if (fragment.mUserCopy.gender == fragment.mUserCopyBackup.gender) {
                            // Returns even when the fragment is not usable, so an unedited screen
                            // never shows the dialog.
                            if (fragment.isFragmentUsable(fragment)) {
                                findNavController(fragment).popBackStack()
                            }
                            return
                        }
                    }
                }

                val title = fragment.getString(R.string.abort_process_title)
                val message = fragment.getString(R.string.message_that_prevent_leaving)
                val exitText = fragment.getString(R.string.exit)
                val continueText = fragment.getString(R.string.continue_process)
                // The positive exit button runs action 0, which only pops the back stack. The
                // negative continue button runs action 1, which shows the optional group and
                // requests an estimated weight before leaving.
                val exitAction = UserDataConfirmAction(fragment, 0)
                val continueAction = UserDataConfirmAction(fragment, 1)
                fragment.showAlertDialog(
                    AlertDialobOject(
                        title,
                        message,
                        positiveButtonText = exitText,
                        negativeButtonText = continueText,
                        onClickListenerPossitiveButton = exitAction,
                        onClickListenerNegativeButton = continueAction,
                        isCancelable = false
                    )
                )
            }
            1 -> {
                val lengthUnit = fragment.mUserCopy.preferences!!.metricPreferences.lengthUnit
                // Only metric and imperial are accepted; any other length unit throws
                // Failure.InconsistentData.
                when (lengthUnit) {
                    "metric" -> {
                        // isMetric is always true in this branch and false in the imperial one.
                        // The picker is seeded with the digits extracted from the displayed height
                        // text, which this branch converts to a String and the imperial branch
                        // passes as returned.
                        val isMetric = fragment.mUserCopy.preferences!!.metricPreferences.lengthUnit == "metric"
                        val binding = fragment.binding!!
                        StringResources.newHeightPickerFragment(
                            extractNumbers((binding.heightValue as AppCompatTextView).text.toString()).toString(),
                            isMetric,
                            true
                        ).show(fragment.parentFragmentManager, "")
                    }
                    "imperial" -> {
                        val isMetric = fragment.mUserCopy.preferences!!.metricPreferences.lengthUnit == "metric"
                        val binding = fragment.binding!!
                        StringResources.newHeightPickerFragment(
                            extractNumbers((binding.heightValue as AppCompatTextView).text.toString()),
                            isMetric,
                            true
                        ).show(fragment.parentFragmentManager, "")
                    }
                    else -> throw Failure.InconsistentData()
                }
            }
            2 -> {
                val gender = fragment.mUserCopy.gender
                val dialog = SexSelectionDialog()
                val bundle = Bundle()
                // The stored gender preselects the dialog's choice, and isFromMenuActivity is set
                // to true.
                bundle.putString("ARGS_SEX_SELECTED", gender)
                bundle.putBoolean("isFromMenuActivity", true)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager, "")
            }
            else -> {
                // The age derived from the working copy preselects the picker; unlike the other
                // two pickers, this one is shown under the tag AGE_PICKER.
                val age = fragment.mUserCopy.getAge()
                val dialog = AgePickerDialog()
                val bundle = Bundle()
                println("agegeee $age")
                bundle.putInt("ARGS_AGE_SELECTED", age)
                bundle.putBoolean("ARGS_IS_FROM_MENU_ACTIVITY", true)
                dialog.arguments = bundle
                dialog.show(fragment.parentFragmentManager, "AGE_PICKER")
            }
        }
    }
}
