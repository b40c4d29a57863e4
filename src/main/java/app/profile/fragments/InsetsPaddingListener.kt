/*
 * Adjusts views on several screens for window insets and also starts a surface snapshot request.
 * The integer kind decides which type the untyped target is cast to, and a kind that does not
 * match the target's real type fails with a cast exception. In the inset branches, the two integer
 * fields are fixed base offsets added to the current inset values. The snapshot path passes them
 * into the request instead.
 */
package app.profile.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.camera2.BannerPostRunnable
import app.task.SnapshotRequest
import app.task.SurfaceProcessor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.obvaBex.view.SyncPlanFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.ProfileEditPropertiesUserFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog
import concurrent.CompleterRunnable
import futures.CompleterListener
import futures.CompleterResult

class InsetsPaddingListener(
    private val target: Any,
    private val startInset: Int,
    private val topInset: Int,
    private val kind: Int,
) : OnApplyWindowInsetsListener, CompleterListener {
    /**
     * Builds a snapshot request from the two integers and the completer, then gives the processor
     * two runnables to run. The returned string only labels the operation.
     */
    override fun attachCompleter(completer: CompleterResult): Any {
        val processor = target as SurfaceProcessor
        val request = SnapshotRequest(startInset, topInset, completer)
        processor.runSafely(BannerPostRunnable(12, processor, request), CompleterRunnable(completer, 1))
        return "DefaultSurfaceProcessor#snapshot"
    }

    /**
     * Every branch returns the insets it received unchanged, so they are not consumed and still
     * reach child views. A binding that is null at dispatch time throws at the not-null assertion.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        when (kind) {
            0 -> {
                val v = insets
                val fragment = target as ProfileEditPropertiesUserFragment
                // 519 = system bars, 2 = navigation bars
                val systemBarInsets = v.getInsets(519)
                val navigationBarInsets = v.getInsets(2)
                (fragment.binding!!.headerLayout as LinearLayout).apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    // The margin is recomputed from the fixed base each time rather than added to
                    // the current margin, so repeated inset dispatches do not stack. For example,
                    // a base of 16 and a top inset of 63 always gives 79.
                    params.topMargin = topInset + systemBarInsets.top
                    // Reassigning the layout params makes the view request a new layout with the
                    // changed margin.
                    layoutParams = params
                }
                (fragment.binding!!.scrollView as ScrollView).apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, startInset + navigationBarInsets.bottom)
                }
                v
            }

            1 -> {
                val v = insets
                val params = target as ViewGroup.MarginLayoutParams
                // The left margin combines the left system window inset with the first integer,
                // and the right margin combines the right inset with the second integer.
                params.leftMargin = v.systemWindowInsetLeft + startInset
                params.rightMargin = v.systemWindowInsetRight + topInset
                v
            }

            2 -> {
                val v = insets
                val dialog = target as ReportBugDialog
                val systemBarInsets = v.getInsets(519)
                val navigationBarInsets = v.getInsets(2)
                (dialog.binding!!.composeView as ComposeView).apply {
                    // The compose content's top padding takes the top system bar inset, while the
                    // root's bottom padding below takes the navigation bar inset, each added to
                    // its own base.
                    setPadding(paddingLeft, startInset + systemBarInsets.top, paddingRight, paddingBottom)
                }
                (dialog.binding!!.root as ConstraintLayout).apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, topInset + navigationBarInsets.bottom)
                }
                v
            }

            else -> {
                val v = insets
                val fragment = target as SyncPlanFragment
                val systemBarInsets = v.getInsets(519)
                val navigationBarInsets = v.getInsets(2)
                val headerBinding = fragment.binding!!.header
                (headerBinding.contentBox as LinearLayout).apply {
                    val params = layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = topInset + systemBarInsets.top
                    layoutParams = params
                }
                (fragment.binding!!.root as CoordinatorLayout).apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, startInset + navigationBarInsets.bottom)
                }
                v
            }
        }
}
