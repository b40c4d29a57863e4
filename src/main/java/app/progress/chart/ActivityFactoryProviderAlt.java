/*
 * Function0 callback returning, on each invoke, the default ViewModel provider factory of the
 * CheckInsActivity passed to its constructor.
 */
package app.progress.chart;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.CheckInsActivity;

import kotlin.jvm.functions.Function0;

/** Supplies the default ViewModel factory of a {@link CheckInsActivity}. */
public final class ActivityFactoryProviderAlt implements Function0 {
    public final CheckInsActivity activity;

    public ActivityFactoryProviderAlt(CheckInsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Asked of the activity anew each time invoke runs, with no caching.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
