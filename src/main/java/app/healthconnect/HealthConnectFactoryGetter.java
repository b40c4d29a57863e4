/*
 * Behaves like HealthConnectDefaultFactory: each call reads the activity's default view-model
 * provider factory at that moment, so the result follows whatever factory the activity currently
 * reports.
 */
package app.healthconnect;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.healthConnect.HealthConnectActivity;

import kotlin.jvm.functions.Function0;

public final class HealthConnectFactoryGetter implements Function0 {
    public final HealthConnectActivity activity;

    public HealthConnectFactoryGetter(HealthConnectActivity healthConnectActivity) {
        this.activity = healthConnectActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
