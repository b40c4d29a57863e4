/*
 * Recomposition lambda that re-enters one of two permission composables with the captured user,
 * recipe UI state and callback. Compose calls it with a composer and an integer of change flags.
 * Mode 0 selects PermissionComposables.e, and any other mode selects d. The flags forwarded are
 * always computed from the constant 1, not from the integer Compose passes in.
 */
package app.recipe.editor;

import androidx.compose.runtime.Composer;

import app.permissions.PermissionComposables;

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemDispatchAction implements Function2 {
    public final int mode;
    public final Function1 callback;
    public final User user;
    public final CreateRecipeUiState state;

    public ItemDispatchAction(User user, CreateRecipeUiState createRecipeUiState, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.user = user;
        this.state = createRecipeUiState;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only type-checked before this switch. A value that is not an
        // Integer throws ClassCastException before either composable runs.
        switch (mode) {
            case 0:
                PermissionComposables.e(this.user, this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                int x = RecomposeScopeImplKt.updateChangedFlags(1);
                User user = this.user;
                Function1 function1 = this.callback;
                PermissionComposables.d(user, this.state, function1, composer, x);
                return Unit.INSTANCE;
        }
    }
}
