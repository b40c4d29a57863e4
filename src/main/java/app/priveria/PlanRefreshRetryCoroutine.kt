/*
 * Runs the holder's refreshAfterDelay for the fragment, adding nothing else.
 */
package app.priveria

import androidx.fragment.app.Fragment

suspend fun PlanRefreshRetryCoroutine(holder: PriveRiaViewHolder, fragment: Fragment): Unit {
    holder.refreshAfterDelay(fragment)
}
