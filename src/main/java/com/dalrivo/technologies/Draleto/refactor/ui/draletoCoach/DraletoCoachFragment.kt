package com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import ui2.DraletoCoachBinding
import app.chat.items.ChatSource
import app.chat.items.ChatSubSource
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.Hilt_DraletoCoachFragment as CoachBaseFragment
import app.coach2.CoachChatViewModel
import app.coach2.CoachStateCollector
import app.chat.items.ChatUiState
import app.chat.items.ChatEvent
import app.chat.items.DismissDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.chat.items.ChatAction
import app.onboarding.CoachActionCollector
import android.content.Context
import coach.FeedUiState
import coach.collectCentralFlow
import coach.collectDialogFlow
import coach.collectErrorFlow
import coach.collectEventFlow
import coach.collectFlow
import coach.collectInitMessageFlow
import coach.collectUiStateFlow
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import app.database.coroutines.DatabaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menu.coroutines.UserDataViewModel
import app.paywall3.PayWallViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent

/**
 * Fragment for the coach chat. Its view is one ComposeView, and screen state lives in
 * activity-scoped view models that it shares with sibling fragments.
 */
class DraletoCoachFragment : CoachBaseFragment() {

    var binding: DraletoCoachBinding? = null

    @Inject
    lateinit var sharedDataRepository: DraletoCoachSharedDataRepository

    /** The shared coach state under the name the coach's collectors read: [sharedDataRepository]. */
    val draletoCoachSharedDataRepository: DraletoCoachSharedDataRepository get() = sharedDataRepository

    var selectedId: Long? = null

    /**
     * activityViewModels scopes these to the host activity, so chat state outlives this fragment
     * and is shared with other fragments in that activity.
     */
    val coachViewModel by activityViewModels<CoachChatViewModel>()
    private val analyticsViewModel by activityViewModels<UserDataViewModel>()
    private val settingsViewModel by activityViewModels<ProgressTrackerViewModel>()
    /** The check-in actions of the coach chat reach the progress tracker under this name. */
    val progressTrackerViewModel: ProgressTrackerViewModel get() = settingsViewModel
    val sessionViewModel by activityViewModels<PlanViewModel>()
    val navigationViewModel by activityViewModels<DatabaseViewModel>()
    private val paywallsViewModel by activityViewModels<PayWallViewModel>()


    fun getCoachViewModel(): CoachChatViewModel = coachViewModel
    fun getNavigationViewModel(): DatabaseViewModel = navigationViewModel

    /**
     * Arguments are read lazily because requireArguments throws before the fragment is attached.
     * None of them may be read before onCreate.
     */
    val initialMessages by lazy { arrayListOf<String>() }
    val coachArgs by lazy { requireArguments() }
    private val initialMessage by lazy { coachArgs.getString("initialMessage") }
    private val chatSource by lazy { coachArgs.getSerializable("source") as? ChatSource }
    private val chatSubSource by lazy { coachArgs.getSerializable("subSource") as? ChatSubSource }
    private val shouldInitChat by lazy { coachArgs.getBoolean("shouldInitChat", false) }
    /**
     * A missing key yields 0L, not null.
     */
    private val conversationId by lazy { coachArgs.getLong("conversationId") }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val themedInflater = LayoutInflater.from(requireContext())
        // The layout is inflated with no parent and without attaching, so the root takes no layout
        // params from the container.
        val inflatedView = themedInflater.inflate(R.layout.fragment_draleto_coach, null, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflatedView, R.id.composeView)
        // A missing composeView fails fast with the resource name, rather than failing later when
        // content is set.
        if (composeView == null) {
            val missingId: String = inflatedView.resources.getResourceName(R.id.composeView)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        binding = DraletoCoachBinding(
            29,
            inflatedView as FrameLayout,
            composeView
        )
        println("FITIACAOCH onCreateView")
        return binding!!.root as FrameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("FITIACAOCH _onViewCreated")
        savedInstanceState?.let {
            it.getBoolean("EXTRA_PROCESSED_KEY", false)
        }
        setupViews()
        setupObservers()
    }



    override fun setupListeners() {
    }


