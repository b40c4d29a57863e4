/*
 * Routes every click on this listener to one of many screen actions, chosen by the integer
 * clickType fixed at construction. Each branch casts callback and clickedObject to the pair it
 * expects: a view holder, adapter, fragment, preferences or lambda, plus the tapped item. It then
 * reads or changes state owned by those objects, such as adapter item lists, fragment fields,
 * shared preferences or flash modes. Most branches end by showing a dialog or popup, starting an
 * activity, navigating, or notifying a RecyclerView adapter so the list redraws. Whoever builds an
 * instance must pair clickType with matching object types, because nothing checks them before the
 * casts.
 */
package app.recycler

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.adapters.viewholders.MealItemAdapter2
import app.adapters.viewholders.OwnedConstraintViewHolder
import app.sync3.AnalyticsLogger as AnalyticsManager
import app.calorie.macros.DialogDismissAction
import app.camera2.CameraViewModel
import app.compare.CompareFoodRowViewHolder
import app.compare.CompareFoodViewHolder
import app.databasefactory.DatabaseFragments
import app.exercise.ClickListener
import app.exercisesearch.ExerciseSearchAdapter
import app.fastdialog.FastDialogs
import fasting.dialog.FastingInfoDialogFragment
import app.fasting.dialog.FastingIntroDialogFragment
import fasting.dialog.FastingSelectorDialogFragment
import app.feedback.FeedbackDialogs
import app.list.ActionLambda
import app.meal.DatabaseEntryPoint
import app.meal.SortOption
import app.mealdialog.MealDialogs
import app.migrations.AppPreferences
import app.notifications4.MealItemMapper
import app.notifications4.TextFormatting
import app.notifications4.ViewExtensions
import app.notifications4.ViewVisibilityAction
import app.nutrition.tasks.TallariaResultsObserver
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.PredicateAdapter
import app.plansuggestions.ViewSuggestionsRecyclerItem
import app.obvabex.ObvaBexDialogFragment
import bundles.BundleUtils
import app.productitems.UploadedProductListener
import app.productlist.ProductListFragment
import app.recipeholders.HeaderRecipeViewHolder
import app.recipeholders.SortHeaderClickListener
import app.recipeholders.SortOptionClickListener
import app.compose.PlanRecipeAdapter as RecipeListAdapter
import app.servings.TallariaResultsAdapter
import app.servings.preferencesLazy
import app.suggestions.PlanOptionsDialogFragment
import app.ui.anim.ItemMatcher
import app.ui.binding.LinearListBinding
import app.priveria.PlanAdapter as PlanRecipeAdapter
import app.ui.textlist.CheckInCompareViewHolder
import app.ui.textlist.CheckInSummaryViewHolder
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesBookmarkAdapter as BannerHelper
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.CompareFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterHeaderMeal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PlanAdapterViewSuggestions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultFragment
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CheckImageFragment
import com.dalrivo.technologies.Draleto.refactor.ui.common.ImageViewerActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.CountryMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.BarcodeAndDraletoBelderiaFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.ExerciseSearchMenu
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticMainFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FeedbackTallariaVoice
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealItemNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.checkin.CheckInCompareFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInDataToCompare
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dialog.ShowRecordsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.RecipesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderFilter
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.HeaderRecipe
import kotlin.math.roundToInt

/**
 * Click listener shared by several screens; [clickType] selects which action runs
 * with [callback] and [clickedObject].
 */
