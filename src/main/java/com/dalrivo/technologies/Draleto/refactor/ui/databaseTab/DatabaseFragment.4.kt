package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab

import app.ui.lambdas.ProgressState

import androidx.core.content.ContextCompat
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2
import app.database.coroutines.ClickActionListener
import app.adapters.viewholders.FavoritesAdapter
import app.adapters.viewholders.MealItemAdapter2

import app.ui.binding.BannerBinding
import app.ui.binding.MainScreenBinding
import meal.BaseViewModelUtils
import meal.MealTagDatabase

import interaction.MenuCollector
import interaction.VibrationType
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.FavoriteMealItem
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesMealItemResponse
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.DatabaseFavoritesOtherTypeResponse
import app.notifications4.setVisibleOrGone
import app.notifications4.dpToPx
import app.notifications4.vibrateClickFragment
import app.obrilor.ComparatorFactory

import fasting.FastingCallback

class DatabaseFragment : BaseFragment2 (), MenuCollector, FastingCallback{
    private var binding: MainScreenBinding? = null

    private val databaseViewModel: DatabaseViewModel by viewModels { mViewModelFactory }
    private lateinit var rvListRemote: MealItemAdapter2
    private lateinit var rvListFavoritesAndCreated: FavoritesAdapter
    private var hasPendingRequest = false
    private val allMealItems = ArrayList<Any>()
    private val displayedItems = ArrayList<Any>()
    private val favoriteMealItems = ArrayList<Any>()

