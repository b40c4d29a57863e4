package recompose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.permission.ui.PermissionRationale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The restart block PermissionRationale.RationaleDialog registers with its recompose scope: it
 * draws the dialog again with the same arguments. exitPath tells the two registering returns apart
 * (2: the hidden early return, 3: the end of the body); both redraw the same way.
 */
public final class RecomposeBlock implements Function2<Composer, Integer, Unit> {
    public final boolean showDialog;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final int changed;
    public final int exitPath;

    public RecomposeBlock(boolean showDialog, Function0 onDismiss, Function1 onAction, int changed, int exitPath) {
        this.showDialog = showDialog;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
        this.exitPath = exitPath;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        PermissionRationale.RationaleDialog(showDialog, onDismiss, onAction, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
