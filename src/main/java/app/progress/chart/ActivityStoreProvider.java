/*
 * Function0 callback whose constructor int picks which object of the captured CheckInsActivity
 * each invoke returns: its ViewModelStore or its default ViewModel creation extras.
 */
package app.progress.chart;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.CheckInsActivity;

import kotlin.jvm.functions.Function0;

/** Supplies the ViewModel store or the default creation extras of a {@link CheckInsActivity}. */
public final class ActivityStoreProvider implements Function0 {
    public final int kind;
    public final CheckInsActivity activity;

    public ActivityStoreProvider(CheckInsActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 2 return the store; 1 and every other value, for example 3 or -1, fall
        // through to the creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelCreationExtras();
            case 2:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
