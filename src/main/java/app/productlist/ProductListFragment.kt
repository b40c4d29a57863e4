/*
 * Full-screen dialog that lists the uploaded products from an activity-scoped view model and opens
 * the food detail dialog for a tapped product. onCreateView inflates the binding, and
 * onViewCreated shows the progress bar before registering the observer. The observer swaps between
 * the list and the empty view and hides the progress bar. loadProduct fetches a Food by favorite
 * ID, or by object ID when there is none, and passes it to showFoodDescription.
 */
package app.productlist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.coroutines.observeFlow
import app.food.FoodDetailDialog
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.productlist.FragmentProductListBinding as PhotoCaptureController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import shipping.ui.ItemClickListener
import shipping.ui.ShippedProductAdapter
import java.util.ArrayList
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment

class ProductListFragment : BaseDialogFragment(), ItemClickListener {

    /**
     * Set in onCreateView; every use goes through !!, so touching it before the view is inflated
     * throws.
     */
    private var binding: PhotoCaptureController? = null
    private val viewModel by activityViewModels<ProductRepository>()
    /**
     * The same instance is kept for the fragment's life and refilled in place, so the products
     * getter always returns the current contents.
     */
    private val uploadedProducts = ArrayList<UploadedProduct>()

    /**
     * Hides the progress bar only when the reported total matches the list size: with 3 products a
     * total of 3 hides it, while a total of 2 leaves it showing.
     */
    private val countObserver: (Int) -> Unit = { total ->
        if (total == uploadedProducts.size) {
            binding!!.lock.groupProgressBarDefault.setVisibleOrGone(false)
        }
    }

    /**
     * Built on first access with this fragment as its click listener.
     */
    private val productAdapter: ShippedProductAdapter by lazy {
        ShippedProductAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PhotoCaptureController.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar stays visible until the observer below handles the first emission.
        binding!!.lock.groupProgressBarDefault.setVisibleOrGone(true)
        setupObservers()
    }

    override fun setupViews() {

    }

    override fun setupListeners() {

    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and will
     * not touch a stale binding.
     */
    override fun setupObservers() {
        viewModel.productResultLiveData().observe(viewLifecycleOwner) { products ->
            if (products.isNotEmpty()) {
                binding!!.queue.setVisibleOrGone(false)
                binding!!.callback.setVisibleOrGone(true)
                // Clearing before adding makes the list mirror only the latest emission, with no
                // duplicates carried over from earlier ones.
                uploadedProducts.clear()
                uploadedProducts.addAll(products)
                binding!!.callback.apply {
                    // The layout manager and adapter are reassigned on every non-empty emission.
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = productAdapter
                }
                // Both branches hide the progress bar, so it never outlives the first result.
                binding!!.lock.groupProgressBarDefault.setVisibleOrGone(false)
            } else {
                binding!!.queue.setVisibleOrGone(true)
                binding!!.callback.setVisibleOrGone(false)
                binding!!.lock.groupProgressBarDefault.setVisibleOrGone(false)
            }
        }
    }

    /** Opens an uploaded product tapped in the list; the same as [loadProduct]. */
    fun openProduct(product: UploadedProduct) = loadProduct(product)

    /**
     * A favorite ID takes priority over an object ID; if both are empty, nothing is fetched and no
     * dialog opens.
     */
    override fun loadProduct(product: UploadedProduct) {
        when {
            product.favoriteID.isNotEmpty() -> {
                // Skips the fetch when isFragmentUsable rejects this fragment, because the flow is
                // observed with viewLifecycleOwner.
                if (isFragmentUsable(this)) {
                    // mUserViewModel is dereferenced with !!, so a null user view model throws
                    // here.
                    mPlanViewmodel.getFavoriteProduct(mUserViewModel!!.userID, product.favoriteID, false).observeFlow(
                        viewLifecycleOwner
                    ) { response ->
                        when (response) {
                            is Response.Success<*> -> {
                                try {
                                    // If the data is not a Food, the cast fails, the error is
                                    // logged, and no dialog is shown.
                                    showFoodDescription(response.data as Food)
                                } catch (ignore: Exception) {
                                    Log.e("ERROR_FETCHING_SHIPPED_PRODUCT", "FAIL", ignore)
                                }
                            }
                            is Response.Error -> {
                                // An error response is only logged, so the user sees no feedback.
                                Log.e("ERROR_FETCHING_SHIPPED_PRODUCT", "FAIL", response.failure)
                            }
                        }
                    }
                }
            }

            // Reached only when the favorite ID is empty.
            product.objectID.isNotEmpty() -> {
                if (isFragmentUsable(this)) {
                    mPlanViewmodel.getProductByObjectId(product.objectID, false).observeFlow(
                        viewLifecycleOwner
                    ) { response ->
                        when (response) {
                            is Response.Success<*> -> {
                                try {
                                    showFoodDescription(response.data as Food)
                                } catch (ignore: Exception) {
                                    Log.e("ERROR_FETCHING_SHIPPED_PRODUCT", "FAIL", ignore)
                                }
                            }
                            is Response.Error -> {
                                Log.e("ERROR_FETCHING_SHIPPED_PRODUCT", "FAIL", response.failure)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The food goes in under the "MEAL_ITEM" key, and the dialog is shown on the parent fragment
     * manager with a fixed tag.
     */
    private fun showFoodDescription(food: Food) {
        FoodDetailDialog.newInstance()
            .apply {
                arguments = Bundle().apply {
                    putSerializable("MEAL_ITEM", food)
                }
            }.show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
    }

    /** The uploaded products as the shipped-product adapter holds them (SwitchAction kind 7 builds the adapter with this list). */
    @Suppress("UNCHECKED_CAST")
    val products: ArrayList<Any>
        get() = uploadedProducts as ArrayList<Any>

    /** Guess: the adapter's images listener is [countObserver], which hides the progress bar once every product is counted. */
    val resultsObserver: ProductsObserverAction
        get() = countObserver
}
