/*
 * Routes LiveData updates into a DatabaseFragment, and the constructor's kind decides how each
 * value is read. Kinds 0 and 1 replace a list held by the fragment, give the first N entries (N
 * comes from the view model's limits) to a recycler adapter, and set the expand panel, hint text
 * and arrow rotation. Kinds 2 to 5 open a food action for a successful Response and a
 * ProductListFragment sheet otherwise. Kind 6 raises the recipe loading flags, and any other kind
 * shows a recipe bottom sheet. Each branch casts value straight to the one type it expects.
 */
package app.database.coroutines

import android.os.Bundle
import androidx.lifecycle.Observer
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.productlist.ProductListFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * kind must match the LiveData this instance observes, because each branch casts value without a
 * check; a value of the wrong type throws ClassCastException.
 */
class DatabaseObserver(
  private val fragment: DatabaseFragment,
  private val kind: Int
) : Observer<Any?> {
  override fun onChanged(value: Any?) {
      when (kind) {
          0 -> {
              val list = value as List<*>
              val sourceList = fragment.favoritesSwipeList
              // Cleared before the plan check, so with a Belderia plan the favorites list stays empty
              // when the filter adapter is rebuilt.
              sourceList.clear()
              if (fragment.getHasBelderiaPlan()) {
                  fragment.buildFilterAdapter()
              } else {
                  sourceList.addAll(list.filterNotNull())
                  fragment.buildFilterAdapter()
                  val adapter = fragment.rvListRecentMealItemsAdapter
                  // Only the first recentMealItemsLimit entries reach the adapter. For example, a
                  // limit of 5 with 8 favorites shows 5 rows, while sourceList keeps all 8 for the
                  // panel logic below.
                  val slicedList = sourceList.take(fragment.databaseViewModel.recentMealItemsLimit)
                  adapter.updateItems(ArrayList(slicedList))
                  if (fragment.getHasBelderiaPlan()) {
                      fragment.binding!!.rightPanel.setVisibleOrGone(false)
                  } else {
                      // With no favorites, the panel stays visible with the empty-state footer
                      // text and the arrow is hidden.
                      if (sourceList.isEmpty()) {
                          fragment.binding!!.rightPanel.setVisibleOrGone(true)
                          fragment.binding!!.footerText.text = fragment.getString(2132085857)
                          fragment.binding!!.infoIcon.setVisibleOrGone(false)
                          fragment.binding!!.infoIcon.rotation = 0f
                      } else {
                          // The expand panel shows only when there are more than 5 entries.
                          fragment.binding!!.rightPanel.setVisibleOrGone(sourceList.size > 5)
                          fragment.binding!!.infoIcon.setVisibleOrGone(true)
                          // Text and arrow depend on whether everything already fits. With limit 5
                          // and 8 items, 5 >= 8 is false, so the footer gets 2132083779 and the
                          // arrow rotation is 0. Once the limit reaches 8, the footer gets
                          // 2132083778 and the arrow turns to 180.
                          fragment.binding!!.footerText.setText(
                              if (fragment.databaseViewModel.recentMealItemsLimit >= sourceList.size) 2132083778 else 2132083779
                          )
                          fragment.binding!!.infoIcon.rotation = if (fragment.databaseViewModel.recentMealItemsLimit >= sourceList.size) 180f else 0f
                      }
                  }
              }
              return
          }

          1 -> {
              val list = value as List<*>
               // selectedItems is refilled in place rather than reassigned, so it keeps the full
               // list while the adapter only gets the slice.
               fragment.selectedItems.clear()
             fragment.selectedItems.addAll(list.filterNotNull())
              val sourceList =  fragment.selectedItems
              val adapter = fragment.rvListRecentMealsAdapter
              val slicedList = ArrayList(sourceList.take(fragment.databaseViewModel.recentMealsLimit))
              // The adapter's own list is cleared and refilled, then notifyDataSetChanged redraws
              // every row.
              adapter.items.clear()
              adapter.items.addAll(slicedList)
              adapter.notifyDataSetChanged()
              // Panel state is left alone while a request is pending or when coming from Belderia.
              if (! fragment.hasPendingRequest && ! fragment.isFromBelderia) {
                  if (fragment.getHasBelderiaPlan()) {
                      fragment.binding!!.leftPanel.setVisibleOrGone(false)
                  } else {
                      // Unlike kind 0, the empty case here leaves leftPanel visibility as it was.
                      if (sourceList.isEmpty()) {
                          fragment.binding!!.hintText.text = fragment.getString(2132085870)
                          fragment.binding!!.moreIcon.setVisibleOrGone(false)
                          fragment.binding!!.moreIcon.rotation = 0f
                      } else {
                          // Same rules as kind 0, using recentMealsLimit: the panel shows above 5
                          // entries, and the arrow turns to 180 once the limit covers the whole
                          // list.
                          fragment.binding!!.leftPanel.setVisibleOrGone(sourceList.size > 5)
                          fragment.binding!!.moreIcon.setVisibleOrGone(true)
                          fragment.binding!!.hintText.setText(
                              if (fragment.databaseViewModel.recentMealsLimit >= sourceList.size) 2132083778 else 2132083779
                          )
                          fragment.binding!!.moreIcon.rotation = if (fragment.databaseViewModel.recentMealsLimit >= sourceList.size) 180f else 0f
                      }
                  }
              }
              return
          }
          2,5 -> {
              val result = value as Response<*>
              // Only Success and Error are handled; any other Response value passes through
              // without action.
              when (result) {
                  is Response.Success -> {
                      // When isFragmentUsable reports false, the response is dropped and nothing
                      // is shown.
                      if (fragment.isFragmentUsable( fragment)) {
                          try {
                              println("shipped product favorite")
                              // If data is not a Food, this throws ClassCastException and lands in
                              // the catch, which opens the same empty-argument ProductListFragment
                              // as the error branch.
                              val product = result.data as Food
                              DatabaseFragment.launchFoodAction(fragment, product, false)
                          } catch (e: Exception) {
                              val args = Bundle()
                              val fr = ProductListFragment()
                              fr.arguments = args
                              fr.show(fragment.parentFragmentManager, "")
                          }
                      }
                      return
                  }

                  is Response.Error -> {
                      if ( fragment.isFragmentUsable( fragment)) {
                          val args = Bundle()
                          val fr = ProductListFragment()
                          fr.arguments = args
                          fr.show(fragment.parentFragmentManager, "")
                      }
                      return
                  }

              }
          }
          // Handled the same way as kinds 2 and 5; only the printed log text differs.
          3,4 -> {
              val result = value as Response<*>
              when (result) {
                  is Response.Success -> {
                      if ( fragment.isFragmentUsable( fragment)) {
                          try {
                              println("shipped product database")
                              val product = result.data as Food
                              DatabaseFragment.launchFoodAction(fragment, product, false)
                          } catch (e: Exception) {
                              val args = Bundle()
                              val fr = ProductListFragment()
                              fr.arguments = args
                              fr.show(fragment.parentFragmentManager, "")
                          }
                      }
                      return
                  }

                  is Response.Error -> {
                      if ( fragment.isFragmentUsable( fragment)) {
                          val args = Bundle()
                          val fr = ProductListFragment()
                          fr.arguments = args
                          fr.show(fragment.parentFragmentManager, "")
                      }
                      return
                  }

              }
          }

          6 -> {
              // false leaves both flags unchanged. true sets them through value, which must run on
              // the main thread, where LiveData observers are called.
              if (value as Boolean) {
                    fragment.databaseViewModel.recipeLoading.value = true
                  fragment.databaseViewModel.recipeVisibility.value = true
              }
              return
          }

          else ->  {
              // A null recipe does nothing.
              val recipe = value as Recipe?

              if (recipe != null) {
                  fragment.showRecipeBottomSheet(
                      recipe = recipe,
                      cameFromRecentMeal = false,
                      mealId = null,
                      isFromSearch = true
                  )
                  // postValue queues the menu hide on the main thread, so it takes effect after
                  // this callback returns.
                  fragment.mMenuSharedViewModels.menuVisibility.postValue(false)
              }
          }
      }
  }
}