    override fun setupViews() {
        // The source must be set on the view model before setupObservers runs, because that method
        // reads chatSource to decide whether to collect the central flow.
        chatSource?.let { getCoachViewModel().chatSource = it.source }
        chatSubSource?.let { getCoachViewModel().chatSourceLabel = it.subSource }
        getNavigationViewModel().reloadAll()

        getCoachViewModel().startCoachSync()
        getCoachViewModel().loadMessages()

        analyticsViewModel.requestSocialFeed("coachChatOpen")

        coachViewModel.analyticsLogger.logCoachChatOpen(chatSource?.source, chatSubSource?.subSource)


        // The chat is only started when the caller asks for it, and it defaults to false when the
        // argument is absent.
        if (shouldInitChat) {
            getCoachViewModel().initCoachChat()
        }


        // The coachViewModel parameter receives sessionViewModel, not coachViewModel.
        val params = ComposeParams(
            this,
            planViewModel = sessionViewModel,
            menuSharedViewModel = analyticsViewModel
        )
        (binding!!.composeView as ComposeView).setContent {
            FeedUiState(arguments = params)
        }
    }



    override fun setupObservers() {
        // These are captured once here, so the flow collectors keep the fragment manager and
        // context from setup time.
        val fm = parentFragmentManager
        val context = requireContext()
        val lifecycleScope = viewLifecycleOwner.lifecycleScope
        // The central flow is collected only when the source matches CENTRAL. This depends on
        // setupViews having run first.
        if (getCoachViewModel().chatSource == ChatSource.CENTRAL.source) {
            lifecycleScope.launch { collectCentralFlow(this@DraletoCoachFragment) }
        }
        lifecycleScope.launch { collectErrorFlow(this@DraletoCoachFragment) }
        lifecycleScope.launch { collectEventFlow(this@DraletoCoachFragment) }
        lifecycleScope.launch { collectInitMessageFlow(this@DraletoCoachFragment) }
        lifecycleScope.launch { collectFlow(fm, this@DraletoCoachFragment) }
        lifecycleScope.launch { collectFlow(this@DraletoCoachFragment) }
        val liveDataOne = sessionViewModel.selectedIdLiveData
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, which
        // avoids duplicate observers after the view is recreated.
        val lifecycleOwner = viewLifecycleOwner
        val observer = Observer { id: Long? -> selectedId = id }
        liveDataOne.observe(lifecycleOwner, observer)
        lifecycleScope.launch { collectDialogFlow(this@DraletoCoachFragment, fm, context) }
        lifecycleScope.launch { collectUiStateFlow(this@DraletoCoachFragment) }
    }

    /**
     * Renders one state of the chat as CollectUiState hands it over; the messages themselves are
     * drawn by the compose content, so this is the state collector's part ([CoachStateCollector]
     * kind 3): the chat id goes back to the launching activity.
     */
    suspend fun renderUiState(state: ChatUiState) {
        CoachStateCollector(this, 3).emit(state)
    }

    /**
     * Handles one of the coach's dialog events as CollectDialogEvents hands it over: [DismissDialog]
     * closes the dialog this fragment opened from the chat (the food description or the recipe
     * sheet, by the tags CoachStateCollector shows them under). Guess: the other events belong to
     * the chat list and change nothing here.
     */
    fun onDialogEvent(event: ChatEvent, fragmentManager: FragmentManager) {
        if (event !is DismissDialog) return
        listOf("TAG_FOOD_DESCRIPTION", "TAG_RECIPE_BOTTOMSHEET").forEach { tag ->
            (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Carries out one coach action as CollectCoachActions hands it over: [CoachActionCollector]
     * opens the screen, sheet or flow the action names and clears the pending action.
     */
    suspend fun onCoachAction(action: ChatAction?, fragmentManager: FragmentManager, context: Context) {
        CoachActionCollector(this, fragmentManager, context).emit(action)
    }

    /**
     * The launcher the coach's "redo the diet" action (DispatchingLambda id 22) opens onboarding with.
     * Guess: the fragment's one activity-for-result launcher, whose result the chat ignores.
     */
    val onboardingLauncher: ActivityResultLauncher<Intent> get() = permissionLauncher
}
