/*
 * A near full-screen bottom sheet lists saved items in a RecyclerView and switches to an
 * empty-state banner when there are none. onCreateView binds the inflated layout by hand.
 * onViewCreated then runs setupViews, setupListeners and setupObservers in that order, so binding
 * exists before any list update. A plan LiveData and two view-model flows all feed updateList,
 * which creates the adapter on the first non-empty list and afterwards replaces its items. The
 * view model is scoped to the activity, so its state is shared with whatever else uses that store.
 */
package app.rechange

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import androidx.fragment.app.createViewModelLazy
import app.media.anim.RecipesBookmarkAdapter
import app.meal.SortOption
import app.notifications4.setVisibleOrGone
import app.notifications4.showAnchoredBanner
import app.rechange.BannerBinding
import app.ui.binding.IncludedLayoutBinding

import bindings.UpdateDescriptionBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RechangeSavedInteractor

import kotlinx.coroutines.launch
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BadgeType

/**
 * Serves both as the base bottom sheet and as a RechangeSavedInteractor, and passes itself to the
 * adapter in both places.
 */
class RechangeSavedDialog : BadgeType(), RechangeSavedInteractor {

  /**
   * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var binding: UpdateDescriptionBinding

  /**
   * Taken from the activity's ViewModelStore, so it outlives this dialog and is the same instance
   * other fragments of that activity get from that store.
   */
  val viewModel: RechangeViewModel by createViewModelLazy(
    viewModelClass = RechangeViewModel::class,
    storeProducer = { requireActivity().viewModelStore },
    extrasProducer = { requireActivity().defaultViewModelCreationExtras },
    factoryProducer = { requireActivity().defaultViewModelProviderFactory }
  )

  /**
   * Read once on first access and cached, so later changes to viewModel.isTablet are not seen
   * here.
   */
  private val isTablet: Boolean by lazy { viewModel.isTablet }

  companion object {
    /**
     * Hides every view in both lists with setVisibleOrGone(false); empty lists do nothing.
     */
    fun hideViews(
      iconImageViews: ArrayList<LinearLayout>,
      iconLinearLayouts: ArrayList<View>
    ) {
      iconImageViews.forEach { imageView ->
        imageView.setVisibleOrGone(false)
      }

      iconLinearLayouts.forEach { linearLayout ->
        linearLayout.setVisibleOrGone(false)
      }
    }
  }

