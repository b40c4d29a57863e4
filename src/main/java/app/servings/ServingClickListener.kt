/*
 * Handles two kinds of click on a serving row, picked by kind: kind 0 opens or reopens the serving
 * spinner, and any other kind opens the item's detail sheet. Both start with the same gate: a
 * non-premium user, an AB_TESTING_TALLARIA_RECIPES preference of 1 and a Recipe item send the user
 * to the paywall instead. The listener reads the row through holder.binding and reads shared
 * screen state from the ComposeStateHolder: user, preferences, fragments and the voice-search
 * flag. It writes back only through the holder's bindServing and the bound views.
 */
package app.servings

import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dialogs.UiHelpers
import app.notifications4.hideKeyboard
import app.notifications4.startPayWallFromFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.nutrition.tasks.TallariaResultsObserver
import app.nutrition.tasks.ShowItemSheetLambda
import unnamed.StringFormatter
import java.util.Locale

class ServingClickListener(
    val state: ComposeStateHolder,
    val results: RegularItemResults,
    val holder: ServingViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {

                // A missing preference reads as -1, so only a stored value of 1 turns on this
                // paywall gate for non-premium users.
                if (!state.user.isPremium() && state.abTestingPrefs.value.prefs.getInt("AB_TESTING_TALLARIA_RECIPES", -1) == 1 && results.regularItem is Recipe) {
                    val fragment = state.voiceResultsFragment
                    fragment.startPayWallFromFragment(null, TallariaResultsObserver(fragment, 1), "RECIPE_DETAIL", 3)
                } else {
                    val binding = holder.binding
                    // The row's text and the localized custom label are both lowercased with
                    // Locale.ROOT before they are compared, so a row showing "Custom" still
                    // matches a "custom" string and takes the custom path.
                    val text = (binding.servingText as TextView).text.toString()
                    val lowerCase = text.lowercase(Locale.ROOT)
                    val ctx = state.context
                    val string = ctx.getString(R.string.custom)
                    val lowerCase2 = string.lowercase(Locale.ROOT)

                    // The custom serving is shown: check the selection and reopen the spinner
                    if (lowerCase == lowerCase2) {
                        val background =
                            ContextCompat.getDrawable(ctx, R.drawable.background_contrast)
                        (binding.servingContainer as FrameLayout).background = background
                        val arrayList = holder.previousItems

                        // The selected spinner entry is lowercased the same way and looked up in
                        // holder.previousItems; indexOf returns -1 when it is absent.
                        val selectedItem =
                            (binding.servingSpinner as Spinner).selectedItem.toString().lowercase(Locale.ROOT)
                        val indexOf = arrayList.indexOf(selectedItem)
                        val selectedItem2 = (binding.servingSpinner as Spinner).selectedItem.toString()
                        val lowerCase4 = selectedItem2.lowercase(Locale.ROOT)
                        Log.d("binding.spserving", lowerCase4)
                        Log.d("INDEX", indexOf.toString())
                        val regularItem = results.regularItem
                        val objectIdMessage = StringFormatter.concat("objectID ", regularItem?.objectId)
                        val spinner = binding.servingSpinner as Spinner
                        println(objectIdMessage)

                        // When the selection is found in previousItems, the list, the selection,
                        // and the item's custom servings, name and objectId are attached as
                        // Crashlytics keys, and a non-fatal InconsistentData is recorded; the !!
                        // calls throw if regularItem is null here.
                        if (indexOf != -1) {
                            val crashReporter = FirebaseCrashlytics.getInstance()
                            crashReporter.setCustomKey("NAME_REGULAR_SERVING_NO_RE", arrayList.toString())
                            val crashReporter2 = FirebaseCrashlytics.getInstance()
                            val selectedItem3 =
                                (binding.servingSpinner as Spinner).selectedItem.toString().lowercase(Locale.ROOT)
                            crashReporter2.setCustomKey("NAME_REGULAR_SERVING_SELECTEDITEM", selectedItem3.toString())
                            val crashReporter3 = FirebaseCrashlytics.getInstance()
                            val regularItem2 = results.regularItem
                            val localArrayList = regularItem2!!.servingsCustom
                            crashReporter3.setCustomKey("NAME_REGULAR_SERVING_CUSTOM", localArrayList.toString())
                            val crashReporter4 = FirebaseCrashlytics.getInstance()
                            val regularItem3 = results.regularItem
                            val name = regularItem3!!.name
                            crashReporter4.setCustomKey("NAME_REGULAR_ITEMS", name)
                            val crashReporter5 = FirebaseCrashlytics.getInstance()
                            val regularItem4 = results.regularItem
                            val objectId = regularItem4!!.objectId
                            crashReporter5.setCustomKey("OBJECTID_REGULAR_ITEMS", objectId)
                            FirebaseCrashlytics.getInstance().recordException(Failure.InconsistentData())
                            // The spinner is then forced back to position 0 with animation, and
                            // the row text takes that entry's label in the brand colour.
                            spinner.setSelection(0, true)
                            val selectedItem4 = spinner.selectedItem.toString()
                            val textView = binding.servingText as TextView
                            textView.setText(selectedItem4)
                            textView.setTextColor(ContextCompat.getColor(ctx, R.color.BrandColor))
                        }
                        // bindServing runs with the position selected now, which is 0 after the
                        // reset above or the unchanged selection otherwise.
                        holder.bindServing((binding.servingSpinner as Spinner).selectedItemPosition)
                        // The dropdown opens 100 ms later from the results fragment's lifecycle
                        // scope, so the click is cancelled if that scope ends first.
                        state.resultsFragment.lifecycleScope.launch {
                            delay(100)
                            (holder.binding.servingSpinner as Spinner).performClick()
                        }
                    } else {
                        (binding.servingSpinner as Spinner).performClick()
                    }
                }
            }

            else -> {
                val user = state.user.isPremium()
                val fragment = state.voiceResultsFragment
                // This is the same paywall gate as kind 0, checked before any sheet is opened.
                if (!user && state.abTestingPrefs.value.prefs.getInt(
                        "AB_TESTING_TALLARIA_RECIPES",
                        -1
                    ) == 1 && results.regularItem is Recipe
                ) {
                    fragment.startPayWallFromFragment(
                        null,
                        TallariaResultsObserver(fragment, 1),
                        "RECIPE_DETAIL",
                        3
                    )
                } else {
                    // For non-premium users outside voice search, a FoodTallariaItem with
                    // restaurantsFromDraleto shows a dialog fragment instead of the sheet and
                    // returns early; RecipeTallaria items and other types skip this check.
                    if (!state.user.isPremium()) {
                        val regularItem = results.regularItem
                        if (!state.isVoiceSearch && regularItem !is RecipeTallaria) {
                            if (regularItem is FoodTallariaItem) {
                                if (regularItem.restaurantsFromDraleto) {
                                    UiHelpers.createMealItemFragment(true)
                                        .show(
                                            state.resultsFragment.parentFragmentManager,
                                            "RestaurantsFromDraletoDialogFragment"
                                        )
                                    return
                                }
                            }
                        }
                    }
                    (holder.binding.quantityInput as EditText).clearFocus()
                    // Focus is cleared from the quantity field and the keyboard hidden before the
                    // sheet opens over the list.
                    state.resultsFragment.hideKeyboard()
                    // regularItem must be non-null here; the !! throws otherwise.
                    val regularItem = results.regularItem!!
                    val mealID = results.mealID
                    // ShowItemSheetLambda shows the sheet, launched in the voice results
                    // fragment's lifecycle scope with the item and results.mealID.
                    fragment.lifecycleScope.launch(
                        block = ShowItemSheetLambda(fragment, regularItem, mealID)
                    )
                }
            }
        }
    }
}
