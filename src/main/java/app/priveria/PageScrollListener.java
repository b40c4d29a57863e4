/*
 * Reacts to ViewPager2 scroll-state changes for a PlanAdapter page. On idle (0) it marks the
 * adapter's view model idle, clears the holder's refresh flag and launches PlanRefreshCoroutine in
 * the fragment's lifecycle scope. On dragging (1) it cancels the holder's countdown and sets the
 * refresh flag. Settling (2) and any other state change nothing here.
 */
package app.priveria;

import app.plan.coroutines.PlanViewModel;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

public final class PageScrollListener extends ViewPager2.OnPageChangeCallback {
    public final PlanAdapter owner;
    public final PriveRiaViewHolder state;
    public final Fragment fragment;

    public PageScrollListener(PlanAdapter owner, PriveRiaViewHolder holder, Fragment fragment) {
        this.owner = owner;
        this.state = holder;
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        super.onPageScrollStateChanged(i);
        PlanViewModel vm = owner.planViewModel;
        PriveRiaViewHolder holder = this.state;

        switch (i) {
            case 0:
                // owner.planViewModel must be non-null in states 0 and 1, because getClass()
                // throws NullPointerException otherwise.
                vm.getClass();
                
                if (vm != null) {
                    vm.setPagerIdle(Boolean.TRUE);
                }
                holder.isRefreshing = false;
                Fragment frag = this.fragment;
                // Launching in the fragment's lifecycle scope cancels the refresh coroutine when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(frag), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PlanRefreshCoroutineKt.PlanRefreshCoroutine(holder, frag, cont));
                break;
            case 1:
                vm.getClass();
                // Dragging stops the holder's countdown before the refresh flag is set.
                holder.countdown.cancel();
                holder.isRefreshing = true;
                break;
        }
    }
}
