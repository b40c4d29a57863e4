/*
 * Backs the data-import screen. It holds the collaborators it is built with and a set of mutable
 * state flows, most exposed through read-only views. ImportStateCombiner merges the message and
 * progress flows into one ImportDataUiState flow, kept hot in the ViewModel scope. Each public
 * action launches a coroutine in that scope on the IO dispatcher and hands this ViewModel and its
 * argument to a task object. The calls therefore return at once, and the work is cancelled when
 * the ViewModel is cleared.
 */
package app.importdata;

import app.sync3.AnalyticsLogger;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportDataUiState;

import app.importdata3.ContextFactory;
import app.importdata3.HealthConnectImportRepository;
import app.importdata3.ImportCheckInSaver;
import app.importdata3.ImportDataRepository;
import app.importdata3.ImportFileRepository;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.EmptyList;

import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData;
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportUiData;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Import screen state: each MutableStateFlow holder is mutable, and each matching StateFlow wraps it so that
 * observers see a read-only view.
 */
public final class ImportDataViewModel extends BaseViewModel {
    public final ImportDataRepository repository;
    public final ImportFileRepository parser;
    public final ImportCheckInSaver mapper;
    public final HealthConnectImportRepository validator;
    public final ContextFactory fileReader;
    public final AnalyticsLogger settings;
    /**
     * Context passed in at construction and kept for the ViewModel's life.
     */
    public final Context context;
    /**
     * Starts false; isLoadingFlow is its read-only view.
     */
    public final MutableStateFlow<Boolean> isLoadingState;
    public final StateFlow<Boolean> isLoadingFlow;
    public final MutableStateFlow<Boolean> hasErrorState;
    public final StateFlow<Boolean> hasErrorFlow;
    /**
     * Starts null and has no read-only field of its own; only the combined uiStateFlow exposes it.
     */
    public final MutableStateFlow<ImportUiData> messageState;
    public final MutableStateFlow<ImportCSVData> progressState;
    public final StateFlow<ImportCSVData> progressFlow;
    /**
     * Typed Boolean but starts null rather than false, as do resultState and uiState, so observers
     * must handle null.
     */
    public final MutableStateFlow<Boolean> selectedState;
    public final StateFlow<Boolean> selectedFlow;
    public final MutableStateFlow<Boolean> resultState;
    public final StateFlow<Boolean> resultFlow;
    /**
     * Plain mutable fields rather than flows, so reassigning them emits nothing to observers.
     */
    public List items;
    public List selectedItems;
    public final MutableStateFlow<Boolean> uiState;
    public final StateFlow<Boolean> uiFlow;
    /**
     * Derived, never written directly; it updates whenever messageState or progressState changes.
     */
    public final StateFlow<ImportDataUiState> uiStateFlow;

    public ImportDataViewModel(ImportDataRepository repository, ImportFileRepository parser, ImportCheckInSaver mapper, HealthConnectImportRepository validator, ContextFactory fileReader, AnalyticsLogger settings, Context context) {
        Boolean initialFlag = Boolean.FALSE;
        this.repository = repository;
        this.parser = parser;
        this.mapper = mapper;
        this.validator = validator;
        this.fileReader = fileReader;
        this.settings = settings;
        this.context = context;
        this.isLoadingState = StateFlowKt.MutableStateFlow(initialFlag);
        this.isLoadingFlow = FlowKt.asStateFlow(this.isLoadingState);
        this.hasErrorState = StateFlowKt.MutableStateFlow(initialFlag);
        this.hasErrorFlow = FlowKt.asStateFlow(this.hasErrorState);
        this.messageState = StateFlowKt.MutableStateFlow(null);
        StateFlow<ImportUiData> messageFlow = FlowKt.asStateFlow(this.messageState);
        this.progressState = StateFlowKt.MutableStateFlow(null);
        this.progressFlow = FlowKt.asStateFlow(this.progressState);
        this.selectedState = StateFlowKt.MutableStateFlow(null);
        this.selectedFlow = FlowKt.asStateFlow(this.selectedState);
        this.resultState = StateFlowKt.MutableStateFlow(null);
        this.resultFlow = FlowKt.asStateFlow(this.resultState);
        // Chained assignment: items and selectedItems start as the same shared empty list
        // instance.
        this.selectedItems = this.items = EmptyList.INSTANCE;
        this.uiState = StateFlowKt.MutableStateFlow(null);
        this.uiFlow = FlowKt.asStateFlow(this.uiState);
        // combine waits until both sources have a value, and both are StateFlows, so the first
        // combined value arrives as soon as collection starts.
        ImportStateCombiner combiner = new ImportStateCombiner(0);
        // Stays hot within the ViewModel scope, sharing while subscribed (5 s stop timeout), and starts from an
        // empty ImportDataUiState before either input emits.
        this.uiStateFlow = (StateFlow) FlowKt.stateIn(FlowKt.combine(messageFlow, this.progressFlow, combiner), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new ImportDataUiState(null, null));
    }

    /**
     * Returns at once; UpdateSelectedApp receives this ViewModel and the raw text and runs on the
     * IO dispatcher.
     */
    public final void importFromText(String rawText) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // This dispatcher local is never used; the launch passes Dispatchers.getIO().
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateSelectedApp(this, rawText));
    }

    /**
     * Same launch pattern, but SelectImportApp takes the path first and the ViewModel second.
     */
    public final void importFromFile(String filePath) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SelectImportApp(filePath, this));
    }

    /**
     * The flag reaches UpdateFlagTen asynchronously, so state read right after this call may still
     * hold the old value.
     */
    public final void setImporting(boolean importing) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateFlagTen(this, importing));
    }

    /**
     * Each call gets its own coroutine, so two quick calls to these actions may run concurrently
     * on the IO dispatcher.
     */
    public final void clearImport() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetImportUiState(this));
    }

    /**
     * The id is handed to ImportSyncLambda unchecked; this method does not test it for null or
     * existence.
     */
    public final void deleteItem(String itemId) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImportSyncLambda(this, itemId));
    }
}
