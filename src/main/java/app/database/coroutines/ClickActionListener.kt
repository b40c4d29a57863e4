/*
 * Handles a View click by running one branch of code, picked by the kind integer given at
 * construction. Each branch casts the three untyped references to the types it needs. The branches
 * cover popup and dialog buttons that vibrate, run a stored action and dismiss; paging of recent
 * meal items in a RecyclerView; shopping and planner-food check toggles; notification permission
 * flags; tutorial and onboarding forwarding; profile messages; code validation; and recipe tag
 * filters. The listener keeps no state of its own, and every change lands on the adapters,
 * fragments, view models and items it was handed. The casts run only inside onClick, so a kind
 * paired with the wrong argument types fails with ClassCastException at click time.
 */
package app.database.coroutines

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMealItemMenu
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFreeTrialFragment
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnboardingHowManyMealsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.HeaderMeal
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem
import com.dalrivo.technologies.Draleto.refactor.ui.progress.profile.ProfileFragment
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.RecipeTagsForRecycler
import app.adapters.viewholders.MealItemAdapter2
import app.adapters.viewholders.SearchRecentMealItem
import app.adapters.viewholders.ShowMoreRecentMealItems
import app.adapters.viewholders.ShowMoreRecentMealItemsViewHolder
import app.adapters.viewholders.replaceWithShowMore
import app.format.PermissionChecker
import app.lambdas.ConstantProvider
import app.livedata.observeNull
import app.shopping.ShoppingRowViewHolder as ShoppingListAdapter
import app.shopping.ShoppingListAdapter2
import app.priveria.PriveRiaViewHolder
import app.priveria.MealItemViewHolder3
import app.priveria.PlanAdapter
import app.meal.ui.MultiActionCallback
import app.screen.FragmentArgsCallback
import app.ui.planner.FoodRecyclerAdapter
import app.ui.planner.PlannerFoodAdapter
import callbacks.PlannerFoodCallback as ListBottomSheet
import app.recipes.RecipeTagsAdapter
import app.recipes.FilterTagsAdapter
import app.notifications4.hasFragmentNetworkTransport
import app.notifications4.normalizeName
import app.text.span.runClickAction
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.notifications4.vibrateClickFragment
import app.vibration.vibrateClickFragment
import app.vibration.VibrationType
import kotlinx.coroutines.launch

/**
 * What target, owner and companion must hold depends on kind. For example, kind 0 expects a
 * PopupMenuItem, a DatabaseFragment and a PopupWindow, in that order.
 */
