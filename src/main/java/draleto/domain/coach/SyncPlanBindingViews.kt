package draleto.domain.coach

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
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

/** The intro picture (ObvaBexObserver kind 0); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.imageView105: ImageView
    get() = this!!.imageView105

/** The share row (ObvaBexObserver kind 0, ObvaBexClickListener kind 5); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.layoutPrimary: LinearLayout
    get() = this!!.layoutPrimary

/** The icon that opens the confirm sheet (ObvaBexClickListener kind 0); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.imageView32: ImageView
    get() = this!!.imageView32

/** The icon that opens the info sheet (ObvaBexClickListener kind 1); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.imageView33: ImageView
    get() = this!!.imageView33

/** The sync action (ObvaBexClickListener kind 3); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.textView427: TextView
    get() = this!!.textView427

/** The close bar (ObvaBexClickListener kind 4); read the same way as [include]. */
internal val FragmentSyncPlanBinding?.include12: FragmentSyncPlanBinding.CloseBar
    get() = this!!.include12
