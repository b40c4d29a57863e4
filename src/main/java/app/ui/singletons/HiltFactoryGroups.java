package app.ui.singletons;

import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The opening half of an inlined hiltViewModel(owner) call in its compiled form: the outer
 * replaceable group, the Hilt factory of the owner, then the inner group that the viewModel call
 * runs in. The caller closes both groups after viewModel(...), as the fallback branches that
 * spell these steps out do.
 */
public final class HiltFactoryGroups {
    private HiltFactoryGroups() {
    }

    public static ViewModelProvider.Factory createFactory(Composer composer, int outerKey, ViewModelStoreOwner owner,
            Composer innerComposer, int innerKey) {
        composer.startReplaceableGroup(outerKey);
        ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 8);
        innerComposer.startReplaceableGroup(innerKey);
        return factory;
    }
}
