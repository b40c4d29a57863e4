/*
 * Adds the selected meal item to several calendar days as one repeating record, or updates that
 * record when editing. A user who is not premium only gets the paywall. For premium users it
 * counts the ticked meal slots, formats the chosen dates, logs an analytics event and shows the
 * loading dialog. It then either copies the existing repeating record with the new dates, meal ids
 * and item, or builds a new one under a fresh UUID. That record is saved through the meal plan
 * builder or the database view model, depending on planViewModel.useMealPlanBuilder.
 */
package app.calendar.selection

import recipe.RecipeAction
import android.os.Bundle
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import callbacks.RepetitiveItemCallback
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.RepetitiveRegularItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.fetchRepetitiveRegularItemSelected
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.RegularItemPlanItem
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposeLambda
import app.database.coroutines.DatabaseViewModel
import database.InsertRepetitiveItemTask
import days.MultipleDaysFragment
import app.ui.hiltbase.LoadingDialog
import java.util.Date
import java.util.UUID
import livedata.LiveDataObserving
import lists.CollectionUtils
import collections.ListUtils2
import logging.LogEvents
import mealplan.InsertRepetitiveItemBlock
import mealplan.MealPlanBuilder
import app.menu.coroutines.MenuViewModel
import app.ui.plan.DispatchingObserver
import app.plan.coroutines.PlanViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList as StateList
import app.sync3.AnalyticsLogger
import app.notifications4.DateUtils
import util.PaywallNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The MutableState and StateList fields are read only when invoke runs, so the action always sees
 * the UI's latest selection.
 */
