/*
 * Routes fragment results for the Tallaria results screen by kind. The busiest path is an edited
 * item. It is read from the bundle and flagged by subtype. In single-meal mode it is updated at a
 * fixed key. Otherwise it is moved between meal sections of the adapter's flat `items` list, which
 * holds `HeaderMeal`, `RegularItemResults` and `AddingMealItemResults` rows. The list is mutated
 * directly and then redrawn with notify calls and `refreshHeader`. Each handled kind-1 or kind-2
 * item ends with the fragment's `refreshResults`.
 */
package app.nutrition.tasks

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.notifications4.showMessageBanner
import app.servings.selectedNumberOfServingString
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaResultsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.AddingMealItemResults
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.FoodTallariaItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RecipeTallaria
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.RegularItemResults

/**
 * Handles fragment results for the Tallaria results screen; kind picks the branch: 0 shows a banner
 * message, 1 applies an edited item, 2 removes a deleted item, any other value re-renders after a
 * premium purchase.
 */
class TallariaResultsBundleCallback(val fragment: TallariaResultsFragment, val kind: Int) : Function2<String, Bundle, Unit> {
    override operator fun invoke(s:String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // The default makes a missing key read as empty, and an empty message shows no
                // banner.
                val message = bundle.getString("message", "")
                if (message != null && message.isNotEmpty()) {
                    fragment.showMessageBanner(
                        (fragment.binding!!.eventCode as FrameLayout), message
                    )
                }
            }
            1 -> {
                // From API 33 the typed `getSerializable` overload is used; older versions use the
                // untyped call with a safe cast, so a value of another type becomes null.
                val parcelableTallaria = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CALLBACK_MEAL_ITEM_UPDATE", RegularItem::class.java)
                } else {
                    bundle.getSerializable("CALLBACK_MEAL_ITEM_UPDATE") as? RegularItem
                }
                // When no item arrives, the whole branch is skipped, including setting
                // `hasChanges` and calling `refreshResults`.
                parcelableTallaria?.let { item ->
                    when (item) {
                        is FoodTallariaItem -> {
                            // Food items pass true and recipes pass false to
                            // `validateIfHasUnitServingSelected`; both then get the same three
                            // flags set.
                            item.validateIfHasUnitServingSelected(true)
                            item.matchTypeQuantity = true
                            item.matchTypeServing = true
                            item.hasChanged = true
                        }
                        is RecipeTallaria -> {
                            item.validateIfHasUnitServingSelected(false)
                            item.matchTypeQuantity = true
                            item.matchTypeServing = true
                            item.hasChanged = true
                        }
                        else->{
                            // Any other subtype is logged to Crashlytics with its id and class as
                            // a non-fatal error. `return@let` then leaves the block, so the
                            // adapter, `hasChanges` and `refreshResults` are untouched.
                            FirebaseCrashlytics.getInstance().setCustomKey("regularTallariaItem_ID", item.objectId)
                            FirebaseCrashlytics.getInstance().setCustomKey("regularTallariaItem_class", item::class.java.toString())
                            FirebaseCrashlytics.getInstance().recordException(Failure.TallariaError)
                            return@let
                        }
                    }
                    // Syncs the adapter's added-ids set with the current unlocked recipes before
                    // the item is redrawn.
                    fragment.adapter?.alreadyAddedIds =
                        fragment.tallariaViewModel.unlockedRecipes.value

                    Log.d("tag_debug",item.selectedNumberOfServingString.toString())
                    if (fragment.isSingleMealMode()){
                        // In single-meal mode the item's own meal id is ignored and 998 is passed
                        // as the first argument.
                        fragment.adapter?.updateRegularItem(998, item)
                    }else{
                        fragment.adapter?.let { self ->

                            val existingRegularItemResults = self.items.filterIsInstance<RegularItemResults>().find {
                                it.regularItem.uniqueID == item.uniqueID
                            }
                            if (existingRegularItemResults != null) {
                                // A differing `mealID2` means the item was moved to another meal.
                                // The same meal goes to the in-place update at the final else.
                                if (existingRegularItemResults.regularItem.mealID2 != item.mealID2){
                                    val thereIsAdding = item.mealID2
                                    val existingHeader = self.items.filterIsInstance<HeaderMeal>().find {
                                        it.mealID ==  thereIsAdding
                                    }
                                    // A new row for the target meal, built from the old row with
                                    // the edited item.
                                    val newRegularItemResults = existingRegularItemResults.copy(thereIsAdding, item)

                                    // The target meal has no section yet, so a complete block is
                                    // built in header, item, adding-row order.
                                    if(existingHeader == null){
                                        val sublist = mutableListOf<Any>()
                                        sublist.add(HeaderMeal(thereIsAdding))
                                        sublist.add(newRegularItemResults)
                                        sublist.add(AddingMealItemResults(thereIsAdding) )

                                        // The old row is removed before any index is computed, so
                                        // the indexes below refer to the list without it.
                                        self.items.removeIf {
                                            it is RegularItemResults && it.regularItem.uniqueID == item.uniqueID
                                        }
                                        val dailyRecord = self.planViewModel.dailyRecordLiveData.value!!

                                        val listMeals: List<Meal> = dailyRecord.mealProgress.meals

                                        // Meals are sorted into their canonical order, and
                                        // positions in `orderMealsId` are then compared to place
                                        // the new section.
                                        val listMealsSort = listMeals.sortedWith(MealType.comparatorMealsOrder(self.context))
                                        val orderMealsId = listMealsSort.map { it.mealTypeModel.id }
                                        val indexNewMealId = orderMealsId.indexOf(thereIsAdding)
                                        // The first and last headers on screen bound the meals
                                        // currently shown.
                                        val indexMealIdUp = self.items.filterIsInstance<HeaderMeal>().map { it.mealID }.firstOrNull()
                                        val indexMealIdDown = self.items.filterIsInstance<HeaderMeal>().map { it.mealID }.lastOrNull()

                                        val indexOfMealIdUp = orderMealsId.indexOf(indexMealIdUp)
                                        val indexOfMealIdDown = orderMealsId.indexOf(indexMealIdDown)
                                        var indexOfNewFromHeader = -1

                                        // Example: order [A,B,C,D] with A and B shown and new meal
                                        // D. Index 3 is greater than 1, so the block goes right
                                        // after the last adding row, at the end of the list.
                                        if (indexNewMealId>indexOfMealIdDown){
                                            indexOfNewFromHeader = 1 +self.items.indexOfLast { it is AddingMealItemResults }
                                        }else if (indexNewMealId<indexOfMealIdUp){
                                            for ((index, item) in self.items.withIndex()) {
                                                if (item is HeaderMeal && item.mealID == indexMealIdUp){
                                                    indexOfNewFromHeader=index
                                                    break
                                                }
                                            }
                                        }else{
                                            // Example: order [A,B,C,D] with B and D shown and new
                                            // meal C. The meal after C is D, so C's block is
                                            // inserted at D's header and lands before it.
                                            val indexMealNeighbour = orderMealsId[indexNewMealId+1]
                                            for ((index, item) in self.items.withIndex()) {
                                                if (item is HeaderMeal && item.mealID == indexMealNeighbour){
                                                    indexOfNewFromHeader=index
                                                    break
                                                }
                                            }
                                        }

                                        // The block is inserted at the chosen index, and its
                                        // header, item and adding-row order is kept.
                                        self.items.addAll(indexOfNewFromHeader, sublist)

                                        // Many positions shift, so the whole list is redrawn.
                                        self.notifyDataSetChanged()
                                    }else{

                                        // The target section already exists; this looks for the
                                        // last item row already in it.
                                        val indexOfLatRegularItemResultsFromMealID = self.items.indexOfLast { it is RegularItemResults && it.regularItem.mealID2 == thereIsAdding }
                                        if(indexOfLatRegularItemResultsFromMealID != -1) {

                                            self.items.removeIf {
                                                it is RegularItemResults && it.regularItem.uniqueID == item.uniqueID
                                            }
                                            // The index is recomputed after the removal, because
                                            // removing a row that sat above the target section
                                            // shifts it up by one.
                                            val famaca = self.items.indexOfLast { it is RegularItemResults && it.regularItem.mealID2 == thereIsAdding }
                                            self.items.add(famaca + 1, newRegularItemResults)

                                            self.notifyDataSetChanged()
                                        }else{

                                            self.items.removeIf {
                                                it is RegularItemResults && it.regularItem.uniqueID == item.uniqueID
                                            }
                                            // The section has a header but no items, so the row
                                            // goes directly after its header.
                                            var indexOfInserted = -1
                                            for ((index, item) in self.items.withIndex()) {
                                                if (item is HeaderMeal && item.mealID == thereIsAdding){
                                                    indexOfInserted=index
                                                    break
                                                }
                                            }
                                            self.items.add(indexOfInserted+1, newRegularItemResults)
                                            self.notifyDataSetChanged()
                                        }
                                    }
                                    // Header rows are refreshed after any move between meals.
                                    self.refreshHeader()
                                }else{
                                    self.updateRegularItem(item.mealID2,item)
                                }

                            }

                        }
                    }


                    // Runs for every item that passed the subtype check, whichever adapter path
                    // was taken.
                    fragment.hasChanges=true
                    fragment.refreshResults()
                }
            }
            2 -> {
                val parcelableTallaria = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CALLBACK_RESULT_DELETED", RegularItem::class.java)
                } else {
                    bundle.getSerializable("CALLBACK_RESULT_DELETED") as? RegularItem
                }
                parcelableTallaria?.let { item ->

                    val pos = fragment.adapter?.items?.indexOfFirst { it is RegularItemResults && it.regularItem.uniqueID == item.uniqueID }
                    if (pos != null){
                        if (pos != -1){
                            val regularItemResults = fragment.adapter!!.items[pos] as? RegularItemResults
                            if (regularItemResults != null){
                                // The removed row is kept in `deletedItems` before it leaves the
                                // list.
                                fragment.deletedItems.add(regularItemResults)
                                fragment.adapter?.let {
                                    // The removal is signalled first, then the row is dropped from
                                    // `items` and headers are refreshed.
                                    it.notifyItemRemoved(pos)
                                    it.items.removeAt(pos)
                                    it.refreshHeader()
                                }
                                fragment.refreshResults()
                            }
                        }
                    }


                }
            }
            else -> {
                // A missing key counts as false. The list comes from the adapter when it exists,
                // otherwise from `fragment.resultItems`.
                val premium = bundle.getBoolean("USER_IS_PREMIUM_AFTER_PURCHASE", false)
                if (premium){
                    val list = fragment.adapter?.items ?: fragment.resultItems
                    fragment.renderResults(list)
                }
            }
        }
    }
}
