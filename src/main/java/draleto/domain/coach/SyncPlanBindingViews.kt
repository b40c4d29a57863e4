package draleto.domain.coach

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.LayoutProgressBarDefaultBinding
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.FragmentSyncPlanBinding

/**
 * The default progress bar of SyncPlanFragment's view, as the sync-plan callbacks of this package
 * read it (fragment.binding.include: ObvaBexClickListener, ObvaBexLambda, ObvaBexObserver,
 * ObvaBexRunnable). They run only while the view exists, so the binding is there; like the
 * fragment's own binding!! reads, a missing view throws.
 */
internal val FragmentSyncPlanBinding?.include: LayoutProgressBarDefaultBinding
    get() = this!!.include
