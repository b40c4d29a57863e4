/*
 * Reacts to LiveData emissions for a host fragment that pages through food replacement options,
 * with the kind set at construction choosing which stream it handles. The non-zero kind takes a
 * FoodRechangeResponse and rebuilds the host's pairs list and pager adapter. It then re-registers
 * the page callback, posts ViewPagerSetupRunnable and restores the start position, and only after
 * that hides the placeholder and clears loading. It shares state with the host through pairs,
 * pagerAdapter, startPosition and touchListenerAdded.
 */
package app.rechange

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.media.anim.RechangePagerAdapter
import app.notifications4.setVisibleOrGone
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.CubeOutsideTransformer
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechange
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechangeNotFound
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.FoodRechangeResponse

class PlanObserver(
    private val owner: HostFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as User?
                if (user?.isPremium == true) {
                    owner.viewModel.javaClass
                }
            }
            else -> {
                // This is a non-null cast, so a null emission throws instead of being ignored.
                val response = value as FoodRechangeResponse
                // Each meal starts paired with false. pairs is cleared before refilling, so an
                // empty response leaves it empty.
                val meals = response.meals.map { Pair(it, false) }
                owner.pairs.run {
                    clear()
                    if (meals.isNotEmpty()) addAll(meals)
                }
                // The pager is shown only when hasPlan holds false, and a null hasPlan value
                // throws at this cast.
                if (!(owner.viewModel.hasPlan.value as Boolean)) {
                    owner.binding.pagerGroup.setVisibleOrGone(true)
                    owner.binding.pager.setVisibleOrGone(true)
                }

                owner.startPosition = response.pagePosition ?: 0
                // The callback is detached while the adapter is rebuilt and reattached below, so
                // repeated emissions keep a single registration.
                owner.binding.pager.unregisterOnPageChangeCallback(owner.pageCallback)
                // There is one page per pair plus a trailing FoodRechangeNotFound page. For
                // example, 3 meals give 4 pages, and an empty response still gives 1 page.
                val newFoodItems = ArrayList<Any>(owner.pairs.map { pair -> FoodRechange("", pair.first) }).apply {
                    add(FoodRechangeNotFound)
                }
                owner.pagerAdapter = RechangePagerAdapter(
                    fragmentManager = owner.childFragmentManager,
                    items = newFoodItems,
                    lifecycle = owner.lifecycle,
                    fromPlanFragment = owner.isFromPlan(),
                    0
                )
                owner.binding.pager.registerOnPageChangeCallback(owner.pageCallback)

                // The post delays ViewPagerSetupRunnable until after the current pass, by which
                // time the adapter set below is in place.
                owner.binding.pager.post(ViewPagerSetupRunnable(owner, 0))

                owner.binding.pager.adapter = owner.pagerAdapter
                val transformer = CubeOutsideTransformer(false)

                owner.binding.pager.setPageTransformer(transformer)
                owner.binding.pager.offscreenPageLimit = 3
                // The jump to startPosition happens without animation and is skipped while a fake
                // drag is in progress.
                if (!owner.binding.pager.isFakeDragging) {
                    owner.binding.pager.setCurrentItem(owner.startPosition, false)
                }
                owner.binding.placeholder.setVisibility(View.INVISIBLE)
                // Child 0 of a ViewPager2 is its internal RecyclerView. The flag keeps the touch
                // listener from being added again on later emissions.
                if (!owner.touchListenerAdded) {
                    (owner.binding.pager.getChildAt(0) as RecyclerView).addOnItemTouchListener(DialogActionHandler(0))
                    owner.touchListenerAdded = true
                }
                // Loading is cleared only after the pager has been fully rebuilt.
                owner.viewModel.setLoading(false)

            }
        }
    }
}