class AddMultipleDaysAction(
    val mealPlanBuilder: MealPlanBuilder,
    val databaseViewModel: DatabaseViewModel,
    val planViewModel: PlanViewModel,
    val isMidMorningSelected: MutableState<Boolean>,
    val isMidAfternoonSelected: MutableState<Boolean>,
    val isBreakFastSelected: MutableState<Boolean>,
    val isLunchSelected: MutableState<Boolean>,
    val isDinnerSelected: MutableState<Boolean>,
    val isLoading: MutableState<Boolean>,
    val loadingDefault: MutableState<LoadingDialog>,
    val user: MutableState<User?>,
    val fragment: MultipleDaysFragment,
    val origin: String,
    val selectedDates: StateList<*>,
    val mealSelectedIds: StateList<*>,
    val newDates: StateList<*>,
    val deleteDates: StateList<*>,
    val analyticManager: AnalyticsLogger,
    val menuSharedViewModel: MenuViewModel,
    val isEditing: Boolean
) : () -> Unit {
    /**
     * The cast after userData.value!! throws if no user has been loaded yet.
     */
    override fun invoke() {
        val userData = menuSharedViewModel.userLiveData
        val userValue = userData.value!! as User
        // A user who is not premium sees only the paywall: nothing is logged, shown or saved.
        if (!userValue.isPremium) {
            PaywallNavigation.openPaywall(fragment, null, null, "REPETITIVE_REGULAR_ITEM", 7)
        } else {
            // Counts the ticked meal toggles; for example, breakfast and dinner ticked gives 2.
            // The count is only used for the analytics bundle.
            val numMeals = ((if (isMidMorningSelected.value) 1 else 0) +
                (if (isMidAfternoonSelected.value) 1 else 0) +
                (if (isBreakFastSelected.value) 1 else 0) +
                (if (isLunchSelected.value) 1 else 0) +
                (if (isDinnerSelected.value) 1 else 0))

            isLoading.value = true

            // The list is presized from the selected dates, and every entry must be a Date or the
            // cast throws.
            val formattedDates = ArrayList<Any?>(CollectionUtils.sizeOrDefault(selectedDates, 10))
            val dateIterator = selectedDates.listIterator()
            while (dateIterator.hasNext()) {
                formattedDates.add(DateUtils.formatDate(dateIterator.next() as Date))
            }

            val selectedItemFlow = databaseViewModel.selectedRegularItem
            // Throws if no item is selected; the same flow is read again below as a nullable value
            // for the record lookup.
            val selectedItem = selectedItemFlow.value!! as RegularItem
            // With 3 dates and 2 meals, the event carries numberDays 3 and numberMeals 2.
            val numDays = selectedDates.size
            val parameters = Bundle().apply {
                putInt("numberDays", numDays)
                putInt("numberMeals", numMeals)
            }

            // If reading the name or brand throws, the error is printed and the event is still
            // logged, possibly without name or brand.
            try {
                parameters.putString("name", selectedItem.name)
                // A brand is added only for a Food whose brand is non-empty.
                if (selectedItem is Food && selectedItem.brand != null && selectedItem.brand!!.length > 0) {
                    parameters.putString("brand", selectedItem.brand)
                }
            } catch (e2: Exception) {
                e2.printStackTrace()
            }

            LogEvents.logAndReturn("logEvent tapAddMultipleDays ", parameters, "LogEvent", analyticManager)
                .logEvent(parameters, "addMultipleDays")

            // The dialog opens before any save starts; nothing in this action closes it.
            loadingDefault.value.show(fragment.parentFragmentManager, "loading")

            // Finds the existing repeating record that matches the selected item's
            // repetitiveRegularItemUID.
            @Suppress("UNCHECKED_CAST")
            val itemList = databaseViewModel.repetitiveRegularItems.value as List<RepetitiveRegularItem>?
            val regularItem = selectedItemFlow.value as RegularItem?
            val itemId = itemList.fetchRepetitiveRegularItemSelected(regularItem?.repetitiveRegularItemUID)

            // Editing without a matching record falls through to the insert branch and creates a
            // new record with a new UUID.
            if (isEditing && itemId != null) {
                println("isUPDATING")
                // Unlike the insert path, this conversion assigns no new uniqueID, userUID or
                // repetitiveRegularItemUID.
                val foodPlanItem: RegularItemPlanItem = when (selectedItem) {
                    is PlannerFood -> selectedItem.toPlannerFoodModel().toPlannerFoodPlanItem(null)
                    is Food -> selectedItem.toFoodModel().toFoodPlanItem(null)
                    is Recipe -> {
                        val planItem = selectedItem.toRecipeModel().toRecipePlanItem(null)
                        // In both branches a Recipe is also tracked and passed to addRecipe,
                        // besides being placed in the plan.
                        databaseViewModel.trackRecipeAction(selectedItem, RecipeAction.ADD_RECIPE_MULTIPLE_DAYS)
                        databaseViewModel.addRecipe(
                            2,
                            false,
                            selectedItem.name,
                            selectedItem,
                            origin,
                            "breakfast",
                            "multipleDays",
                            (userData.value!! as User).databaseLanguage,
                            (userData.value!! as User).country,
                            null
                        )
                        planItem
                    }
                    else -> throw NullPointerException()
                }

                // Update dates are sorted with DateOrderComparator(0), while the insert path uses
                // DateOrderComparator(1).
                val datesList = ListUtils2.sortedWith(DateOrderComparator(0), formattedDates.toList())
                val mealIds = mealSelectedIds.toList()
                // copy keeps the record's identifying fields and replaces only the meal ids,
                // sorted dates and plan item.
                val repetitiveBlockId = itemId.copy(
                    days = mealIds,
                    datesFormatted = datesList,
                    regularItem = foodPlanItem
                )

                // Both calls pass newDates and deleteDates as sets, so repeated dates collapse;
                // only the callback differs between the two branches.
                if (planViewModel.useMealPlanBuilder) {
                    databaseViewModel.updateRepetitiveRegularItem(
                        repetitiveBlockId,
                        ListUtils2.toSet(newDates),
                        ListUtils2.toSet(deleteDates),
                        RepetitiveItemCallback(9, mealPlanBuilder, repetitiveBlockId)
                    )
                } else {
                    databaseViewModel.updateRepetitiveRegularItem(
                        repetitiveBlockId,
                        ListUtils2.toSet(newDates),
                        ListUtils2.toSet(deleteDates),
                        ProgressComposeLambda(15)
                    )
                }
            } else {
                println("isINSERTING")
                // This UUID becomes both the new record's id and the repetitiveRegularItemUID of
                // its plan item, which links the two.
                val uuid = UUID.randomUUID().toString()

                val firestoreId: String
                val objectId: String

                // Every branch must assign objectId and firestoreId before it yields the item.
                // objectID!! throws when it is missing, and a null firestoreId becomes an empty
                // string.
                val regularItemPlanItem: RegularItemPlanItem = when (selectedItem) {
                    is PlannerFood -> {
                        val item = selectedItem.toPlannerFoodModel().toPlannerFoodPlanItem(null)
                        item.uniqueID = UUID.randomUUID().toString()
                        item.repetitiveRegularItemUID = uuid
                        objectId = item.objectID!!
                        firestoreId = item.firestoreId ?: ""
                        item
                    }
                    is Food -> {
                        val item = selectedItem.toFoodModel().toFoodPlanItem(null)
                        item.uniqueID = UUID.randomUUID().toString()
                        // Food and Recipe plan items get the user's ID; PlannerFood does not, and
                        // a null user throws here.
                        item.userUID = user.value!!.userID
                        item.repetitiveRegularItemUID = uuid
                        objectId = item.objectID!!
                        firestoreId = item.firestoreId ?: ""
                        item
                    }
                    is Recipe -> {
                        // New uniqueIDs go onto both the recipe's own foods and the plan item's
                        // food entries, so each repeated copy has its own ids.
                        for (food in selectedItem.foods) {
                            food.uniqueID = UUID.randomUUID().toString()
                        }
                        val planItem = selectedItem.toRecipeModel().toRecipePlanItem(null)
                        planItem.uniqueID = UUID.randomUUID().toString()
                        planItem.userUID = user.value!!.userID
                        planItem.repetitiveRegularItemUID = uuid
                        for (entry in planItem.foods.entries) {
                            entry.value.uniqueID = UUID.randomUUID().toString()
                        }

                        objectId = planItem.objectID!!
                        firestoreId = planItem.firestoreId ?: ""

                        databaseViewModel.trackRecipeAction(selectedItem, RecipeAction.ADD_RECIPE_MULTIPLE_DAYS)
                        databaseViewModel.addRecipe(
                            2,
                            false,
                            selectedItem.name,
                            selectedItem,
                            origin,
                            "breakfast",
                            "multipleDays",
                            (userData.value!! as User).databaseLanguage,
                            (userData.value!! as User).country,
                            null
                        )
                        planItem
                    }
                    else -> throw NullPointerException()
                }

                val datesList = ListUtils2.sortedWith(DateOrderComparator(1), formattedDates.toList())
                val mealIds = mealSelectedIds.toList()
                // The arguments are positional: UUID, objectId, firestoreId, sorted dates, meal
                // ids and the plan item.
                val newRepetitiveBlock = RepetitiveRegularItem(
                    uuid,
                    objectId,
                    firestoreId,
                    datesList,
                    mealIds,
                    regularItemPlanItem
                )

                if (planViewModel.useMealPlanBuilder) {
                    // The insert block runs in the builder's coroutine context, and its result is
                    // observed against the fragment's view lifecycle through a DispatchingObserver
                    // over databaseViewModel.
                    val savedItemData = liveData(
                        mealPlanBuilder.coroutineContext,
                        block = InsertRepetitiveItemBlock(newRepetitiveBlock, mealPlanBuilder, null)
                    )
                    LiveDataObserving.observe(savedItemData, fragment.viewLifecycleOwner, DispatchingObserver(databaseViewModel, 22))
                } else {
                    // Without the builder, the insert is launched on Dispatchers.IO in the view
                    // model's scope, and its result is not observed here.
                    databaseViewModel.viewModelScope.launch(Dispatchers.IO, block = InsertRepetitiveItemTask(databaseViewModel, newRepetitiveBlock, null))
                }
                // Only the insert path sends this notification; updates send none.
                menuSharedViewModel.notifyAction("addToMultipleDays")
            }
        }
    }
}
