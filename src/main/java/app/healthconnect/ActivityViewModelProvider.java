/*
 * Supplies view-model inputs from a HealthConnectActivity each time it is invoked, chosen by
 * index: 0 and 2 return its ViewModelStore, while 1 and any other value return its default
 * creation extras.
 */
package app.healthconnect;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelProvider implements Function0 {
    /**
     * Indices 0 and 2 behave alike, as do 1 and every other value.
     */
    public final int index;
    public final HealthConnectActivity activity;

    public ActivityViewModelProvider(HealthConnectActivity healthConnectActivity, int i) {
        this.index = i;
        this.activity = healthConnectActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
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
