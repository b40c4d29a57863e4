/*
 * ViewModel that starts its loading work as soon as it is built: one coroutine from
 * loadDataWhenProLoaded, one fetch over the last 360 days, and a mediator fed by the check-ins and
 * weight LiveData. Both coroutines run in viewModelScope, so they are cancelled when the ViewModel
 * is cleared.
 */
package app.progress.chart;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.fasting.FunctionObserverAdapter;
import app.notifications4.DateUtils;
import app.progress.usecase.WeightHistoryLoader;
import app.progress.usecase.WidgetWeightSource;
import app.sync.GetUserUseCase;
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel;
import java.util.Date;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * ViewModel holding check-in and weight data for the progress screens.
 */
public final class ProgressViewModel2 extends BaseViewModel {

    public final WeightHistoryLoader progressRepository;

    public final WidgetWeightSource settingsRepository;

    public final MutableLiveData checkInsData;

    public final MutableLiveData weightData;

    public ProgressViewModel2(
            WeightHistoryLoader repository,
            WidgetWeightSource settingsRepository,
            GetUserUseCase getUserUseCase) {

        this.progressRepository = repository;
        this.settingsRepository = settingsRepository;
        this.checkInsData = new MutableLiveData<>();
        this.weightData = new MutableLiveData<>();
        new MutableLiveData<>();

        // The fields are assigned before these calls because the launched lambdas receive this;
        // both coroutines are launched before the mediator sources are added.
        loadDataWhenProLoaded();

        fetchAllDataForRange(360);

        registerMediatorSources();
    }

    private void loadDataWhenProLoaded() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DataLoadLambda(this, null));
    }

    // Combines check-ins and weight data; the mediator is not kept after setup
    private void registerMediatorSources() {
        MediatorLiveData mediator = new MediatorLiveData<>();
        // Updater index 0 serves checkInsData and index 1 serves weightData; each is wrapped in
        // the observer adapter with code 12.
        MediatorSourceUpdater checkInsUpdater = new MediatorSourceUpdater(this, mediator, 0);
        mediator.addSource(checkInsData, new FunctionObserverAdapter(checkInsUpdater, 12));
        MediatorSourceUpdater weightUpdater = new MediatorSourceUpdater(this, mediator, 1);
        mediator.addSource(weightData, new FunctionObserverAdapter(weightUpdater, 12));
    }

    private void fetchAllDataForRange(int days) {
        // Start is the date the given number of days before now and end is a separate clock read,
        // so 360 gives about a 360-day window ending at launch.
        long startTime = DateUtils.subtractDays(days, new Date()).getTime();
        long endTime = System.currentTimeMillis();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchRangeLambda(this, startTime, endTime, null));
    }
}
