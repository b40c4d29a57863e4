/*
 * Two transition listeners. The first sets the database fragment's isFreeBannerShown flag to true
 * when a transition starts and back to false when it ends, and only logs cancel, pause and resume.
 * The second runs a supplied Runnable when a transition ends and ignores every other event.
 */
package app.database.coroutines

import android.util.Log
import androidx.transition.Transition
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal class FreeBannerTransitionListener (
    private val fragment : DatabaseFragment
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
        fragment.isFreeBannerShown = true
    }

    override fun onTransitionEnd(transition: Transition) {
        // After transitioning, hide the banner
        fragment.isFreeBannerShown = false
    }

    override fun onTransitionCancel(transition: Transition) {
        Log.d("Transition", "onTransitionCancel")
    }

    override fun onTransitionPause(transition: Transition) {
        Log.d("Transition", "onTransitionPause")
    }

    override fun onTransitionResume(transition: Transition) {
        Log.d("Transition", "onTransitionResume")
    }
}

class RunnableTransitionListener (
    private val runnable : Runnable
) : Transition.TransitionListener {

    override fun onTransitionStart(transition: Transition) {
    }

    /**
     * The runnable runs only here. Start, cancel, pause and resume leave it untouched, so deferred
     * work waits for the end event.
     */
    override fun onTransitionEnd(transition: Transition) {
        runnable.run()
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionResume(transition: Transition) {
    }
}
