/*
 * One TextWatcher serves two fields, and the constructor used fixes its behaviour. The adapter
 * constructor handles a meal proportion box and reacts only in onTextChanged. For premium users it
 * toggles the meal type on zero or positive input, stores the value divided by 100 into the diet's
 * matching proportion, keeps a percent sign and notifies the parent adapter; other users get the
 * paywall. The fragment constructor handles recipe search: it refreshes the search views before
 * and after each edit, then filters or cancels and relaunches a search job depending on the
 * selected tab.
 */
package app.ui.planner

import adapteractions.AcknowledgeAction
import draleto.domain.coach.refresh
import android.text.Editable
import android.text.TextWatcher
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.water.customViews.EditTextCursorCustom
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uiutils.cleanNumber
import app.extensions.openPaywall as showPaywall

// Mode 0 watches a meal proportion field, mode 1 watches the recipe search field.
class MealTextWatcher : TextWatcher {
    private val mode: Int

    // MealTypeViewHolder in mode 0, RecipesFragment in mode 1
    private val target: Any

    // MealAdapter in mode 0, the search coroutine scope in mode 1
    private val owner: Any

    constructor(adapter: MealAdapter, holder: MealTypeViewHolder) : super() {
        mode = 0
        owner = adapter
        target = holder
    }

    constructor(fragment: RecipesFragment) : super() {
        mode = 1
        target = fragment
        // Each search watcher creates its own Main-dispatcher scope; jobs launched from it are
        // stored on the fragment's searchJob so the next edit can cancel them.
        owner = CoroutineScope(Dispatchers.Main)
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> Unit
            else -> {
                val fragment = target as RecipesFragment
                fragment.refreshSearchViews()
                val binding = fragment.binding!!
                // Tab positions 1 and 2 filter, position 3 searches, and any other position only
                // refreshes the views.
                when (binding.tabLayout.selectedTabPosition) {
                    1, 2 -> {
                        val user = fragment.mUserViewModel!!
                        // Non-premium users can still filter once the box is emptied.
                        if (user.isPremium || binding.searchEditText.text.toString().isEmpty()) {
                            fragment.filterRecipes()
                        }
                    }
                    3 -> {
                        // The previous job is cancelled before the checks, so a cleared or
                        // too-short query also stops a running search.
                        fragment.searchJob?.cancel()
                        val isEmptySearch = binding.searchEditText.text!!.length == 0
                        val isBelowMinimumSize = binding.searchEditText.text!!.length < 2
                        val firstTabSelected = binding.tabLayout.getTabAt(0)?.view?.isSelected ?: false
                        val secondTabSelected = binding.tabLayout.getTabAt(1)?.view?.isSelected ?: false
                        val thirdTabSelected = binding.tabLayout.getTabAt(2)?.view?.isSelected ?: false
                        println(" isEmptySearch $isEmptySearch searchSizeMinimun $isBelowMinimumSize forYouButtonState$firstTabSelected  myRecipesButtonState$thirdTabSelected favoriteButtonState$secondTabSelected ")
                        // A search starts only with at least two characters and none of the first
                        // three tab views selected; "ab" passes the length checks, "a" does not.
                        if (!isEmptySearch && !isBelowMinimumSize && !firstTabSelected && !secondTabSelected && !thirdTabSelected) {
                            fragment.searchJob = (owner as CoroutineScope).launch {
                                fragment.searchRecipes(false)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> Unit
            else -> (target as RecipesFragment).refreshSearchViews()
        }
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val adapter = owner as MealAdapter
                println("isRestoresing ${adapter.isRestoring}")
                val holder = target as MealTypeViewHolder
                // A "disabled" tag marks text that is being set programmatically.
                if ((holder.binding.view as EditTextCursorCustom).tag != "disabled" && !adapter.isRestoring) {
                    val user = adapter.user!!
                    if (user.isPremium) {
                        // Null or unparsable text becomes -1, which matches neither branch below
                        // but still reaches the proportion update.
                        val intOrNull = sequence?.toString()?.let { cleanNumber(it).toIntOrNull() } ?: -1
                        val obvaBex = adapter.obvaBex
                        val editText = holder.binding.view as EditTextCursorCustom
                        // Zero calls setMealTypeEnabled with true and onZeroEntered, with
                        // proportionsReset set only for that call.
                        if (intOrNull == 0) {
                            println("isZero")
                            holder.proportionsReset = true
                            holder.setMealTypeEnabled(editText, holder.selectedMealType!!, true, MealToggleCallbacks.onZeroEntered)
                            holder.proportionsReset = false
                            obvaBex.refresh()
                        } else if (intOrNull > 0) {
                            // A positive value for a meal type absent from selectedMealTypes
                            // forces activation.
                            val selected = user.diet.selectedMealTypes.firstOrNull { it == holder.selectedMealType!! }
                            if (selected == null) {
                                println("FORCING ACTIVATE")
                                holder.proportionsReset = true
                                holder.setMealTypeEnabled(editText, holder.selectedMealType!!, false, MealToggleCallbacks.onForcedActivation)
                                obvaBex.refresh()
                                holder.proportionsReset = false
                                obvaBex.pendingMealType.value = null
                                // The "disabled" tag is set only around setText, so the change
                                // this call triggers is ignored here.
                                editText.tag = "disabled"
                                editText.setText(sequence.toString().replace("0", ""))
                                editText.tag = ""
                            }
                        }
                        val mealProportions = user.diet.mealProportions.firstOrNull { it.mealType == holder.selectedMealType }
                        if (mealProportions != null) {
                            // This reads the field's current text, which may have just been
                            // rewritten, not the sequence. If cleanNumber yields 25, the
                            // proportion becomes 0.25, and unparsable text stores 0.
                            val proportion = cleanNumber(editText.text.toString()).toFloatOrNull()
                            mealProportions.proportion = (proportion ?: 0f) / 100f
                        }
                        holder.updateNutritionSummary()
                        val text = sequence.toString()
                        if (text.isNotEmpty()) {
                            val percent = text.firstOrNull { it == '%' }
                            // Text without a percent sign is replaced by its cleaned number plus
                            // "%", with the cursor placed after the first character.
                            if (percent == null) {
                                editText.setText(cleanNumber(text) + "%")
                                editText.setSelection(1)
                            } else {
                                try {
                                    // If only the percent sign remains, the field is cleared.
                                    // Exceptions, such as subSequence on empty text, are caught
                                    // and printed.
                                    val withoutPercent = editText.text?.subSequence(0, editText.text!!.length - 1)?.toString() ?: ""
                                    if (withoutPercent.isEmpty()) {
                                        editText.setText("")
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        adapter.parentAdapter.notifyMealsChanged()
                        // Returning here keeps premium users from reaching the paywall below.
                        return
                    }
                    showPaywall(adapter.fragment, null, AcknowledgeAction(adapter, 11), "NUMBER_OF_MEALS")
                }
            }
            else -> Unit
        }
    }
}
