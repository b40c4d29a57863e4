package app.barcode.callbacks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.food.FoodDetailDialog
import app.food.model.ViewHolderBase
import app.notifications4.deepCopy
import app.recycler.MultiViewAdapter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.dataclass.MealItemViewHolder

/**
 * The foods that one scanned barcode matched, which the scanner and the database search show when the lookup
 * returns more than one ("MEALITEM_DATA", with "ARGS_IS_FROM_LOG_ITEM", "ARGS_BARCODE_SCANNED" and
 * "IS_FROM_FAVORITES"); the rows are MultiViewAdapter's mode 3, which takes this sheet as its listener.
 * Guess: a bottom sheet like the food sheets it opens.
 */
class MealItemListener : BaseBottomSheet() {
    /** The foods the barcode matched; anything else in the list is left out. */
    private val foods: List<Food> by lazy {
        (arguments?.getSerializable("MEALITEM_DATA") as? ArrayList<*>)?.filterIsInstance<Food>().orEmpty()
    }
    private val isFromLogItem: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_LOG_ITEM") ?: false }
    private val barcode: String? by lazy { arguments?.getString("ARGS_BARCODE_SCANNED") }
    private val isFromFavorites: Boolean by lazy { arguments?.getBoolean("IS_FROM_FAVORITES") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_barcode_food_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        // Without a loaded user the base sheet has already sent the app back to its start.
        val user = mUserViewModel ?: return
        val recyclerView = ViewCompat.requireViewById<RecyclerView>(requireView(), R.id.recyclerView)
        val adapter = MultiViewAdapter(requireContext(), user, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Mode 3 keeps its rows in an AsyncListDiffer, one MealItemViewHolder per food.
        @Suppress("UNCHECKED_CAST")
        (adapter.items as AsyncListDiffer<ViewHolderBase>).submitList(foods.map { MealItemViewHolder(it) })
    }

    override fun setupListeners() {}

    override fun setupObservers() {}

    /**
     * Opens the picked [food] in the detail sheet and closes the list. Guess: the keys the database search
     * gives a scanned food's detail sheet (ShowFoodDescriptionSuspend), with this list's flags and barcode.
     */
    fun onFoodSelected(food: Food) {
        val foodDetailDialog = FoodDetailDialog.newInstance()
        foodDetailDialog.arguments?.apply {
            putSerializable("MEAL_ITEM", food.deepCopy())
            putBoolean("ARGS_IS_FROM_LOG_ITEMS", isFromLogItem)
            putBoolean("ARGS_IS_FROM_FAVORITES", isFromFavorites)
            barcode?.let { putString("ARGS_BARCODE_AFTER_SCAN", it) }
        }
        foodDetailDialog.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
        dismiss()
    }
}