class ClickHandler(
    val clickType: Int,
    val callback: Any?,
    val clickedObject: Any?
) : View.OnClickListener {
    /**
     * Runs the branch chosen by clickType. Every branch uses `as` casts, so a callback or
     * clickedObject of another type throws ClassCastException when the click happens. The view
     * argument is read only in branch 20, and it must be non-null there. Any clickType outside 0
     * to 28, negative values included, falls to the else branch and is handled as an exercise
     * holder click.
     */
    override fun onClick(view: View?) {
        when (clickType.toInt()) {
            // Fasting history row. The fragment's selectedFastPosition is set to the row's binding
            // position before the dialog opens. If the holder is no longer bound,
            // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION), and that value is
            // stored unchanged.
            0 -> {
                val fastingHistoryViewHolder = (callback as FasticHistoryViewHolder)
                val fast = (clickedObject as Fast)
                val adapterPosition = fastingHistoryViewHolder.getBindingAdapterPosition()
                val fasticHistoryFragment = fastingHistoryViewHolder.fragment
                fasticHistoryFragment.selectedFastPosition = adapterPosition
                FastDialogs.newDialog(fast, false, 24).show(fasticHistoryFragment.getParentFragmentManager(), "")
            }
            // Info card on the fasting screen. Types 0, 1 and 2 each log one analytics event with
            // an empty Bundle, then show one dialog on the main fragment's parent fragment
            // manager. Any other type does nothing. The fragment is reached through the adapter's
            // listener, so that listener must be a FasticMainFragment.
            1 -> {
                val thingToKnow = (callback as ThingToKnow)
                val multiTypeAdapter = (clickedObject as MultiTypeAdapter)
                val fastingMainFragment = (multiTypeAdapter.listener as FasticMainFragment)
                when (thingToKnow.type.toInt()) {
                    0 -> {
                        val draletoAnalyticsManager = fastingMainFragment.draletoAnalyticsManager
                        Log.d("logEvent", "---------- fastingThingsToKnowWhatsIt ==============")
                        val bundle = Bundle()
                        draletoAnalyticsManager.eventLogger().logEvent(bundle, "fastingThingsToKnowWhatsIt")
                        FastingIntroDialogFragment().show(fastingMainFragment.getParentFragmentManager(), "")
                    }
                    1 -> {
                        val draletoAnalyticsManager2 = fastingMainFragment.draletoAnalyticsManager
                        Log.d("logEvent", "---------- fastingThingsToKnowWhatsAllowed ==============")
                        val bundle2 = Bundle()
                        draletoAnalyticsManager2.eventLogger().logEvent(bundle2, "fastingThingsToKnowWhatsAllowed")
                        FastingSelectorDialogFragment().show(fastingMainFragment.getParentFragmentManager(), "")
                    }
                    2 -> {
                        val draletoAnalyticsManager3 = fastingMainFragment.draletoAnalyticsManager
                        Log.d("logEvent", "---------- fastingThingsToKnowDoesItWork ==============")
                        val bundle3 = Bundle()
                        draletoAnalyticsManager3.eventLogger().logEvent(bundle3, "fastingThinkgsToKnowDoesItWork")
                        val fastingInfoDialogFragment = FastingInfoDialogFragment()
                        fastingInfoDialogFragment.show(fastingMainFragment.getParentFragmentManager(), "")
                    }
                }
            }
            // Camera flash button. It cycles the controller's flashMode 1 → 0 → 2 → 1, and each
            // path sets the button drawable for the mode being switched to. Any other current
            // value is set to 1 without changing the drawable. When the fragment has no camera
            // controller, the click is ignored and both the icon and the mode stay as they were.
            2 -> {
                val cameraDefaultFragment = (callback as CameraDefaultFragment)
                val cameraController = cameraDefaultFragment.cameraController
                if (cameraController != null) {
                    val currentFlashMode = cameraController.flashMode
                    val imageButton = (clickedObject as ImageButton)
                    val newFlashMode: Int
                    if (currentFlashMode == 1) {
                        val context = cameraDefaultFragment.requireContext()
                        imageButton.setImageDrawable(ContextCompat.getDrawable(context, 2131232474))
                        newFlashMode = 0
                    } else if (currentFlashMode == 0) {
                        val context2 = cameraDefaultFragment.requireContext()
                        imageButton.setImageDrawable(ContextCompat.getDrawable(context2, 2131232476))
                        newFlashMode = 2
                    } else {
                        if (currentFlashMode == 2) {
                            val context3 = cameraDefaultFragment.requireContext()
                            imageButton.setImageDrawable(ContextCompat.getDrawable(context3, 2131232478))
                        }
                        newFlashMode = 1
                    }
                    // Written once after the chain, so every path through the if/else sets exactly
                    // one new mode on the controller.
                    cameraController.flashMode = newFlashMode
                }
            }
            // Image confirm button. The picked Uri is posted to the shared CameraViewModel. The
            // fragment pops itself off the navigation back stack only when the flag is true. With
            // no arguments Bundle, the flag defaults to true. With a Bundle that lacks
            // ARGS_FROM_CAMERA, Bundle.getBoolean returns false, so no pop happens.
            3 -> {
                val checkImageFragment = (callback as CheckImageFragment)
                println("scanfood click check button")
                val arguments = checkImageFragment.getArguments()
                val isFromCamera = if (arguments != null) arguments.getBoolean("ARGS_FROM_CAMERA") else true
                val cameraViewModel = checkImageFragment.cameraViewModelLazy.value as CameraViewModel
                val uri = (clickedObject as Uri)
                // LiveData.postValue hands the value to the main thread later instead of setting
                // it at once. Observers therefore receive the Uri after this handler returns, even
                // though popBackStack runs right after.
                cameraViewModel.imageUri.postValue(uri)
                if (isFromCamera) {
                    androidx.navigation.fragment.NavHostFragment.findNavController(checkImageFragment).popBackStack()
                }
            }
            // Compare screen card. The fragment's lastPosition is set to the binding position
            // minus one: row 3 stores 2, and an unbound holder (position -1) stores -2. The meal
            // item inside the CompareFood decides whether a food description or a recipe bottom
            // sheet opens.
            4 -> {
                val compareFoodViewHolder = (callback as CompareFoodViewHolder)
                val compareFood = (clickedObject as CompareFood)
                val adapterPosition2 = compareFoodViewHolder.getBindingAdapterPosition()
                val compareFoodFragment = compareFoodViewHolder.itemListener
                compareFoodFragment.lastPosition = adapterPosition2 - 1
                val mealItem = compareFood.mealItem
                // A RecipeTallaria is cast to Recipe, so this branch needs RecipeTallaria to be a Recipe
                // subtype. Food types are converted or copied before opening, while recipes are
                // passed as they are. A type that matches no branch does nothing.
                when (mealItem) {
                    is PlannerFood -> compareFoodFragment.showFoodDescription(MealItemMapper.toFood(mealItem) as Food)
                    is FoodTallariaItem -> compareFoodFragment.showFoodDescription(MealItemMapper.toFood(mealItem) as Food)
                    is Food -> compareFoodFragment.showFoodDescription(MealItemMapper.copyFood(mealItem) as Food)
                    is RecipeTallaria -> compareFoodFragment.showRecipeBottomSheet(mealItem as Recipe)
                    is Recipe -> compareFoodFragment.showRecipeBottomSheet(mealItem)
                }
            }
            // Same dispatch as branch 4, except that clickedObject is the MealItem itself rather
            // than a CompareFood wrapping it. The same minus-one offset goes into lastPosition.
            // Kotlin's when takes the first matching branch. So if PlannerFood or FoodTallariaItem
            // extend Food, keeping them above Food is what routes them through toFood instead of
            // copyFood.
            5 -> {
                val compareFoodRowViewHolder = (callback as CompareFoodRowViewHolder)
                val mealItem = (clickedObject as MealItem)
                val adapterPosition3 = compareFoodRowViewHolder.getBindingAdapterPosition()
                val compareFoodFragment2 = compareFoodRowViewHolder.itemListener
                compareFoodFragment2.lastPosition = adapterPosition3 - 1
                when (mealItem) {
                    is PlannerFood -> compareFoodFragment2.showFoodDescription(MealItemMapper.toFood(mealItem) as Food)
                    is FoodTallariaItem -> compareFoodFragment2.showFoodDescription(MealItemMapper.toFood(mealItem) as Food)
                    is Food -> compareFoodFragment2.showFoodDescription(MealItemMapper.copyFood(mealItem) as Food)
                    is RecipeTallaria -> compareFoodFragment2.showRecipeBottomSheet(mealItem as Recipe)
                    is Recipe -> compareFoodFragment2.showRecipeBottomSheet(mealItem)
                }
            }
            // Country menu entry. The item's own listener is called with the item first, and only
            // then is the popup dismissed, so the listener runs while the popup is still showing.
            6 -> {
                val countryMenuItem = (callback as CountryMenuItem)
                val popupWindow = (clickedObject as PopupWindow)
                countryMenuItem.onClickListener.invoke(countryMenuItem)
                popupWindow.dismiss()
            }
            // Expand/collapse toggle row of a meal item list. onExpandToggle, when set, is called
            // before the position check, so it fires even for an unbound holder. displayedItems is
            // edited in place, and each edit is paired with a matching notify call so
            // RecyclerView's animations line up with the data.
            7 -> {
                val mealItemAdapter2 = (callback as MealItemAdapter2)
                val ownedConstraintViewHolder = (clickedObject as OwnedConstraintViewHolder)
                val function0 = mealItemAdapter2.onExpandToggle
                if (function0 != null) {
                    function0.invoke()
                }
                val adapterPosition4 = ownedConstraintViewHolder.getBindingAdapterPosition()
                // -1 is RecyclerView.NO_POSITION. Using it as an index into displayedItems would
                // fail, so the list is left untouched in that case.
                if (adapterPosition4 != -1) {
                    val isExpanded = mealItemAdapter2.isExpanded
                    val displayedItems = mealItemAdapter2.displayedItems
                    val allItems = mealItemAdapter2.allItems
                    // Collapsing expects displayedItems to hold the first collapsedItemCount
                    // items, then the hidden ones, then the toggle row, as the expand path builds
                    // it. Example: 8 items with 3 kept collapsed gives 9 rows. subList(3,
                    // 8).clear() removes 5, leaving 4 rows with the toggle at index 3, which
                    // notifyItemChanged(3) rebinds. If hiddenCount is 0 or less, nothing changes
                    // and isExpanded stays true.
                    if (isExpanded) {
                        val collapsedCount = mealItemAdapter2.collapsedItemCount()
                        val hiddenCount = allItems.size - collapsedCount
                        if (hiddenCount > 0) {
                            mealItemAdapter2.isExpanded = false
                            displayedItems.subList(collapsedCount, collapsedCount + hiddenCount).clear()
                            mealItemAdapter2.notifyItemRangeRemoved(collapsedCount, hiddenCount)
                            mealItemAdapter2.notifyItemChanged(collapsedCount)
                        }
                    } else {
                        // Expanding replaces the tapped toggle row with the hidden items, followed
                        // by collapseItem. Example: tapping row 3 with 8 items and 3 kept
                        // collapsed removes row 3, inserts 5 items at 3 and collapseItem at 8,
                        // then reports 6 insertions starting at 3. This handler sets hasExpanded
                        // to true and never resets it.
                        val remainingItems = allItems.drop(mealItemAdapter2.collapsedItemCount())
                        if (!remainingItems.isEmpty()) {
                            mealItemAdapter2.isExpanded = true
                            mealItemAdapter2.hasExpanded = true
                            displayedItems.removeAt(adapterPosition4)
                            mealItemAdapter2.notifyItemRemoved(adapterPosition4)
                            displayedItems.addAll(adapterPosition4, remainingItems)
                            displayedItems.add(adapterPosition4 + remainingItems.size, mealItemAdapter2.collapseItem)
                            mealItemAdapter2.notifyItemRangeInserted(adapterPosition4, remainingItems.size + 1)
                        }
                    }
                }
            }
            // Barcode screen flash button, tracked on the fragment's own flashMode rather than on
            // a camera controller. Mode 1 turns the torch off and becomes 2. Mode 2 turns the
            // torch on and becomes 1. Any other value becomes 1, with no torch call and no icon
            // change. The boolean passed to the flash analytics call matches the torch state being
            // set.
            8 -> {
                val barcodeAndDraletoBelderiaFragment = (callback as BarcodeAndDraletoBelderiaFragment)
                val currentFlashMode = barcodeAndDraletoBelderiaFragment.flashMode
                val imageButton2 = (clickedObject as ImageButton)
                var newFlashMode = 1
                if (currentFlashMode == 1) {
                    // Analytics and the torch call share one try block. If the !! on
                    // mUserViewModel throws, or the analytics call fails, the exception is logged
                    // and the torch change is skipped. The icon and flashMode below are still
                    // updated.
                    try {
                        val draletoAnalyticManager = barcodeAndDraletoBelderiaFragment.draletoAnalyticManager
                        val userViewModel = barcodeAndDraletoBelderiaFragment.mUserViewModel
                        val premium = userViewModel!!.isPremium
                        draletoAnalyticManager.logBelderiaTapFlash(barcodeAndDraletoBelderiaFragment.sharedViewModel().fragmentSource, false, premium)
                        val camera = barcodeAndDraletoBelderiaFragment.camera
                        if (camera != null) {
                            camera.cameraControl.enableTorch(false)
                        }
                    } catch (exception: Exception) {
                        Log.e("CameraManager", "fail", exception)
                    }
                    val context4 = barcodeAndDraletoBelderiaFragment.requireContext()
                    imageButton2.setImageDrawable(ContextCompat.getDrawable(context4, 2131232476))
                    newFlashMode = 2
                } else if (currentFlashMode == 2) {
                    // Same try pattern as mode 1, with the event flagged true and the torch
                    // switched on. This path does not assign newFlashMode, so it keeps its initial
                    // value of 1.
                    try {
                        val draletoAnalyticManager2 = barcodeAndDraletoBelderiaFragment.draletoAnalyticManager
                        val userViewModel2 = barcodeAndDraletoBelderiaFragment.mUserViewModel
                        val premium = userViewModel2!!.isPremium
                        draletoAnalyticManager2.logBelderiaTapFlash(barcodeAndDraletoBelderiaFragment.sharedViewModel().fragmentSource, true, premium)
                        val camera2 = barcodeAndDraletoBelderiaFragment.camera
                        if (camera2 != null) {
                            camera2.cameraControl.enableTorch(true)
                        }
                    } catch (exception2: Exception) {
                        Log.e("CameraManager", "fail", exception2)
                    }
                    val context5 = barcodeAndDraletoBelderiaFragment.requireContext()
                    imageButton2.setImageDrawable(ContextCompat.getDrawable(context5, 2131232478))
                }
                // Only the mode 1 path reassigns newFlashMode. Every other current mode, 2
                // included, therefore writes the initial value 1 here.
                barcodeAndDraletoBelderiaFragment.flashMode = newFlashMode
            }
            // Plan sync member row. The dialog opens only when the fragment has a current member
            // who is the master, and the tapped member has a different userID. Tapping the current
            // member's own row, or any row as a non-master, does nothing. The tapped member goes
            // into the dialog arguments as a Serializable under ARGS_PLAN_SYNC_MEMBER.
            9 -> {
                val multiTypeAdapter2 = (callback as MultiTypeAdapter)
                val obvaBexMember = (clickedObject as ObvaBexMember)
                val syncPlanFragment = (multiTypeAdapter2.listener as SyncPlanFragment)
                if (syncPlanFragment.currentMember() != null) {
                    val currentMember = syncPlanFragment.currentMember()
                    if (currentMember == null || currentMember.isMaster) {
                        val currentMember2 = syncPlanFragment.currentMember()
                        val currentUserId = currentMember2?.userID
                        if (currentUserId != obvaBexMember.userID) {
                            val bundle4 = Bundle()
                            bundle4.putSerializable("ARGS_PLAN_SYNC_MEMBER", obvaBexMember)
                            val obvaBexDialogFragment = ObvaBexDialogFragment()
                            obvaBexDialogFragment.setArguments(bundle4)
                            obvaBexDialogFragment.show(syncPlanFragment.getParentFragmentManager(), "")
                        }
                    }
                }
            }
            // Check-in comparison checkbox. An unchecked entry is added to selectedCheckIns only
            // while fewer than maxSelection are selected; a checked entry is removed. Example:
            // with maxSelection 2 and two already selected, tapping a third leaves it unchecked.
            // The CheckBox in binding.first is then set to isChecked, so the box shows the stored
            // state even when the limit refused the selection.
            10 -> {
                val checkInCompareViewHolder = (callback as CheckInCompareViewHolder)
                val checkInDataToCompare = (clickedObject as CheckInDataToCompare)
                val checkInCompareFragment = (checkInCompareViewHolder.listener as CheckInCompareFragment)
                val isChecked = checkInDataToCompare.isChecked
                val selectedCheckIns = checkInCompareFragment.selectedCheckIns
                if (!isChecked) {
                    if (selectedCheckIns.size < checkInCompareFragment.maxSelection) {
                        selectedCheckIns.add(checkInDataToCompare.checkInData)
                        checkInDataToCompare.isChecked = true
                    } else {
                        checkInDataToCompare.isChecked = false
                    }
                } else {
                    // remove takes out the first entry equal to checkInData. If no such entry is
                    // in the list, nothing is removed, but the item is still marked unchecked.
                    selectedCheckIns.remove(checkInDataToCompare.checkInData)
                    checkInDataToCompare.isChecked = false
                }
                (checkInCompareViewHolder.binding.first as CheckBox).isChecked = checkInDataToCompare.isChecked
            }
            // Check-in summary photo. Opens ImageViewerActivity with the first image of the
            // check-in's weight data under the urlPhoto extra. A null weightData throws at !!, and
            // an empty images list makes first() throw NoSuchElementException.
            11 -> {
                val checkInSummaryViewHolder = (callback as CheckInSummaryViewHolder)
                val checkInData = (clickedObject as CheckInData)
                val showRecordsFragment = (checkInSummaryViewHolder.listener as ShowRecordsFragment)
                val intent = Intent(showRecordsFragment.requireContext(), ImageViewerActivity::class.java)
                val weightData = checkInData.weightData
                intent.putExtra("urlPhoto", weightData!!.images.first())
                showRecordsFragment.startActivity(intent)
            }
            // Plan entry click. When canOpenDirectly() returns true, it navigates straight from
            // the plan using the adapter's screenArgs; otherwise it shows the plan options dialog.
            // Both paths need composeParams.fragment to be set, because !! throws when it is null.
            12 -> {
                val appPreferences = (callback as AppPreferences)
                val planRecipeAdapter = (clickedObject as PlanRecipeAdapter)
                val canOpenDirectly = appPreferences.canOpenDirectly()
                val composeParams = planRecipeAdapter.composeParams
                if (canOpenDirectly) {
                    val fragment = composeParams.fragment!!
                    ViewExtensions.navigateFromPlan(fragment, appPreferences, planRecipeAdapter.screenArgs)
                } else {
                    val planOptionsDialog = PlanOptionsDialogFragment()
                    val fragment2 = composeParams.fragment!!
                    planOptionsDialog.show(fragment2.getParentFragmentManager(), "")
                }
            }
            // Closing a meal's suggestions row. A true flag is written to shared preferences under
            // one key per meal type. The row is removed from the plan list, and the meal's header
            // item is updated. mealType 0 to 4 each select their own key. Any other value writes
            // no preference but still goes through the list updates below.
            13 -> {
                val viewSuggestionsItem = (callback as ViewSuggestionsRecyclerItem)
                val planRecipeAdapter = (clickedObject as PlanRecipeAdapter)
                val mealType = viewSuggestionsItem.mealType
                if (mealType == 0) {
                    val preferences = planRecipeAdapter.preferences()
                    val sharedPreferences = preferences.sharedPreferences
                    BundleUtils.putBoolean(sharedPreferences, "IS_VIEW_SUGGESTIONS_ROW_CLOSED_BREAKFAST", true)
                } else if (mealType == 1) {
                    val preferences2 = planRecipeAdapter.preferences()
                    val sharedPreferences2 = preferences2.sharedPreferences
                    BundleUtils.putBoolean(sharedPreferences2, "IS_VIEW_SUGGESTIONS_ROW_CLOSED_MIDMORNING", true)
                } else if (mealType == 2) {
                    val preferences3 = planRecipeAdapter.preferences()
                    val sharedPreferences3 = preferences3.sharedPreferences
                    BundleUtils.putBoolean(sharedPreferences3, "IS_VIEW_SUGGESTIONS_ROW_CLOSED_LUNCH", true)
                } else if (mealType == 3) {
                    val preferences4 = planRecipeAdapter.preferences()
                    val sharedPreferences4 = preferences4.sharedPreferences
                    BundleUtils.putBoolean(sharedPreferences4, "IS_VIEW_SUGGESTIONS_ROW_CLOSED_MIDAFTERNOON", true)
                } else if (mealType == 4) {
                    val preferences5 = planRecipeAdapter.preferences()
                    val sharedPreferences5 = preferences5.sharedPreferences
                    BundleUtils.putBoolean(sharedPreferences5, "IS_VIEW_SUGGESTIONS_ROW_CLOSED_DINNER", true)
                }
                // The index is looked up before removeIf, because notifyItemRemoved needs the
                // row's old position and the row can no longer be found once removed. Removal
                // itself uses the predicate built from mealType. Nothing is removed or notified
                // when no suggestions row of this meal type is present.
                val planItems = planRecipeAdapter.planData.items
                val index = planItems.indexOfFirst {
                    it is PlanAdapterViewSuggestions && it.viewSuggestionsRecyclerItem.mealType == mealType
                }
                if (index != -1) {
                    planItems.removeIf(PredicateAdapter(ItemMatcher(mealType, 6), 2))
                    planRecipeAdapter.notifyItemRemoved(index)
                }
                // Looked up after the removal, so headerIndex is a position in the updated list.
                // The header is replaced by a copy with isViewSuggestionsClosed set to true
                // instead of being changed in place. The new item is passed as the change payload
                // to notifyItemChanged.
                val headerIndex = planItems.indexOfFirst {
                    it is PlanAdapterHeaderMeal && it.headerMeal.meal.mealTypeModel.id == mealType
                }
                if (headerIndex != -1) {
                    val planAdapterHeaderMeal = (planItems.get(headerIndex) as PlanAdapterHeaderMeal)
                    val headerMeal = planAdapterHeaderMeal.headerMeal
                    val copy = headerMeal.copy(isViewSuggestionsClosed = true)
                    val planAdapterHeaderMeal2 = planAdapterHeaderMeal.copy(headerMeal = copy)
                    planItems.set(headerIndex, planAdapterHeaderMeal2)
                    planRecipeAdapter.notifyItemChanged(headerIndex, planAdapterHeaderMeal2)
                }
            }
            // Add-to-meal button on the results list. Feedback is triggered first on every tap,
            // using the stored feedback setting. Outside recipe creation, the meal whose
            // mealTypeModel id equals the tapped mealID opens in a meal dialog; with no match, no
            // dialog opens. dailyRecord.value must be set, because !! throws on null.
            14 -> {
                val tallariaResultsAdapter = (callback as TallariaResultsAdapter)
                val mealID = (clickedObject as AddingMealItemResults).mealID
                val tallariaResultsFragment = tallariaResultsAdapter.fragment
                ViewExtensions.triggerFeedback(tallariaResultsFragment, tallariaResultsFragment.mSharedPreferences.feedbackSetting())
                if (!tallariaResultsFragment.isCreatingRecipe()) {
                    val value = tallariaResultsFragment.mPlanViewmodel.dailyRecord.value
                    val meal = value!!.mealProgress.meals.firstOrNull { it.mealTypeModel.id == mealID }
                    if (meal != null) {
                        MealDialogs.newMealDialog(meal, DatabaseEntryPoint.SEARCH_DATABASE, tallariaResultsFragment.isFromPlanner(), false, null, 2032).show(tallariaResultsFragment.getParentFragmentManager(), "")
                    }
                } else {
                    if (tallariaResultsFragment.recipeViewModel().meals.firstOrNull() != null || tallariaResultsFragment.isVoiceFlow()) {
                        val value = tallariaResultsFragment.mPlanViewmodel.dailyRecord.value
                        val mealProgress = value!!.mealProgress
                        val firstMeal = mealProgress.meals.firstOrNull()
                        if (firstMeal != null) {
                            MealDialogs.newMealDialog(firstMeal, DatabaseEntryPoint.SEARCH_DATABASE, tallariaResultsFragment.isFromPlanner(), false, null, 1776).show(tallariaResultsFragment.getParentFragmentManager(), "")
                        } else {
                            // Each argument is written only when getArguments returns a Bundle.
                            // With no Bundle, the screen opens without ADD_FOOD_TO_RECIPE,
                            // MEAL_ID_TO_ADD_IN_PLAN or ARGS_IS_FROM_ADDING_BUTTON.
                            // selectedMealTypeId.value must be non-null for the !! below.
                            val databaseFragment3 = DatabaseFragments.create(507)
                            val arguments2 = databaseFragment3.getArguments()
                            if (arguments2 != null) {
                                arguments2.putBoolean("ADD_FOOD_TO_RECIPE", true)
                            }
                            val arguments3 = databaseFragment3.getArguments()
                            if (arguments3 != null) {
                                val sharedViewModel = tallariaResultsFragment.sharedViewModel()
                                val mealIdToAdd = sharedViewModel.selectedMealTypeId.value
                                arguments3.putInt("MEAL_ID_TO_ADD_IN_PLAN", mealIdToAdd!!.toInt())
                            }
                            val arguments4 = databaseFragment3.getArguments()
                            if (arguments4 != null) {
                                arguments4.putBoolean("ARGS_IS_FROM_ADDING_BUTTON", true)
                            }
                            databaseFragment3.show(tallariaResultsFragment.getParentFragmentManager(), "")
                        }
                    }
                }
            }
            // Feedback button on the results list. In the voice flow, an analytics event carrying
            // like, premium, language, database language and country values is logged, gated on
            // the shared view model's fragmentSource. A feedback dialog then opens with source
            // "Voice" or "Text" and a text summary of the current results.
            15 -> {
                val tallariaResultsAdapter2 = (callback as TallariaResultsAdapter)
                val isFromTallariaVoice = (clickedObject as FeedbackTallariaVoice).isFromTallariaVoice
                val tallariaResultsFragment2 = tallariaResultsAdapter2.fragment
                if (tallariaResultsFragment2.isVoiceFlow()) {
                    val draletoAnalyticsManager = tallariaResultsFragment2.draletoAnalyticsManager
                    // Each !! on mUserViewModel throws if the user view model is null. This
                    // happens before the fragmentSource check, so the voice flow needs it set even
                    // when no event is logged.
                    val isPremium = tallariaResultsFragment2.mUserViewModel!!.isPremium
                    val language = tallariaResultsFragment2.mUserViewModel!!.language
                    val databaseLanguage = tallariaResultsFragment2.mUserViewModel!!.databaseLanguage
                    val user = tallariaResultsFragment2.mUserViewModel!!
                    val fragmentSource = tallariaResultsFragment2.sharedViewModel().fragmentSource
                    if (fragmentSource == "") {
                        // Bundle keeps only the last value put under a key. So "premium" and
                        // "language" end up holding user.isPremium and user.language.
                        // database_language and databaseLanguage carry the same value.
                        val bundle = Bundle()
                        bundle.putBoolean("like", true)
                        bundle.putBoolean("premium", isPremium)
                        bundle.putString("language", language)
                        bundle.putBoolean("premium", user.isPremium)
                        bundle.putString("database_language", user.databaseLanguage)
                        bundle.putString("databaseLanguage", user.databaseLanguage)
                        bundle.putString("language", user.language)
                        AnalyticsManager.putCountry(bundle, user.country)
                        Log.d("LogEvent", "=========== logevent setTallariaVoiceFeedback $bundle ===============")
                        draletoAnalyticsManager.eventLogger().logEvent(bundle, "tallariaVoiceFeedback")
                    }
                }
                val source = if (isFromTallariaVoice) "Voice" else "Text"
                val sb: String
                if (source.equals("Text") || source.equals("Voice")) {
                    // Only RegularItemResults entries contribute. Each becomes one piece of text,
                    // and the pieces are joined with "-". Example: a Food named Oats with brand B,
                    // 1.6 servings and serving name cup becomes " Oats (B), 2  cup ". A Recipe has
                    // no brand part. Any other item type adds an empty piece, which still adds a
                    // "-" separator.
                    val regularItems = tallariaResultsFragment2.results
                        .filterIsInstance<RegularItemResults>()
                        .map { it.regularItem }
                    val itemDescriptions = regularItems.map { item ->
                        if (item is Food) {
                            // A null or empty brand gives an empty brandText, so the name is
                            // followed by two spaces before the comma.
                            val brandText = if (!item.brand.isNullOrEmpty()) "(" + item.brand + ")" else ""
                            " " + item.name + " " + brandText + ", " + item.selectedNumberOfServing.roundToInt() + "  " + item.selectedServing.servingNamesWithoutQuantity + " "
                        } else if (item is Recipe) {
                            " " + item.name + ", " + item.selectedNumberOfServing.roundToInt() + "  " + item.selectedServing.servingNamesWithoutQuantity + " "
                        } else {
                            ""
                        }
                    }
                    sb = itemDescriptions.joinToString("-")
                } else {
                    sb = ""
                }
                // The source label, the summary text and the remaining fixed arguments go to
                // newFeedbackDialog, which is shown on the fragment's parent fragment manager.
                FeedbackDialogs.newFeedbackDialog(source, "", null, null, sb, 368).show(tallariaResultsFragment2.getParentFragmentManager(), "")
            }
            // Result row tap. A premium prompt is shown only for a non-premium user in A/B group
            // 1, and only when the tapped item is a Recipe. The group is read from
            // AB_TESTING_TALLARIA_RECIPES, with -1 when the key is absent. Premium users, other
            // groups and non-recipe items get no action from this branch.
            16 -> {
                val tallariaResultsAdapter3 = (callback as TallariaResultsAdapter)
                val regularItemResults = (clickedObject as RegularItemResults)
                val user = tallariaResultsAdapter3.user
                if (!user.isPremium) {
                    val recipesTestGroup = (tallariaResultsAdapter3.preferencesLazy.value as AppPreferences).prefs.getInt("AB_TESTING_TALLARIA_RECIPES", -1)
                    if (recipesTestGroup == 1) {
                        val regularItem = regularItemResults.regularItem
                        if (regularItem is Recipe) {
                            val tallariaResultsFragment3 = tallariaResultsAdapter3.fragment
                            ViewExtensions.showPremiumPrompt(tallariaResultsFragment3, null, TallariaResultsObserver(tallariaResultsFragment3, 1), "RECIPE_DETAIL", 3)
                        }
                    }
                }
            }
            // Dismissing a not-found row. The first result equal to the clicked item is removed,
            // and notifyItemRemoved reports that same index. If no equal item is in the list,
            // nothing changes.
            17 -> {
                val tallariaResultsAdapter4 = (callback as TallariaResultsAdapter)
                val mealItemNotFound = (clickedObject as MealItemNotFound)
                val resultItems = tallariaResultsAdapter4.items
                val index = resultItems.indexOfFirst { it is MealItemNotFound && it == mealItemNotFound }
                if (index != -1) {
                    resultItems.removeAt(index)
                    tallariaResultsAdapter4.notifyItemRemoved(index)
                }
            }
            // Generic popup menu entry. The lambda runs first, then the popup is dismissed.
            18 -> {
                val function02 = (callback as () -> Unit)
                val popupWindow2 = (clickedObject as PopupWindow)
                function02.invoke()
                popupWindow2.dismiss()
            }
            // Store help button. Opens a web page with an ACTION_VIEW intent. The Spanish page is
            // chosen only when the user's language is exactly "ES"; the English page is used for
            // every other value, lowercase "es" included.
            19 -> {
                val user = (callback as User)
                val fragment = (clickedObject as Fragment)
                val helpUri = if (user.language == "ES") {
                    Uri.parse("https://support.google.com/googleplay/answer/1267137?hl=es&co=GENIE.Platform%3DAndroid")
                } else {
                    Uri.parse("https://support.google.com/googleplay/answer/1267137?hl=en&co=GENIE.Platform%3DAndroid")
                }
                fragment.startActivity(Intent("android.intent.action.VIEW", helpUri))
            }
            // Share button. Bundles the clicked view, the container layout, two visibility actions
            // on the clicked view and four dismiss actions into a ShareMenuFunctionalities, then
            // hands it to the dialog object's share listener. The view must be non-null here,
            // because of !!.
            20 -> {
                val alertDialobOject = (clickedObject as AlertDialobOject)
                val clickedView = view!!
                val constraintLayout = (callback as ConstraintLayout)
                val shareMenuFunctionalities = ShareMenuFunctionalities(
                    clickedView,
                    constraintLayout,
                    ViewVisibilityAction(clickedView, 0),
                    ViewVisibilityAction(clickedView, 1),
                    DialogDismissAction(8),
                    DialogDismissAction(9),
                    DialogDismissAction(10),
                    DialogDismissAction(11)
                )
                alertDialobOject.onClickListenerShareButton.invoke(shareMenuFunctionalities)
            }
            // Product purchase row. The adapter's listener must be an ActionLambda, and it
            // receives the clicked ProductBillingClient.
            21 -> {
                val multiTypeAdapter3 = (callback as MultiTypeAdapter)
                val productBillingClient = (clickedObject as ProductBillingClient)
                val listener = multiTypeAdapter3.listener
                (listener as ActionLambda).invoke(productBillingClient)
            }
            // Uploaded product row. Status 1 always opens the product. Status 0 opens it only when
            // objectID is non-blank after trimming and is not exactly "0": "abc" opens, while " "
            // and "0" do not. Any other status does nothing. The listener must be a
            // ProductListFragment whenever a product opens.
            22 -> {
                val uploadedProduct = (callback as UploadedProduct)
                val itemListener = (clickedObject as UploadedProductListener)
                val status = uploadedProduct.status
                if (status == 1) {
                    (itemListener as ProductListFragment).openProduct(uploadedProduct)
                }
                if (uploadedProduct.status == 0) {
                    val trimmedObjectId = uploadedProduct.objectID.trim()
                    if (trimmedObjectId.toString().length > 0 && uploadedProduct.objectID != "0") {
                        (itemListener as ProductListFragment).openProduct(uploadedProduct)
                    }
                }
            }
            // Recipe list tap. Prints a debug line to standard output, then opens the recipe
            // through the adapter's listener, which must be a RecipesFragment.
            23 -> {
                val recipeListAdapter = (callback as RecipeListAdapter)
                val recipe = (clickedObject as Recipe)
                val listener2 = recipeListAdapter.listener
                val recipesFragment = (listener2 as RecipesFragment)
                println("Se hizo click en una receta favorita")
                recipesFragment.openRecipe(recipe)
            }
            // Recommended filter header. Rebuilds the recommended filter from the plan's daily
            // record, the user view model and the context, and stores it on both the view model
            // and the header item. It then rebinds adapter position 1 and refreshes the recipe
            // list. dailyRecord.value and mUserViewModel must be non-null for their !!.
            24 -> {
                val bannerHelper = (callback as BannerHelper)
                val headerFilter = (clickedObject as HeaderFilter)
                val recipesFragment2 = (bannerHelper.fragment as RecipesFragment)
                val recipesViewModel = recipesFragment2.recipesViewModel()
                val planViewModel = recipesFragment2.planViewModelLazy.value as PlanViewModel
                val dailyRecord = planViewModel.dailyRecord.value!!
                val userViewModel = recipesFragment2.mUserViewModel!!
                val context6 = recipesFragment2.requireContext()
                recipesViewModel.filterDataForYou = FilterData.buildFilterRecomended(dailyRecord, userViewModel, context6)
                headerFilter.mFilterDataForYou = recipesFragment2.recipesViewModel().filterDataForYou
                val recipesAdapter = recipesFragment2.recipesAdapter
                // Position 1 is fixed, so the row showing this filter must sit there for the
                // redraw to reach it. With no adapter, the redraw is skipped but
                // refreshRecipes(true) still runs.
                if (recipesAdapter != null) {
                    recipesAdapter.notifyItemChanged(1)
                }
                recipesFragment2.refreshRecipes(true)
            }
            // Sort button in the recipe header. Each tap inflates a fresh sort menu and registers
            // its option and divider views in the adapter's lists. It highlights the current sort,
            // wires every header and option, and shows the menu as a dropdown anchored to the sort
            // button. Later taps inside the popup are handled by SortHeaderClickListener and
            // SortOptionClickListener, built from this binding, the popup, the header item or the
            // adapter.
            25 -> {
                val headerViewHolder = (callback as HeaderRecipeViewHolder)
                val headerRecipe = (clickedObject as HeaderRecipe)
                val sortButton = headerViewHolder.binding.sortButton as ConstraintLayout
                val bannerHelper = headerViewHolder.adapter
                val context7 = bannerHelper.context
                val inflate = LinearListBinding.inflate(LayoutInflater.from(context7))
                val sortOptionViews = bannerHelper.sortOptionViews as ArrayList<View>
                // The adapter lists are cleared before being refilled, so they only hold views
                // from the latest popup. Without the clear, each tap would add another twelve
                // option views and six dividers.
                sortOptionViews.clear()
                sortOptionViews.add(inflate.caloriesFirstOption)
                sortOptionViews.add(inflate.caloriesSecondOption)
                sortOptionViews.add(inflate.proteinFirstOption)
                sortOptionViews.add(inflate.proteinSecondOption)
                sortOptionViews.add(inflate.carbsFirstOption)
                sortOptionViews.add(inflate.carbsSecondOption)
                sortOptionViews.add(inflate.fatFirstOption)
                sortOptionViews.add(inflate.fatSecondOption)
                sortOptionViews.add(inflate.timeFirstOption)
                sortOptionViews.add(inflate.timeSecondOption)
                sortOptionViews.add(inflate.likesFirstOption)
                sortOptionViews.add(inflate.likesSecondOption)
                // The recent and date record headers are hidden in this menu, although listeners
                // are still attached to them below.
                ViewExtensions.setVisible(inflate.recentRecordHeader, false)
                ViewExtensions.setVisible(inflate.dateRecordHeader, false)
                val sortDividerViews = bannerHelper.sortDividerViews as ArrayList<View>
                sortDividerViews.clear()
                sortDividerViews.add(inflate.caloriesDivider)
                sortDividerViews.add(inflate.proteinDivider)
                sortDividerViews.add(inflate.carbsDivider)
                sortDividerViews.add(inflate.fatDivider)
                sortDividerViews.add(inflate.likesDivider)
                sortDividerViews.add(inflate.timeDivider)
                // The calories header text comes from one of two string resources, depending on
                // useAlternateCaloriesTitle. The alternate one is passed through formatTitle
                // first.
                val textView = inflate.caloriesHeader
                if (bannerHelper.useAlternateCaloriesTitle.value) {
                    val string = context7.getString(2132085178)
                    textView.setText(TextFormatting.formatTitle(string))
                } else {
                    textView.setText(context7.getString(2132083200))
                }
                // An outside-touchable, focusable popup is dismissed by a touch outside it. Its
                // width is fixed at 200 dp, converted to pixels for this context. The negative x
                // offset by the content view's width moves the popup to the left of the anchor.
                val popupWindow3 = PopupWindow(context7)
                popupWindow3.setOutsideTouchable(true)
                popupWindow3.setFocusable(true)
                popupWindow3.setWidth(ViewExtensions.dpToPx(200.0f, context7).toInt())
                val contentView = inflate.root
                popupWindow3.setContentView(contentView)
                popupWindow3.setBackgroundDrawable(ContextCompat.getDrawable(context7, 2131231136))
                popupWindow3.showAsDropDown(sortButton, -contentView.getWidth(), 0)
                // The key is null when no sort filter is set, and then no header is highlighted. A
                // key with a leading minus picks the descending label; a plain key picks the
                // ascending one.
                val sortFilter = headerRecipe.recipeSortFilter
                val sortKey = if (sortFilter != null) sortFilter.key else null
                val higherToLowerCalories = SortOption.FromHigherToLowerCalories
                val textView2 = inflate.likesHeader
                val textView3 = inflate.timeHeader
                val textView4 = inflate.fatHeader
                val textView5 = inflate.carbsHeader
                val textView6 = inflate.proteinHeader
                // The selected sort key highlights its header and its direction label.
                when (sortKey) {
                    "calories" -> {
                        textView.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.caloriesAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-calories" -> {
                        textView.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.caloriesDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "protein" -> {
                        textView6.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.proteinAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-protein" -> {
                        textView6.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.proteinDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "carbs" -> {
                        textView5.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.carbsAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-carbs" -> {
                        textView5.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.carbsDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "fat" -> {
                        textView4.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.fatAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-fat" -> {
                        textView4.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.fatDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "total_time" -> {
                        textView3.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.timeAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-total_time" -> {
                        textView3.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.timeDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "likes" -> {
                        textView2.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.likesAscendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                    "-likes" -> {
                        textView2.setTextColor(ContextCompat.getColor(context7, 2131100010))
                        inflate.likesDescendingLabel.setTextColor(ContextCompat.getColor(context7, 2131100010))
                    }
                }
                // Each header gets a SortHeaderClickListener with its own code. Its two options
                // and divider become visible only when the current sort is one of that header's
                // two directions. Each option gets a SortOptionClickListener with its own code,
                // the popup, the header item and the adapter.
                textView.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 3))
                if (headerRecipe.recipeSortFilter == higherToLowerCalories || headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherCalories) {
                    ViewExtensions.setVisible(inflate.caloriesFirstOption, true)
                    ViewExtensions.setVisible(inflate.caloriesSecondOption, true)
                    ViewExtensions.setVisible(inflate.caloriesDivider, true)
                }
                inflate.caloriesFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 1))
                inflate.caloriesSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 5))
                textView6.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 2))
                if (headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherProtein || headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerProteins) {
                    ViewExtensions.setVisible(inflate.proteinFirstOption, true)
                    ViewExtensions.setVisible(inflate.proteinSecondOption, true)
                    ViewExtensions.setVisible(inflate.proteinDivider, true)
                }
                inflate.proteinFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 6))
                inflate.proteinSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 7))
                textView5.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 4))
                if (headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerCarbs || headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherCarbs) {
                    ViewExtensions.setVisible(inflate.carbsFirstOption, true)
                    ViewExtensions.setVisible(inflate.carbsSecondOption, true)
                    ViewExtensions.setVisible(inflate.carbsDivider, true)
                }
                inflate.carbsFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 8))
                inflate.carbsSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 9))
                textView4.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 5))
                if (headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherFats || headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerFats) {
                    ViewExtensions.setVisible(inflate.fatSecondOption, true)
                    ViewExtensions.setVisible(inflate.fatFirstOption, true)
                    ViewExtensions.setVisible(inflate.fatDivider, true)
                }
                inflate.fatFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 10))
                inflate.fatSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 11))
                textView3.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 6))
                if (headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerTime || headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherTime) {
                    ViewExtensions.setVisible(inflate.timeSecondOption, true)
                    ViewExtensions.setVisible(inflate.timeFirstOption, true)
                    ViewExtensions.setVisible(inflate.timeDivider, true)
                }
                inflate.timeFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 12))
                inflate.timeSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 13))
                textView2.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 7))
                if (headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherLikes || headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerLikes) {
                    ViewExtensions.setVisible(inflate.likesSecondOption, true)
                    ViewExtensions.setVisible(inflate.likesFirstOption, true)
                    ViewExtensions.setVisible(inflate.likesDivider, true)
                }
                inflate.likesFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 14))
                inflate.likesSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 15))
                // The recent record header uses the other SortHeaderClickListener constructor,
                // which takes no code. When the current sort is one of the recent record
                // directions, this block makes the date options and the recent divider visible.
                inflate.recentRecordHeader.setOnClickListener(SortHeaderClickListener(headerViewHolder, inflate))
                val currentSortFilter = headerRecipe.recipeSortFilter
                val dateSecondOption = inflate.dateSecondOption
                val dateFirstOption = inflate.dateFirstOption
                if (currentSortFilter == SortOption.FromHigherToLowerRecentRecord || headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherRecentRecord) {
                    ViewExtensions.setVisible(dateFirstOption, true)
                    ViewExtensions.setVisible(dateSecondOption, true)
                    ViewExtensions.setVisible(inflate.recentDivider, true)
                }
                inflate.recentFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 0))
                inflate.recentSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 2))
                // The date header and its options are wired like the nutrient headers. Its two
                // options are shown when the current sort is one of the date record directions.
                inflate.dateRecordHeader.setOnClickListener(SortHeaderClickListener(inflate, headerViewHolder, 1))
                if (headerRecipe.recipeSortFilter == SortOption.FromHigherToLowerDateRecord || headerRecipe.recipeSortFilter == SortOption.FromLowerToHigherDateRecord) {
                    ViewExtensions.setVisible(dateSecondOption, true)
                    ViewExtensions.setVisible(dateFirstOption, true)
                    ViewExtensions.setVisible(inflate.dateDivider, true)
                }
                dateFirstOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 3))
                dateSecondOption.setOnClickListener(SortOptionClickListener(popupWindow3, headerRecipe, bannerHelper, 4))
                // The additional sort section is hidden every time this menu is built.
                ViewExtensions.setVisible(inflate.additionalSortHeader, false)
                ViewExtensions.setVisible(inflate.additionalSortDivider, false)
                ViewExtensions.setVisible(inflate.additionalSortOptions, false)
            }
            // Recipe tap on the recipes tab. An analytics event with the recipe name and objectId
            // is logged inside a try block, so a failure there is only logged and the recipe still
            // opens.
            26 -> {
                val bannerHelper2 = (callback as BannerHelper)
                val recipe2 = (clickedObject as Recipe)
                val recipesFragment3 = (bannerHelper2.fragment as RecipesFragment)
                val draletoAnalyticsManager = recipesFragment3.draletoAnalyticsManager
                try {
                    val bundle5 = Bundle()
                    bundle5.putString("name", recipe2.name)
                    val objectId = recipe2.objectId
                    bundle5.putString("id", objectId)
                    Log.d("LogEvent", "========  setRecipeTabOpenRecipe $bundle5 ========== ")
                    draletoAnalyticsManager.eventLogger().logEvent(bundle5, "recipeTabOpenRecipe")
                } catch (exception3: Exception) {
                    Log.e("LogEvent", "fail", exception3)
                }
                recipesFragment3.openRecipe(recipe2)
            }
            // Recipe search result tap. Prints a debug line, then opens the recipe through the
            // adapter's listener, which must be a RecipesFragment.
            27 -> {
                val recipeListAdapter2 = (callback as RecipeListAdapter)
                val recipe3 = (clickedObject as Recipe)
                val listener3 = recipeListAdapter2.listener
                val recipesFragment4 = (listener3 as RecipesFragment)
                println("Se hizo click en un receta de busqueda")
                recipesFragment4.openRecipe(recipe3)
            }
            // Exercise search menu item. The item is passed to the adapter's onExerciseClick
            // lambda.
            28 -> {
                val exerciseSearchAdapter = (callback as ExerciseSearchAdapter)
                val exerciseSearchMenu = (clickedObject as ExerciseSearchMenu)
                exerciseSearchAdapter.onExerciseClick.invoke(exerciseSearchMenu)
            }
            else -> {
                // Fallback for every unmatched clickType. The holder's listener must be a
                // ClickListener, which receives the exercise menu item; any other callback type
                // throws ClassCastException.
                val exerciseHolder2 = (callback as ExerciseHolder)
                val exerciseSearchMenu2 = (clickedObject as ExerciseSearchMenu)
                val listener4 = exerciseHolder2.listener
                val clickListener = (listener4 as ClickListener)
                clickListener.invoke(exerciseSearchMenu2)
            }
        }
    }
}
