/*
 * Runs cleanup on the view model when disposed: kind 0 sends ChatClosedAction through onAction,
 * and any other kind calls disconnectRealtime.
 */
package app.compose.lambdas;

import androidx.compose.runtime.DisposableEffectResult;
import melbetro.ChatClosedAction;
import app.jalvazo.MelbeTroViewModel;

public final class DisposableEffectHandler implements DisposableEffectResult {
    public final int kind;
    public final MelbeTroViewModel viewModel;

    public DisposableEffectHandler(MelbeTroViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void dispose() {
        // Exactly one of the two calls runs per dispose, chosen by kind.
        switch (kind) {
            case 0: {
                ChatClosedAction action = ChatClosedAction.INSTANCE;
                viewModel.onAction(action);
                return;
            }

            default:
                viewModel.disconnectRealtime();
                return;
        }
    }
}
