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

import mm.H0_2;
import mm.k0_2;
import mm.o0_2;
import mm.v_2;
import mm.w0_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Import screen state: each H0_2 holder is mutable, and each matching o0_2 wraps it so that
 * observers see a read-only view.
 */
public final class ImportDataViewModel extends BaseViewModel {
    public final ImportDataRepository repository;
    public final ImportFileRepository parser;
    public final ImportCheckInSaver mapper;
    public final HealthConnectImportRepository validator;
    public final ContextFactory fileReader;
    public final AnalyticsLogger settings;
    public final Context context;
    public final H0_2 isLoadingState;
    public final o0_2 isLoadingFlow;
    public final H0_2 hasErrorState;
    public final o0_2 hasErrorFlow;
    public final H0_2 messageState;
    public final H0_2 progressState;
    public final o0_2 progressFlow;
    public final H0_2 selectedState;
    public final o0_2 selectedFlow;
    public final H0_2 resultState;
    public final o0_2 resultFlow;
    public List items;
    public List selectedItems;
    public final H0_2 uiState;
    public final o0_2 uiFlow;
    public final o0_2 uiStateFlow;

    public ImportDataViewModel(ImportDataRepository repository, ImportFileRepository parser, ImportCheckInSaver mapper, HealthConnectImportRepository validator, ContextFactory fileReader, AnalyticsLogger settings, Context context) {
        Boolean initialFlag = Boolean.FALSE;
        this.repository = repository;
        this.parser = parser;
        this.mapper = mapper;
        this.validator = validator;
        this.fileReader = fileReader;
        this.settings = settings;
        this.context = context;
        // Loading and error both start false, sharing one Boolean.FALSE value.
        this.isLoadingState = v_2.b(initialFlag);
        this.isLoadingFlow = new o0_2(this.isLoadingState);
        this.hasErrorState = v_2.b(initialFlag);
        this.hasErrorFlow = new o0_2(this.hasErrorState);
        this.messageState = v_2.b(null);
        // The message flow is kept only as an input to uiStateFlow and is not stored as a field.
        o0_2 messageFlow = new o0_2(this.messageState);
        this.progressState = v_2.b(null);
        this.progressFlow = new o0_2(this.progressState);
        this.selectedState = v_2.b(null);
        this.selectedFlow = new o0_2(this.selectedState);
        this.resultState = v_2.b(null);
        this.resultFlow = new o0_2(this.resultState);
        // Both lists begin as the same shared empty list; code that fills them needs to replace
        // them, not modify them in place.
        this.selectedItems = this.items = EmptyList.INSTANCE;
        this.uiState = v_2.b(null);
        this.uiFlow = new o0_2(this.uiState);
        // The combiner merges message and progress into one ImportDataUiState.
        ImportStateCombiner combiner = new ImportStateCombiner(3, 0, null);
        // Stays hot within the ViewModel scope, sharing by policy w0_2.a(2), and starts from an
        // empty ImportDataUiState before either input emits.
        this.uiStateFlow = v_2.y(new k0_2(messageFlow, this.progressFlow, combiner), ViewModelKt.getViewModelScope(this), w0_2.a(2), new ImportDataUiState(null, null, 3, null));
    }

    /**
     * Each public action launches a coroutine in the ViewModel scope and returns immediately; the
     * work stops when the ViewModel is cleared.
     */
    public final void importFromText(String rawText) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // This dispatcher local is never used; the launch passes Dispatchers.getIO().
        rm.e_2 dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateSelectedApp(this, rawText, null));
    }

    public final void importFromFile(String filePath) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        rm.e_2 dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SelectImportApp(this, filePath, null));
    }

    public final void setImporting(boolean importing) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        rm.e_2 dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateFlagTen(this, importing, null));
    }

    public final void clearImport() {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        rm.e_2 dispatcher = Dispatchers.getMain();
        // Clearing runs asynchronously, so state may still hold old values immediately after this
        // call.
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetImportUiState(this, null));
    }

    public final void deleteItem(String itemId) {
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        rm.e_2 dispatcher = Dispatchers.getMain();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ImportSyncLambda(this, itemId, null));
    }
}
