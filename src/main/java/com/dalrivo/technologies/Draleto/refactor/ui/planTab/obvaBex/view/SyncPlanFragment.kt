package com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view

import app.flow.ActivationStateManager
import app.profile.fragments.InsetsPaddingListener
import app.obvaBex.ClickListener
import app.coroutines.observeLiveData
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import draleto.domain.coach.ObvaBexCheckListener as CameraViewModel
import draleto.domain.coach.ObvaBexViewModel
import draleto.domain.coach.obvaBex
import app.ui3.sendFragmentResult
import app.format.SupportHelper
import app.menu.coroutines.UserDataViewModel
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setBottomSheetPeekHeight
import app.notifications4.setCheckedSilently
import app.notifications4.setOptionalGroupVisible
import app.notifications4.setVisibleOrGone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

class SyncPlanFragment : BottomSheetDialogFragment(), ClickListener {

    var binding: FragmentSyncPlanBinding? = null
    private var memberLoaded: Boolean = false

    private val obvaBexViewModel: ObvaBexViewModel by activityViewModels()
    private val syncViewModel: ObvaBexViewModel get() = obvaBexViewModel

    private val userDataViewModel: UserDataViewModel by activityViewModels()

    /** The menu's view model under the name the sync lambdas read the switched user by (ObvaBexLambda). */
    val menuViewModel: UserDataViewModel get() = userDataViewModel

    /**
     * Lazy, so this is read once on first access; later changes to the LiveData are not seen by
     * this fragment.
     */
    private val currentUser by lazy {
        userDataViewModel.switchedData.value
    }

    /**
     * Nullable: a null value counts as "no plan sync" in onViewCreated but does not trigger the
     * hiding in onResume, which checks for false only.
     */
    private val hasObvaBex by lazy {
        userDataViewModel.hasObvaBex.value
    }

    private val isPremiumUser by lazy {
        userDataViewModel.isPremiumUser.value
    }
    private val activationState by lazy { ActivationStateManager() }
    private var supportHelper: SupportHelper? = null

    /**
     * Each switch gets its own listener with a distinct index (0, 1, 2) so one callback type can
     * tell them apart.
     */
    private val syncPlanListener = CameraViewModel(this, 0)
    private val syncFavoritesListener = CameraViewModel(this, 1)
    private val syncShoppingListListener = CameraViewModel(this, 2)


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentSyncPlanBinding.inflate(LayoutInflater.from(requireContext()))
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sent on every view destruction, including configuration changes, always with an empty
        // bundle.
        sendFragmentResult(Bundle(), this, "CALLBACK_SYNC_PLAN")
    }

    override fun onResume() {
        super.onResume()
        if(hasObvaBex == false){
            setVisibleOrGone(binding!!.searchInput.group, false)

            setBottomNavigationVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(hasObvaBex == true) {
            setVisibleOrGone(binding!!.formContainer.container, true)
            binding!!.footerContainer.content.visibility =     View.INVISIBLE

        }else{
            binding!!.formContainer.container.visibility =     View.INVISIBLE
            binding!!.footerContainer.content.visibility =     View.VISIBLE
        }
        setVisibleOrGone(binding!!.searchInput.group, true)

        setOptionalGroupVisible(true)

        if(hasObvaBex == true) {

            setBottomSheetPeekHeight(0.95f, this)
        }
        if(hasObvaBex != true || isPremiumUser == true) {
            // Margin and padding are read before the listener is installed, so they are the
            // layout's own values rather than ones already adjusted for insets.
            val marginTop = (binding!!.footerContainer.content.layoutParams as ConstraintLayout.LayoutParams).topMargin
            val bottomPadding = binding!!.headerView.paddingBottom
            ViewCompat.setOnApplyWindowInsetsListener(binding!!.headerView, InsetsPaddingListener(this, bottomPadding, marginTop, 4))
            ViewCompat.requestApplyInsets(binding!!.headerView)
        }

        observeLiveData(syncViewModel.obvaBexLiveData, viewLifecycleOwner) {
            updateSwitches()
        }

    }

    /**
     * A null obvaBex becomes an empty list, so no member is found and the switch views are
     * hidden.
     */
    /** The member whose sync switches this screen shows (ObvaBexCheckListener saves its changes). */
    fun selectedMember(): ObvaBexMember? = currentMember()

    fun viewModel(): ObvaBexViewModel = obvaBexViewModel

    fun currentMember(): ObvaBexMember? {
        val membersDart = syncViewModel.obvaBex.value?.members ?: emptyList()
        val currentMember = ObvaBexMember.fetchCurrentMemberInMemberlist(membersDart, currentUser?.userID ?: return null)
        return currentMember
    }

    /**
     * Runs on every obvaBex emission, so it must stay idempotent: values are set silently first
     * and the listeners attached afterwards, so restoring state never reaches the listeners as a
     * user change.
     */
    private fun updateSwitches() {

        val currentMember = currentMember()

        if (currentMember != null) {
            // A master member never gets the plan switch set from data; it keeps whatever state it
            // already had.
            if(currentMember.isMaster == false){
                binding!!.closeIcon.setCheckedSilently(currentMember.syncPlan, syncPlanListener)
            }
            binding!!.includedToolbar.setCheckedSilently(currentMember.syncFavorites, syncFavoritesListener)
            binding!!.counterText.setCheckedSilently(currentMember.syncShoppingList, syncShoppingListListener)

            binding!!.closeIcon.setOnCheckedChangeListener(syncPlanListener)
            binding!!.includedToolbar.setOnCheckedChangeListener(syncFavoritesListener)
            binding!!.counterText.setOnCheckedChangeListener(syncShoppingListListener)
            setVisibleOrGone(binding!!.animationView, true )
            setVisibleOrGone(binding!!.menuView, true )
            // Set only when a member was found; it is never reset to false here.
            memberLoaded = true
        } else {
            setVisibleOrGone(binding!!.animationView, false )
            setVisibleOrGone(binding!!.menuView, false )

        }
    }



    /**
     * The connectivity helper ObvaBexClickListener and ObvaBexLambda check the connection with
     * before a sync; made from the context on first use.
     */
    val draletoUtilsRefactor: SupportHelper
        get() = supportHelper ?: SupportHelper(requireContext()).also { supportHelper = it }

    /** The loading dialog shown while the plan is fetched (ObvaBexClickListener, layoutPrimary tap). */
    val loadingDialog by lazy { app.ui.hiltbase.LoadingDialog.newInstance() }

    /**
     * The switched user whose plan sync this screen shows (ObvaBexObserver reads isPremium); throws
     * when none is set, as ObvaBexLambda's read of it does.
     */
    val user: User
        get() = userDataViewModel.switchedData.value!!

    /** Shows or hides [loadingDialog] (ObvaBexObserver hides it once the screen is set up). */
    fun showLoading(show: Boolean) {
        if (show) {
            if (!loadingDialog.isAdded) loadingDialog.show(parentFragmentManager, "")
        } else if (loadingDialog.isAdded) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }
}