  /**
   * Registered during construction, as the Activity Result API requires before the fragment
   * reaches CREATED. The callback is empty, so the grant outcome is not handled here; the launcher
   * is handed to the adapter.
   */
  private val permissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
  /**
   * Null until the first non-empty list arrives; updateList uses it to choose between creating the
   * adapter and refreshing it.
   */
  private var adapter: RecipesBookmarkAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style has to be set before onCreateDialog builds the dialog from theme.
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return PlannerBottomSheetDialog(requireContext(), theme, 1)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    state: Bundle?
  ): View {
    // Inflated with a null parent, and the container argument is not used.
    val view = LayoutInflater.from(requireContext()).inflate(R.layout.update_description, null, false)

    // Id of the view being looked up, reported when it is missing
    var id = R.id.container
    // Each required child is checked in turn, and the first missing one leaves its id in id and
    // falls through to the throw below. Views such as container, both guidelines and bmiText are
    // only checked for presence and are not kept.
    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
      id = R.id.calRemaining
      if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
        id = R.id.guideline65
        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
          id = R.id.icChord
          val backButton = ViewBindings.findChildViewById<ImageView>(view, id)
          if (backButton != null) {
            id = R.id.activeIntakeBottom
            val include = ViewBindings.findChildViewById<View>(view, id)
            if (include != null) {
              val emptyState = BannerBinding.bind(include)
              id = R.id.activityMultipl
              val infoButton = ViewBindings.findChildViewById<ImageView>(view, id)
              if (infoButton != null) {
                id = R.id.activityadd
                val include2 = ViewBindings.findChildViewById<View>(view, id)
                if (include2 != null) {
                  // Bound only to check the include; the resulting binding is not stored.
                  IncludedLayoutBinding.bind(include2)
                  id = R.id.bmiFragment
                  val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                  if (recyclerView != null) {
                    id = R.id.bmiText
                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                      id = R.id.bmiEdittext
                      val includedQuestion = ViewBindings.findChildViewById<View>(view, id)
                      if (includedQuestion != null) {
                        // The root must be a ConstraintLayout; any other root type throws
                        // ClassCastException.
                        val root = view as ConstraintLayout
                        this.binding = UpdateDescriptionBinding(
                          root,
                          backButton,
                          emptyState,
                          infoButton,
                          recyclerView,
                          includedQuestion
                        )
                        return root
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if the RecyclerView is missing, id
    // still holds R.id.bmiFragment, and that resource name is reported.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onStart() {
    super.onStart()
    (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
      val behavior = bottomSheetDialog.behavior
      // The peek height is 98% of the screen height, for example 1960 px on a 2000 px tall
      // display.
      behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.98).toInt()
      // design_bottom_sheet is the Material container that holds the content; making it expanded
      // and MATCH_PARENT lets the sheet fill the screen instead of wrapping its content.
      val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
      if (bottomSheet != null) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning layoutParams requests a new layout with the changed height.
        bottomSheet.layoutParams = layoutParams
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setupViews runs first, so the list or the empty state is drawn before observers can deliver
    // data.
    setupViews()
    setupListeners()
    setupObservers()
  }

  override fun setupListeners() {
    binding.backButton.setOnClickListener {
      dismiss()
    }
    binding.infoButton.setOnClickListener {
      showBottomSheetInfo(viewModel, 1, showTab = false)
    }
  }

  /**
   * The plan LiveData is bound to the view lifecycle. The two flows are collected in the
   * fragment's lifecycleScope, so they keep running until the fragment itself is destroyed, not
   * just its view.
   */
  override fun setupObservers() {
    mPlanViewmodel.allMealPlans.observe(
      viewLifecycleOwner,
      Observer { dataMealDetails ->
        updateList(dataMealDetails)
      }
    )
    lifecycleScope.launch {
      viewModel.lastSelectedFoods.collect { dataItems ->
        updateList(dataItems)
      }
    }
    lifecycleScope.launch {
      viewModel.selectedPlanLive.collect { dataItems ->
        updateList(dataItems)
      }
    }
  }

  override fun setupViews() {
    // An empty list makes updateList fall back to viewModel.buildItemList, so the first draw shows
    // the built list or the empty state.
    updateList(emptyList())
  }


  /** The last chosen foods' list as the view model holds it: null (none yet) shows the built list, as an empty one does. */
  @JvmName("updateListOrNull")
  fun updateList(list: List<Any>?) = updateList(list ?: emptyList())

  /** A new sort order ([RechangeViewModel.selectedPlanLive]): the view model's built list, which that order sorts, is shown again. */
  fun updateList(sortOption: SortOption?) = updateList(emptyList<Any>())

  /**
   * Shows list, or the view model's built list when list is empty, and creates the adapter the
   * first time there are items to show.
   */
  fun updateList(list: List<Any>) {
    // Switched on before buildItemList can run and switched off again once the views are updated.
    viewModel.setRecipeMode(true)
    // Empty means "use the default": setupViews' emptyList() and the sort-order overload both end
    // up here and show buildItemList's result.
    val items = if (list.isEmpty()) {
      viewModel.buildItemList()
    } else {
      list
    }

    // On a first empty list no adapter is created; adapter stays null and a later call tries
    // again.
    if (adapter == null) {
      if (items.isNotEmpty()) {
        // Requires mUserViewModel and dayRecord.value to be non-null here, or the !! throws a
        // NullPointerException.
        binding.recyclerView.adapter = RecipesBookmarkAdapter(
          requireContext(),
          items,
          mUserViewModel!!,
          this,
          mPlanViewmodel.dayRecord.value!!,
          this@RechangeSavedDialog,
          viewModel,
          draletoAnalyticManager,
          permissionLauncher,
          mPlanViewmodel,
          isTablet
        ).also { adapter = it }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.emptyState.root.setVisibleOrGone(false)
        binding.recyclerView.setVisibleOrGone(true)
      } else {
        // Es la primera vez y no hay elementos
        if (viewModel.hasLoadedUser.value == false) {
          binding.emptyState.image.setImageDrawable(
            ContextCompat.getDrawable(
              requireContext(),
              R.drawable.ic_empty_garden
            )
          )
        } else {
          binding.emptyState.image.setImageDrawable(
            ContextCompat.getDrawable(
              requireContext(),
              R.drawable.ic_empty_subscription
            )
          )
        }
        binding.emptyState.root.setVisibleOrGone(true)
        binding.recyclerView.setVisibleOrGone(false)
      }
    } else {
      if (items.isEmpty()) {
        // Only an explicit false selects the garden image; true or a still-null value selects the
        // subscription image, matching the choice made for a first empty list.
        if (viewModel.hasLoadedUser.value == false) {
          binding.emptyState.image.setImageDrawable(
            ContextCompat.getDrawable(
              requireContext(),
              R.drawable.ic_empty_garden
            )
          )
        } else {
          binding.emptyState.image.setImageDrawable(
            ContextCompat.getDrawable(
              requireContext(),
              R.drawable.ic_empty_subscription
            )
          )
        }
        binding.emptyState.root.setVisibleOrGone(true)
        binding.recyclerView.setVisibleOrGone(false)
      } else {
        binding.emptyState.root.setVisibleOrGone(false)
        binding.recyclerView.setVisibleOrGone(true)
        // The existing adapter is reused: its items are replaced, and notifyDataSetChanged redraws
        // every row without diffing.
        adapter?.let { currentAdapter ->
          currentAdapter.items = items
          currentAdapter.notifyDataSetChanged()
        }
      }
    }
    viewModel.setRecipeMode(false)

    // A ListScrollListener built from this dialog is added at the end of each update.
    binding.recyclerView.addOnScrollListener(ListScrollListener(this, 1))
  }

  override fun showRemovedRechangeSaved() {
    // Shows a success-styled banner (isWarning false) anchored to the binding root with a bottom
    // margin of 50.
    showAnchoredBanner(
      binding.root,
      message = getString(R.string.removed_saved_question),
      imageResId = R.drawable.ic_check_,
      isWarning = false,
      bottomMargin = 50
    )
  }
}