class ClickActionListener(
    private val target: Any?,
    private val owner: Any?,
    private val companion: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind outside 0 to 10, negative values included, falls through to the recipe-tag
        // branch at the end.
        when (kind) {
            0 -> {
                val item = target as PopupMenuItem
                val frag = owner as DatabaseFragment
                val pop = companion as PopupWindow
                if (item.isEnabled) {
                    frag.vibrateClickFragment(VibrationType.CLICK)
                    item.onClickListener.invoke()
                }
                // The popup is dismissed even when the item is disabled, so a disabled entry still
                // closes the menu but skips the vibration and the action.
                pop.dismiss()
            }
            1 -> {
                val holder = target as ShowMoreRecentMealItemsViewHolder

                val adapter = owner as MealItemAdapter2

                val item = companion as ShowMoreRecentMealItems

                val position = holder.bindingAdapterPosition
                // A holder that is detached or waiting for layout reports NO_POSITION. The click
                // is then dropped before the listener runs or either list is touched.
                if (position == RecyclerView.NO_POSITION) return

                // The meal-item listener fires on every accepted click, before any list changes.
                adapter.mealItemListener?.invoke()

                val allItems = item.items
                val totalItems = allItems.size
                val visibleItemsCount = item.visibleItemsCount
                // Once every item has been revealed, for example 10 visible of 10, the click takes
                // the collapse path instead of revealing more.
                val isLastSlice = visibleItemsCount >= totalItems


                val mainList = adapter.allItems
                val visibleList = adapter.displayedItems


                if (isLastSlice) {
                        mainList.replaceWithShowMore(position = position, showMoreItem = item)
                        // Both the full list and the displayed list are rewritten through
                        // replaceWithShowMore. Only the index returned for the displayed list
                        // drives the notifications, and visibleItemsCount is used as the removed
                        // count.
                        val indexInside = visibleList.replaceWithShowMore(
                            position = position,
                            showMoreItem = item
                        )
                        adapter.notifyItemRangeRemoved(indexInside, visibleItemsCount)
                        adapter.notifyItemChanged(indexInside)
                    } else {
                        // Takes the next slice of at most adapter.viewTypeCount items after those
                        // already shown. With 10 items, 4 visible and viewTypeCount 3, indices 4
                        // to 6 are taken and the count becomes 7. The next click takes 7 to 9 and
                        // reaches 10.
                        val itemsToExpand = allItems.drop(visibleItemsCount)
                        val filteredItems = itemsToExpand.take(adapter.viewTypeCount)
                        // Every entry in the slice must be a MealItem, or the cast inside map
                        // throws ClassCastException.
                        val realItems = filteredItems.map { SearchRecentMealItem(it as MealItem) }

                        val newVisibleCount = visibleItemsCount + realItems.size

                        // In the full list, the show-more row at position is replaced by the slice
                        // and then a copy of the row carrying the larger count, so the row stays
                        // right after the newly shown items.
                        mainList.removeAt(position)
                        mainList.addAll(position, realItems)

                        val showMoreNew = item.copy(visibleItemsCount = newVisibleCount)
                        mainList.add(position + realItems.size, showMoreNew)

                        // The displayed list changes in two notified steps: first the old
                        // show-more row is removed, then the slice and its new show-more row are
                        // inserted.
                        visibleList.removeAt(position)
                        adapter.notifyItemRemoved(position)

                        // The slice is built again from the same inputs, so it holds the same meal
                        // items as realItems but wrapped in separate SearchRecentMealItem objects.
                        val filteredForVisible = allItems.drop(visibleItemsCount).take(adapter.viewTypeCount)
                            .map { SearchRecentMealItem(it as MealItem) }

                        val newVisibleCountVisible = visibleItemsCount + filteredForVisible.size

                        visibleList.addAll(position, filteredForVisible)
                        val showMoreVisible = item.copy(visibleItemsCount = newVisibleCountVisible)
                        visibleList.add(position + filteredForVisible.size, showMoreVisible)

                        // The inserted range counts the slice plus the new show-more row. With a
                        // slice of 3 items, 4 rows are inserted at position.
                        adapter.notifyItemRangeInserted(position, filteredForVisible.size + 1)

                }
            }
            2 -> {
                val item = target as ShoppingListItem
                val holder = owner as ShoppingListAdapter
                val adapter = companion as ShoppingListAdapter2

                // Either branch flips isPurchased and sets the checkbox to the new value before
                // callbackIsPurchased runs, so the callback sees the item already toggled.
                if (item.isPurchased) {
                    (holder.binding.checkBox as CheckBox).isChecked = false
                    item.isPurchased = !item.isPurchased
                    adapter.callbackIsPurchased(item)
                } else {
                    (holder.binding.checkBox as CheckBox).isChecked = true
                    item.isPurchased = !item.isPurchased
                    adapter.callbackIsPurchased(item)
                }
            }

            3 -> {
                val permissionChecker = target as PermissionChecker
                val plan = owner as PlanAdapter
                val viewHolder = companion as PriveRiaViewHolder

                // Because && binds tighter than ||, this test passes when notifications are not
                // allowed, or when exact-alarm permission is missing and no request has been
                // recorded yet.
                if (!permissionChecker.areNotificationsAllowed() || !PermissionChecker.hasExactAlarmPermission(plan.context) && !plan.planViewModel.notificationPermissionRequested) {

                    val context = (viewHolder.binding.root as ConstraintLayout).context
                    // The only state change here is the notificationPermissionRequested flag. It
                    // is set when NotificationManagerCompat reports notifications disabled or
                    // exact-alarm permission is missing.
                    if (!NotificationManagerCompat.from(context).areNotificationsEnabled() || !PermissionChecker.hasExactAlarmPermission(plan.context)){
                        plan.planViewModel.notificationPermissionRequested = true
                    }
                }

            }
            4 -> {
                val plan = target as PlanAdapter
                val headerMeal = owner as HeaderMeal
                val holder = companion as MealItemViewHolder3

                val tutorialFragment = plan.tutorialFragment
                // With no tutorial fragment the click does nothing. Otherwise the tutorial gets
                // the meal, its header view, and whether the meal currently has no items.
                if (tutorialFragment != null) {
                    tutorialFragment.onMealClicked(
                        headerMeal.meal,
                        holder.binding.mealHeaderView,
                        headerMeal.meal.fetchMealItems().isEmpty()
                    )
                }
            }
            5 -> {
                val fragment = target as Fragment
                val popupMenu = owner as PopupMealItemMenu
                val popupWindow = companion as PopupWindow

                // Works like kind 0 without the enabled check: vibrate, pass the entry's id to its
                // action, then dismiss the popup.
                fragment.vibrateClickFragment(VibrationType.CLICK)
                popupMenu.onClickListener.invoke(popupMenu.id)
                popupWindow.dismiss()
            }
            6 -> {
                val adapter = target as FoodRecyclerAdapter
                val fatsAdapter = owner as PlannerFoodAdapter
                val item = companion as PlannerFoodRecyclerItem

                // Worked case: a group of 3 with 2 unchecked, where the clicked item is checked,
                // gives 2 + 1 = 3. That equals the size, so the warning shows and nothing toggles.
                if (adapter.requireSelection) {
                    val isSelected = item.isChecked
                    // Toggling this item would leave every item of the group unchecked
                    if (fatsAdapter.group.items.filterIsInstance<PlannerFoodRecyclerItem>()
                            .count { !it.isChecked } + (if (isSelected) 1 else -1) ==
                        fatsAdapter.group.items.filterIsInstance<PlannerFoodRecyclerItem>().size
                    ) {
                        (adapter.bottomSheet as ListBottomSheet).showMinimumSelectionWarning()
                        return
                    }
                }

                val isChecked = item.isChecked
                // countFats counts the other checked Fats items, plus one when the clicked item is
                // currently unchecked, whatever its category.
                var countFats = adapter.items.filterIsInstance<PlannerFoodRecyclerItem>()
                    .filter { it.firebaseID != item.firebaseID }
                    .filter { it.isChecked }
                    .filter { it.plannerCategory == "Fats" }
                    .size
                if (!isChecked) countFats++
                println("countFats $countFats")
                if (adapter.checkMacrosDistribution) {
                    val macroDistribution =
                        adapter.user?.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
                    if (macroDistribution == "Keto") {
                        // Under the Keto distribution, unchecking a Fats item is refused while
                        // fewer than two other Fats items are checked. With one other checked,
                        // countFats is 1, so the warning shows and the item stays checked.
                        if (item.plannerCategory == "Fats" && countFats < 2 && isChecked) {
                            (adapter.bottomSheet as ListBottomSheet).showKetoFatsWarning()
                        } else {
                            // Every accepted path runs the same steps in the same order: toggle
                            // the item, refresh it in the group adapter, then report it to the
                            // bottom sheet.
                            item.isChecked = !item.isChecked
                            fatsAdapter.updateItem(item)
                            (adapter.bottomSheet as ListBottomSheet).onPlannerFoodClicked(item)
                        }
                    } else {
                        item.isChecked = !item.isChecked
                        fatsAdapter.updateItem(item)
                        (adapter.bottomSheet as ListBottomSheet).onPlannerFoodClicked(item)
                    }
                } else {
                    item.isChecked = !item.isChecked
                    fatsAdapter.updateItem(item)
                    (adapter.bottomSheet as ListBottomSheet).onPlannerFoodClicked(item)
                }
            }
            7 -> {
                val fragment = target as Fragment
                val alertDialobObject = owner as AlertDialobOject
                val dialog = companion as Dialog

                // Vibrates, runs the positive-button action, then dismisses the dialog, in that
                // order.
                fragment.vibrateClickFragment(VibrationType.CLICK)
                alertDialobObject.onClickListenerPossitiveButton.invoke()
                dialog.dismiss()
            }
            8 -> {

                val fragment = target as InitialOnboardingHowManyMealsFragment
                val viewStub = owner as View
                val multiActionCallback = companion as MultiActionCallback
                // runClickAction runs in the fragment's lifecycleScope, so it is cancelled when
                // the fragment's lifecycle is destroyed.
                fragment.lifecycleScope.launch {
                    runClickAction(viewStub, multiActionCallback)
                }
            }
            9 -> {
                val dialog = owner as Dialog
                val fragment = companion as ProfileFragment
                val editText = target as EditText
                // Empty input only closes the dialog. Otherwise the dialog stays open and is
                // passed to dialogResultCallback with each response.
                if (editText.text.toString() == "") {
                    dialog.dismiss()
                } else {
                    val u = fragment.currentUserCopy
                    // When currentUserCopy is null nothing is sent and the dialog remains open.
                    if (u != null) {
                        // Observing with viewLifecycleOwner removes the observer once the
                        // fragment's view is destroyed.
                        fragment.progressViewModel.sendMessage(u, editText.text.toString())
                            .observe(fragment.viewLifecycleOwner) { response ->
                                fragment.dialogResultCallback(
                                    response,
                                    dialog
                                )
                            }
                    }
                }
            }
            10 -> {
                val fragment = target as PayWallFreeTrialFragment
                val progressDialog = companion as Dialog
                // Without a network transport no code is checked and a toast is shown instead. The
                // progress dialog is not touched on this path.
                if (fragment.hasFragmentNetworkTransport()) {
                    val editText = owner as EditText
                    // Empty text does nothing: no request is made and progressDialog is left as it
                    // is.
                    if (editText.text.length > 0) {
                        val text = normalizeName(
                            2,
                            editText.text.toString()
                        ).trim().toString()
                        // Each result goes to onCodeResult together with progressDialog, for as
                        // long as the fragment's view lives.
                        fragment.viewModel.validateCode(text)
                            .observeNull(fragment.viewLifecycleOwner) { result ->
                                fragment.onCodeResult(
                                    result,
                                    progressDialog
                                )
                            }
                    }
                } else {
                    fragment.showToast(fragment.getString(2132083361))
                }
            }
            else -> {
                val originalAdapter = target as FilterTagsAdapter
                val item = owner as RecipeTagsForRecycler
                val prentAdapter = companion as RecipeTagsAdapter

                // Both the singular and plural spellings of the Sandwich and Tortilla tags are
                // matched.
                if (item.itemName == "Sandwichs" || item.itemName == "Sandwich") {
                    // The tag can only turn on when the matching planner food ID is already in
                    // selectedPlannerFoodToFilter. Otherwise a non-cancelable alert is shown, the
                    // tag is forced off, and the click ends before any background or selection
                    // update. The !! throws if mUserViewModel is null.
                    if (!originalAdapter.filterSheet.mUserViewModel!!.selectedPlannerFoodToFilter.any { it == "115" }) {
                        val alertDialobObject = AlertDialobOject(
                            title = originalAdapter.filterSheet.getString(R.string.categorySandwichAlertTitle),
                            body = originalAdapter.filterSheet.getString(R.string.categorySandwichAlertDescrip),
                            positiveButtonText = originalAdapter.filterSheet.getString(R.string.categorySandwichAlertButton),
                            negativeButtonText = originalAdapter.filterSheet.getString(R.string.cancel_alert_button),
                            onClickListenerPossitiveButton = ConstantProvider(20),
                            onClickListenerNegativeButton = FragmentArgsCallback(
                                originalAdapter.filterSheet, 0
                            ),
                            isCancelable = false,
                        )
                        originalAdapter.filterSheet.showAlertDialog(alertDialobObject = alertDialobObject)
                        item.isEnabled = false
                        return
                    }
                } else if (item.itemName == "Tortillas" || item.itemName == "Tortilla") {
                    // This is the same gate as the Sandwich case, using "116" and the Tortilla
                    // strings.
                    if (!originalAdapter.filterSheet.mUserViewModel!!.selectedPlannerFoodToFilter.any { it == "116" }) {
                        val alertDialobObject = AlertDialobOject(
                            title = originalAdapter.filterSheet.getString(R.string.categoryTortillaAlertTitle),
                            body = originalAdapter.filterSheet.getString(R.string.categoryTortillaAlertDescrip),
                            positiveButtonText = originalAdapter.filterSheet.getString(R.string.categoryTortillaAlertButton),
                            negativeButtonText = originalAdapter.filterSheet.getString(R.string.cancel_alert_button),
                            onClickListenerPossitiveButton = ConstantProvider(21),
                            onClickListenerNegativeButton = FragmentArgsCallback(
                                originalAdapter.filterSheet, 1
                            ),
                            isCancelable = false,
                        )
                        originalAdapter.filterSheet.showAlertDialog(alertDialobObject = alertDialobObject)
                        item.isEnabled = false
                        return
                    }
                }
                // Any other tag, or a gated tag whose ID is already selected, toggles here. The
                // background follows the new state, and updateSelectedTags gets the same arguments
                // in both branches, with item.isEnabled already flipped.
                item.isEnabled = !item.isEnabled
                if (item.isEnabled) {
                    (prentAdapter.binding.callback as ConstraintLayout).background =
                        ContextCompat.getDrawable(originalAdapter.context, R.drawable.bk_tag_open)
                    originalAdapter.filterSheet.updateSelectedTags(
                        item.itemName,
                        originalAdapter.items
                    )
                } else {
                    (prentAdapter.binding.callback as ConstraintLayout).background =
                        ContextCompat.getDrawable(originalAdapter.context, R.drawable.bk_tag_closed)
                    originalAdapter.filterSheet.updateSelectedTags(
                        item.itemName,
                        originalAdapter.items
                    )
                }

            }
        }
    }
}
