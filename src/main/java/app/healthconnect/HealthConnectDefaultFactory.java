/*
 * Function0 that returns the HealthConnectActivity's default view-model provider factory each time
 * it is invoked, reading it from the activity at call time rather than at construction.
 */
package app.healthconnect;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity;

import kotlin.jvm.functions.Function0;

public final class HealthConnectDefaultFactory implements Function0 {
    public final HealthConnectActivity activity;

    public HealthConnectDefaultFactory(HealthConnectActivity healthConnectActivity) {
        this.activity = healthConnectActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
