/*
 * Re-runs the plan options sheet composable with exactly the arguments captured at construction:
 * the user, the day, the view model, the sheet state, the enabled flag, seven callbacks, and the
 * changed and default bitmasks. Compose invokes it with a Composer and an int that is only checked
 * for null.
 */
package app.progress.actions;

import app.format.PlanSheetState;
import app.format.ToastController;
import app.model.meal.ShareDataParam;
import app.ui.util.ComposeHelpers;

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MealScreenRenderer implements Function2 {
    public final User $curUser;
    public final ShareDataParam $day;
    public final ToastController $viewModel;
    public final PlanSheetState $sheetState;
    public final boolean $enabled;
    public final Function0 $onDismiss;
    public final Function0 $onEdit;
    public final Function0 $onShare;
    public final Function0 $onCopy;
    public final Function0 $onDelete;
    public final Function0 $onRename;
    public final Function0 $onClose;
    /**
     * The caller's changed flags; they are ORed with 1 before use, the form Compose uses when
     * re-running a composable from its restart scope, so 0x30 becomes 0x31.
     */
    public final int $$changed;
    /**
     * Passed through unchanged, so the sheet applies the same parameter defaults as in its first
     * call.
     */
    public final int $$default;

    public MealScreenRenderer(User curUser, ShareDataParam day, ToastController viewModel, PlanSheetState sheetState, boolean enabled, Function0 onDismiss, Function0 onEdit, Function0 onShare, Function0 onCopy, Function0 onDelete, Function0 onRename, Function0 onClose, int changed, int defaults) {
        this.$curUser = curUser;
        this.$day = day;
        this.$viewModel = viewModel;
        this.$sheetState = sheetState;
        this.$enabled = enabled;
        this.$onDismiss = onDismiss;
        this.$onEdit = onEdit;
        this.$onShare = onShare;
        this.$onCopy = onCopy;
        this.$onDelete = onDelete;
        this.$onRename = onRename;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        Composer $composer = (Composer) obj;
        ((Integer) arg).getClass();
        // The int argument is ignored beyond the null check; the flags come only from $$changed.
        ComposeHelpers.PlanOptionsSheet(this.$curUser, this.$day, this.$viewModel, this.$sheetState, this.$enabled, this.$onDismiss, this.$onEdit, this.$onShare, this.$onCopy, this.$onDelete, this.$onRename, this.$onClose, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
