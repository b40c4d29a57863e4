/*
 * Packs many small callbacks of the database screen into one callable class. Each instance holds
 * the fragment and a case index, and invoke dispatches on that index. Some cases read a boolean
 * from the fragment's arguments, and some build a value on demand: a banner list, a name
 * formatter, a drawable or the loading state. The rest run an action, such as a preference write,
 * a bottom sheet, navigation, analytics or a dialog, and return Unit. Instances create further
 * instances: the banners of case 11 carry cases 21 to 24 as their button actions. Callers must
 * cast the result to the type their case returns.
 */
package app.database.coroutines

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import app.notifications4.RecipeNameFormatter
import app.notifications4.hideKeyboard
import app.notifications4.isKeyboardVisible
import app.notifications4.startPayWallFromFragment
import app.taldaria.SharePlanViewModel
import app.recipe.editor.CreateRecipeUiState
import app.ui.compose2.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseBannerDraleto
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.languageUnits.LanguageUnitsFragment
import createfood.CreateFoodUiState
import app.subscription.cancel.navOptionsOf as DialogConfig

/**
 * Runs one of the database fragment's actions or lazy values, chosen by [caseIndex].
 */
class DatabaseFragmentLambda(
    private val fragment: DatabaseFragment,
    private val caseIndex: Int
) : () -> Any? {

    /**
     * Any index not matched below, including negative ones, falls into the last branch and opens
     * the manual entry dialog.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // A missing arguments bundle and a missing key both yield false: the elvis covers the
            // first case and the getBoolean default covers the second.
            0 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_LOG_ITEM", false) ?: false
            
            1 -> with(fragment) {
                // Cases 1 and 3 do the same work: the language alert flag is stored as false and
                // the calendar is marked closed. apply writes the preference in the background
                // without blocking.
                sharedPreferences.prefs.edit().putBoolean("SHOW_LANGUAGE_DATABASE_ALERT", false).apply()
                isCalendarOpen = false
            }
            
            2 -> with(fragment) {
                // Every branch below shows LanguageUnitsFragment as a bottom sheet on the parent
                // fragment manager with an empty tag, so the conditions do not change what
                // appears. Cases 2 and 4 are identical.
                when {
                    hasBelderiaPlan -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    isFromPlan -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    !isFromBelderia && !isFromObvaBex -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    else -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                }
                // The explicit Unit makes the case return Unit whatever the when evaluates to.
                Unit
            }
            
            3 -> with(fragment) {
                sharedPreferences.prefs.edit().putBoolean("SHOW_LANGUAGE_DATABASE_ALERT", false).apply()
                isCalendarOpen = false
            }
            
            4 -> with(fragment) {
                when {
                    hasBelderiaPlan -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    isFromPlan -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    !isFromBelderia && !isFromObvaBex -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                    else -> {
                        LanguageUnitsFragment().apply { 
                            arguments = bundleOf("ARGS_IS_BOTTOMSHEET", true) 
                        }.show(parentFragmentManager, "")
                    }
                }
                Unit
            }
            
            5 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_PLAN_SEARCH_BAR", false) ?: false
            
            6 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_PLANNER_TUTORIAL", false) ?: false
            
            7 -> with(fragment) {
                // Navigation runs only when the fragment is not shown as a dialog and was not
                // opened from log items. A dialog opened from anywhere else does nothing here.
                if (!showsDialog && !isFromLogiTems) {
                    try {
                        // Opens the meal plan pager with a bundle naming the feature to show
                        // there. Any exception thrown by navigation is caught and dropped, leaving
                        // the current screen in place.
                        findNavController(fragment).navigate(
                            R.id.mealPlanTabViewPager, 
                            Bundle().apply { 
                                putString("ARGS_NAVIGATE_TO_FEATURE", "SHOW_TALLARIA_VOICE_FROM_DATABASE") 
                            },
                            DialogConfig(false, false, R.id.mealPlanTabViewPager, true, false, -1, -1, -1, -1)
                        )
                    } catch (e: Exception) {
                    }
                } else if (isFromLogiTems) {
                    // When opened from log items, the request is passed to compareViewModel as an
                    // action string instead of navigating.
                    compareViewModel.triggerAction("openTallariaVoice")
                }
                Unit
            }
            
            // Without a default value, getBoolean still returns false for a missing key, as it
            // does in cases 12, 13 and 17.
            8 -> fragment.arguments?.getBoolean("ARGS_IS_FRIN_PLAN_FRAGMENT") ?: false
            
            9 -> with(fragment) {
                // Same rules as case 7; only the feature string and the compare action differ.
                if (!showsDialog && !isFromLogiTems) {
                    try {
                        findNavController(fragment).navigate(
                            R.id.mealPlanTabViewPager, 
                            Bundle().apply { 
                                putString("ARGS_NAVIGATE_TO_FEATURE", "SHOW_BELDERIA_FROM_DATABASE") 
                            },
                            DialogConfig(false, false, R.id.mealPlanTabViewPager, true, false, -1, -1, -1, -1)
                        )
                    } catch (e: Exception) {
                    }
                } else if (isFromLogiTems) {
                    compareViewModel.triggerAction("openBelderia")
                }
                Unit
            }
            
            10 -> with(fragment) {
                // Opens the paywall, passing a DatabaseFragmentAction built with index 18 and the
                // promo banner source string.
                startPayWallFromFragment(this, null, DatabaseFragmentAction(this, 18), "SEARCH_PROMO_BANNER", 3)
                Unit
            }
            
            11 -> with(fragment) {
                // Builds one to three banners. The Tallaria and Belderia banners each depend on
                // their own preference check, and exactly one subscription banner is always added.
                ArrayList<DatabaseBannerDraleto>().apply {
                    if (sharedPreferences.showTallariaBanner()) {
                        add(DatabaseBannerDraleto(
                            type = "DATABASE_BANNER_TALLARIA",
                            title = R.string.database_banner_tallaria, 
                            description = R.string.database_banner_tallaria_desc, 
                            image = R.drawable.img_banner_tallaria, 
                            buttonAction = DatabaseFragmentLambda(fragment, 21)
                        ))
                    }
                    
                    if (sharedPreferences.showBelderiaBanner()) {
                        add(DatabaseBannerDraleto(
                            type = "DATABASE_BANNER_BELDERIA", 
                            title = R.string.database_banner_belderia, 
                            description = R.string.database_banner_tallaria_desc, 
                            image = R.drawable.img_banner_belderia, 
                            buttonAction = DatabaseFragmentLambda(fragment, 22)
                        ))
                    }
                    
                    // A null manager, or a null or empty purchase history, selects the free trial
                    // banner (case 23). Any purchase id in the history selects the premium banner
                    // (case 24).
                    val subscriptionManager = sharedPreferences.subscriptionManager()
                    val purchaseHistory = subscriptionManager?.productsPurchasedIdsHistory
                    
                    if (!purchaseHistory.isNullOrEmpty()) {
                        add(DatabaseBannerDraleto(
                            type = "DATABASE_BANNER_PREMIUM_NORMAL",
                            title = R.string.database_banner_premium_normal, 
                            description = R.string.database_banner_tallaria_desc_premium, 
                            image = R.drawable.img_banner_gpt_premium, 
                            buttonAction = DatabaseFragmentLambda(fragment, 24)
                        ))
                    } else {
                        add(DatabaseBannerDraleto(
                            type = "DATABSE_BANNER_FREE_TRIAL",
                            title = R.string.database_banner_free_trial,
                            description = R.string.database_banner_tallaria_desc,
                            image = R.drawable.img_banner_gpt_premium,
                            buttonAction = DatabaseFragmentLambda(fragment, 23)
                        ))
                    }
                    
                    // The list is shuffled in place, so banner order varies between calls; apply
                    // returns the shuffled list as the case's value.
                    shuffle()
                }
            }
            
            12 -> fragment.arguments?.getBoolean("TUTORIAL_ON_BOARDING") ?: false
            
            13 -> fragment.arguments?.getBoolean("ARGS_IS_FROM_ADDING_BUTTON_TALLARIA") ?: false
            
            // Returns the loading flow's current value once; later changes are not seen by the
            // caller.
            14 -> fragment.catalogViewModel.loadingFlow.value
            
            15 -> fragment.arguments?.getBoolean("ARGS_IS_INGREDIENT", false) ?: false
            
            16 -> fragment.arguments?.getBoolean("ADD_FOOD_TO_RECIPE", false) ?: false
            
            17 -> fragment.arguments?.getBoolean("IS_FROM_COMPARE_FOODS") ?: false
            
            18 -> fragment.arguments?.getBoolean("ARGS_IS_BOTTOM_SHEET", false) ?: false
            
            19 -> fragment.arguments?.getBoolean("IS_FRAGMENT", false) ?: false
            
            20 -> with(fragment) {
                // Needs the fragment attached and mUserViewModel set: requireContext throws when
                // the fragment is detached, and the double bang throws on null.
                requireContext().let { ctx ->
                    RecipeNameFormatter(ctx, mUserViewModel!!.country, mUserViewModel!!.databaseLanguage)
                }
            }
            
            21 -> with(fragment) {
                // A stored count below 3 logs voiceTries, otherwise voice0Tries; with no stored
                // value, the default 0 gives voiceTries. The banner then runs the fragment's
                // onCreatedAction.
                val voiceTries = sharedPreferences.prefs.getInt("TALLARIA_VOICE_INTENTS", 0)
                draletoAnalyticManager.logTapDBBanner(
                    if (voiceTries < 3) {
                        "voiceTries" 
                    } else { 
                        "voice0Tries" 
                    }
                )
                onCreatedAction.invoke()
            }
            
            22 -> with(fragment) {
                // Button action of the Belderia banner.
                draletoAnalyticManager.logTapDBBanner("belderia")
                onDestroyAction.invoke()
            }
            
            23 -> with(fragment) {
                // Cases 23 and 24 both run onResumeAction and differ only in the analytics label.
                draletoAnalyticManager.logTapDBBanner("freeTrial")
                onResumeAction.invoke()
            }
            
            24 -> with(fragment) {
                draletoAnalyticManager.logTapDBBanner("noFreeTrial")
                onResumeAction.invoke()
            }
            
            25 -> with(fragment) {
                // ContextCompat.getDrawable can return null, so callers get a nullable drawable.
                requireContext().let { ctx ->
                    ContextCompat.getDrawable(ctx, R.drawable.ic_fita_shape_logo)
                }
            }
            
            26 -> with(fragment) {
                // Needs a live view binding. Focus is cleared before the keyboard is hidden, and
                // hiding is skipped when the keyboard is already closed.
                binding!!.searchField.clearFocus()
                if (isKeyboardVisible(fragment)) {
                    hideKeyboard(fragment)
                }
            }
            
            27 -> with(fragment) {
                // Report flow: log the action, send the create-food tap with an empty barcode and
                // source dots, then set a new default CreateFoodUiState on the database view
                // model.
                logDatabaseAction("reported", "", true)
                
                draletoAnalyticManager.run {
                    val params = Bundle().apply {
                        putString("barcode", "")
                        putString("source", "dots")
                    }
                    logCreateFoodTap(params)
                }
                
                databaseViewModel.setCreateFoodState(CreateFoodUiState())
            }
            
            28 -> with(fragment) {
                draletoAnalyticManager.logDBCreateRecipeTap()
                logDatabaseAction("reported", "", true)
                // The recipe state starts with its options bottom sheet open.
                databaseViewModel.setUiState(CreateRecipeUiState(isOptionsBottomSheetOpen = true))
            }
            
            else -> with(fragment) {
                // Default branch: log the manual entry tap and a noAction database action, then
                // show the add food dialog.
                draletoAnalyticManager.logDBManualEntryTap()
                logDatabaseAction("noAction", "", true)
                showAddFoodDialog()
            }
        }
    }
}
