package app.onboarding

import androidx.fragment.app.FragmentContainerView
import app.tasks.SwitchRunnable
import app.ui.lambdas.DisposeAction

// kind 0 posts the fragment swap to the container; any other kind builds the dispose action.
class FragmentContainerCallback(
    private val fragmentManager: androidx.fragment.app.FragmentManager,
    private val containerTag: String,
    private val kind: Int) : (Any?) -> Any {

    /**
     * Kind 0 expects a FragmentContainerView and returns Unit; any other kind ignores the
     * argument.
     */
    override fun invoke(v: Any?): Any = when (kind) {
        0 -> {
            val container = v as FragmentContainerView
            // Posting runs the swap after the container's current layout pass instead of
            // synchronously.
            container.post(SwitchRunnable(fragmentManager, containerTag, container, 15))
            Unit
        }
        else -> DisposeAction(6, fragmentManager, containerTag)
    }
}