    /**
     * Tab values 0 to 2 toggle the containers for each tab. Value 3 only acts while tab 0 is
     * selected: it clears the remote results and switches to the fragment host. Any other value
     * changes nothing here except the final refreshViews call.
     */
    fun applyTabState(tab: Int) {
        when (tab) {
            0 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(false)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.emptyContainer.setVisibleOrGone(false)
                binding!!.loadingContainer.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(true)
                // The hint depends on hasPendingRequest at the moment this runs. If that flag
                // changes later, the hint does not update until applyTabState is called again.
                binding!!.searchField.hint = getString(if (hasPendingRequest) R.string.labelSearchPendingRequest else R.string.litLabelSearchRemote)
                updateContentVisibility(false)
            }
            1 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.secondaryList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(true)

                binding!!.loadingContainer.setVisibleOrGone(false)
                binding!!.searchField.hint = getString(R.string.databaseHintSearch)
                // The content visibility is reset only while the search field is empty, so text
                // that is already typed keeps its current results visible.
                if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
            }
            2 -> {
                binding!!.resultList.setVisibleOrGone(false)
                binding!!.secondaryList.setVisibleOrGone(false)
                binding!!.primaryList.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.scrollContent.setVisibleOrGone(false)
                binding!!.composeHost.setVisibleOrGone(false)
                databaseViewModel.setComposeVisible(false)
                binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                binding!!.fragmentHost.setVisibleOrGone(true)

                binding!!.emptyContainer.setVisibleOrGone(false)
                binding!!.searchField.hint = getString(R.string.labelSearchMyFood)
                if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
            }
            3 -> {
                binding!!.searchField.isCursorVisible = true
                if (binding!!.tabLayout.selectedTabPosition == 0) {
                    // The adapter and allMealItems are cleared together, so the remote list and
                    // its backing data cannot disagree before refreshViews runs.
                    rvListRemote.clearAll()
                    allMealItems.clear()
                    refreshViews()
                    binding!!.searchContainer.setVisibleOrGone(false)
                    binding!!.tabContainer.setVisibleOrGone(false)
                    binding!!.scrollContent.setVisibleOrGone(false)
                    binding!!.fragmentHost.setVisibleOrGone(true)
                    binding!!.emptyContainer.setVisibleOrGone(false)
                    binding!!.loadingContainer.setVisibleOrGone(false)
                    binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
                    binding!!.bottomSheet.root.setVisibleOrGone(false)
                    binding!!.primaryList.setVisibleOrGone(false)
                    if (binding!!.searchField.text.isNullOrEmpty()) updateContentVisibility(false)
                }
            }
        }
        refreshViews()
    }

    fun setFilterFlags(excludeBlocked: Boolean, isAddTrackerModality: Boolean, isLogItemsModality: Boolean) {
        databaseViewModel.excludeBlocked = excludeBlocked
        databaseViewModel.isAddTrackerModality = isAddTrackerModality
        databaseViewModel.isLogItemsModality = isLogItemsModality
    }

    fun updateVerifiedSwitch() {
        // The switch stays hidden unless showVerifiedSwitch is set. When it is shown,
        // switchBDVerified defaults to true, so the switch starts checked.
        if (sharedPreferences.preferences.getBoolean("showVerifiedSwitch", false)) {
            binding!!.verifiedSwitchContainer.setVisibleOrGone(true)

            val isVerifiedOn = sharedPreferences.preferences.getBoolean("switchBDVerified", true)
            binding!!.verifiedSwitch.isChecked = isVerifiedOn
        } else binding!!.verifiedSwitchContainer.setVisibleOrGone(false)
    }

    fun showPopupMenu(context: Context, menuItems: ArrayList<PopupMenuItem>, anchorView: View) {
        vibrateClickFragment(VibrationType.CLICK)
        val bindingModal = BannerBinding.inflate(LayoutInflater.from(context))

        val popupWindow = PopupWindow(context).apply {
            isOutsideTouchable = true
            isFocusable = true
            contentView = bindingModal.root
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.card_background_modal))
        }

        // This offset is read before the popup is shown, when the root may not have been measured
        // yet, so it can be zero.
        val anchorViewWigth = -bindingModal.root.width

        // The popup is shown first and its rows are added afterwards. Because the rows are built
        // inside the same root that is set as contentView, they appear in the already-open window.
        popupWindow.showAsDropDown(anchorView, anchorViewWigth, 0)

        bindingModal.root.apply {
            // Any views inflated with the layout are removed, so only the rows built from
            // menuItems are displayed.
            removeAllViews()
            menuItems.forEach { item ->
                val horizontalLayout = LinearLayout(context)
                val layout = LinearLayout.LayoutParams(
                    MATCH_PARENT,  // Ocupa todo el ancho
                    WRAP_CONTENT  // Se ajusta al contenido verticalmente
                )
                horizontalLayout.setPadding(12.dpToPx(),10.dpToPx(),12.dpToPx(),10.dpToPx())
                horizontalLayout.layoutParams = layout
                horizontalLayout.orientation = LinearLayout.HORIZONTAL

                horizontalLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

                val icono = ImageView(context).apply {
                    val squareSize = (16 as Number).dpToPx()

                    layoutParams = LinearLayout.LayoutParams(squareSize, (20 as Number).dpToPx())
                    // A drawable of -1 means the item has no icon. The icon view is then made
                    // invisible rather than gone, so its space stays and row texts remain aligned.
                    if (item.drawable != -1) setImageResource(item.drawable)

                    if (item.applyCurrentTheme) {
                        setColorFilter(ContextCompat.getColor(context, R.color.primary))
                    }

                    adjustViewBounds = true
                }

                val icon2 = ImageView(context).apply {
                    val squareSize = (15 as Number).dpToPx()
                    val params = LinearLayout.LayoutParams(squareSize, squareSize)
                    // The negative left margin pulls the premium badge back over the icon, 12dp to
                    // the left.
                    params.setMargins((-12).dpToPx(), 10.dpToPx(), 0, 0)
                    layoutParams = params
                    setImageResource(R.drawable.dintenactive)
                    adjustViewBounds = true
                }

                val text = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        WRAP_CONTENT, // Ancho ajustado al contenido
                        WRAP_CONTENT  // Altura ajustada al contenido
                    ).apply {
                        setMargins(7.dpToPx(), 0, 0, 0) // Margen izquierdo
                    }
                    setText(item.title)
                    gravity = Gravity.CENTER_VERTICAL
                }

                if (item.drawable == -1 ) icono.visibility = View.INVISIBLE

                horizontalLayout.addView(icono)
                if (item.isPremiumFeature) horizontalLayout.addView(icon2)
                horizontalLayout.addView(text)

                // A disabled item is only dimmed to 30% opacity. It still gets the same click
                // listener as every other row.
                if(!item.isEnabled) {
                    icono.alpha = 0.3f
                    text.alpha = 0.3f
                }

                // Each row passes its item, this fragment and the popup to ClickActionListener, so
                // the popup is available to the click handling.
                horizontalLayout.setOnClickListener(ClickActionListener(item, this@DatabaseFragment, popupWindow, 0))
                addView(horizontalLayout)
            }
        }
    }

    fun applySortAndFilter(selectedOption: String?, listToSort: ArrayList<Any>?, showLoading: Boolean, clearOption: Boolean) {
        // When clearOption is true the option is null, so no sort case matches and the else branch
        // stores "UNKOWN" and keeps the filtered order. Otherwise a null selectedOption falls back
        // to the label text currently shown: titleText on tab 1, subtitleText on any other tab.
        val option = if (clearOption) null else selectedOption ?: if ( binding!!.tabLayout.selectedTabPosition == 1) binding!!.titleText.text.toString() else binding!!.subtitleText.text.toString()
        // A null listToSort reuses favoriteMealItems, so a caller can re-sort the last loaded
        // favorites without passing them again.
        val baseList = listToSort ?: favoriteMealItems
        // The third tab shows only the items created by the user
        val onlyMyLists = binding!!.tabLayout.h(2)?.a() == true
        val filteredList = if (onlyMyLists) {

            // Clearing resets the label of the tab being filtered, which is subtitleText here and
            // titleText in the other branch. applySortAndFilter reads that same label back as the
            // option when selectedOption is null.
            if(clearOption) binding!!.subtitleText.text = getString(R.string.databaseTitle)

            // Every element must be a FavoriteMealItem, or the cast throws. A Food is kept only if
            // isCreatedByUser is set, and a Recipe only if its author uid equals the current user
            // id. Any other meal type is dropped.
            baseList.filter { item ->
                val meal = (item as FavoriteMealItem).mealItem
                when (meal) {
                    is Food -> meal.isCreatedByUser
                    is Recipe -> meal.author.authorUid == mUserViewModel!!.userID
                    else -> false
                }
            }
        } else {
            if(clearOption) binding!!.titleText.text = getString(R.string.databaseTitle)
            baseList
        }

        val selectedMealTag = getSelectedMealTag(onlyMyLists)
        // With no selected tag the list passes through unchanged. With a tag, only recipes
        // carrying that tag remain, so Food items are always removed. UNKOWN matches nothing and
        // empties the list.
        val filteredItemTag = selectedMealTag?.let { t1 ->
            filteredList.filter { (it as FavoriteMealItem).mealItem.let { mealItem ->
                val recipe = mealItem as? Recipe ?: return@let false
                when (t1) {
                    MealTagDatabase.BREAKFAST -> recipe.recipeTags.hasBreakfastTag
                    MealTagDatabase.MID_MORNING_SNACK -> recipe.recipeTags.hasMidMorningTag
                    MealTagDatabase.LUNCH -> recipe.recipeTags.hasLunchTag
                    MealTagDatabase.MID_AFTERNOON_SNACK -> recipe.recipeTags.hasMidAfternoonTag
                    MealTagDatabase.DINNER -> recipe.recipeTags.hasDinnerTag
                    MealTagDatabase.UNKOWN -> false
                }
            } }
        } ?: filteredList

        // Each sort case saves its key to a separate preference for the created list or the
        // favorites list, so the two tabs keep their own sort choice. Sorting returns a new list
        // and leaves filteredItemTag untouched.
        val sortAndFilterOptions = BaseViewModelUtils.sortOptions
        val sortedList = when  {
            option == getString(R.string.labelSortOption1) -> {
                if(onlyMyLists){
                    sharedPreferences.saveCreatedSortOption("A_TO_Z")
                } else {
                    sharedPreferences.saveFavoritesSortOption("A_TO_Z")
                }
                filteredItemTag.sortedWith(ComparatorFactory(15))
            }
            option == getString(R.string.labelSortOption2) -> {
                if (onlyMyLists){
                    sharedPreferences.saveCreatedSortOption("Z_TO_A")
                }  else   {
                    sharedPreferences.saveFavoritesSortOption("Z_TO_A")
                }
                filteredItemTag.sortedWith(ComparatorFactory(17))
            }
            option == getString(R.string.labelSortOption3) -> {
                if (onlyMyLists)
                {
                    sharedPreferences.saveCreatedSortOption("NEWEST")
                } else {
                    sharedPreferences.saveFavoritesSortOption("NEWEST")
                }
                filteredItemTag.sortedWith(ComparatorFactory(18))
            }
            option == getString(R.string.labelSortOption4) -> {
                if(onlyMyLists){
                    sharedPreferences.saveCreatedSortOption("OLDEST")
                } else {
                    sharedPreferences.saveFavoritesSortOption("OLDEST")
                }
                filteredItemTag.sortedWith(ComparatorFactory(16))
            }
            option == getString(R.string.labelSortOption5) -> {
                if(onlyMyLists){
                    sharedPreferences.saveCreatedSortOption("RECENT")
                } else {
                    sharedPreferences.saveFavoritesSortOption("RECENT")
                }
                filteredItemTag.sortedWith(ComparatorFactory(19))
            }
            else -> {
                if (onlyMyLists) {
                    sharedPreferences.saveCreatedSortOption("UNKOWN")
                } else{
                    sharedPreferences.saveFavoritesSortOption("UNKOWN")
                }
                filteredItemTag
            }
        }

        updateFirstTabIndicator()
        updateMyFoodsFilterButton()
        updateFavoriteFilterButton()

        updateSecondTabIndicator()

        // displayedItems is cleared and refilled in place, and the same instance is handed to
        // submitList below.
        displayedItems.clear()

        displayedItems.addAll(sortedList.map { DatabaseFavoritesMealItemResponse(it as FavoriteMealItem) })
        // The footer entry is added after the sorted items, so it always ends up last and is
        // present even when no meal items remain.
        if (isFromLogItems) displayedItems.add(DatabaseFavoritesOtherTypeResponse("DATABASE_FAVORITE_FOOTER"))
        // Emptiness is checked on sortedList, not on displayedItems, so the footer alone does not
        // count as content.
        if (sortedList.isNotEmpty()) {
            binding!!.primaryList.setVisibleOrGone(true)
            binding!!.bottomSheet.root.setVisibleOrGone(false)
            binding!!.searchContainer.setVisibleOrGone(false)
            binding!!.tabContainer.setVisibleOrGone(false)
        } else { //sortedList.isEmpty()
            binding!!.primaryList.setVisibleOrGone(false)
            // An empty result caused by clearing or by a tag filter shows the bottom sheet. In
            // that case the "my foods" view shows the loading container and the favorites view
            // shows the empty container. An empty result with no filter instead shows the search
            // or tab container, depending on onlyMyLists.
            if (clearOption || selectedMealTag != null){
                binding!!.bottomSheet.root.setVisibleOrGone(true)
                binding!!.searchContainer.setVisibleOrGone(false)
                binding!!.tabContainer.setVisibleOrGone(false)
                binding!!.emptyContainer.setVisibleOrGone(!onlyMyLists)
                binding!!.loadingContainer.setVisibleOrGone(onlyMyLists)
            } else {
                binding!!.bottomSheet.root.setVisibleOrGone(false)
                binding!!.searchContainer.setVisibleOrGone(onlyMyLists)
                binding!!.tabContainer.setVisibleOrGone(!onlyMyLists)
            }

        }
        // showLoading is passed to the adapter through ProgressState together with this fragment.
        rvListFavoritesAndCreated.submitList(displayedItems, ProgressState(showLoading, this, 2))
    }
}
