/*
 * Copies the latest back-navigation inputs into a shared BackNavigationState when invoked as a
 * plain function. It then tells the state's handler callback that the state changed.
 */
package navigation

internal class NavigationStateUpdater(
    private val state: BackNavigationState,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onForward: () -> Unit,
    private val animated: Boolean,
    private val onPreview: () -> Unit,
    private val onCommit: () -> Unit,
    private val navigationFlows: NavigationFlows,
) : () -> Unit {
    override fun invoke() {
        // The enabled-change notice fires only when the flag actually flips, and it fires before
        // the other fields are copied.
        if (state.isEnabled != enabled) {
            state.isEnabled = enabled
            state.handler?.callback?.onEnabledChanged()
        }
        state.onBack = onBack
        state.onForward = onForward
        state.updateAnimated(animated)
        state.onPreview = onPreview
        state.onCommit = onCommit
        state.currentInfo = navigationFlows.currentInfo.value
        state.backInfo = navigationFlows.backInfo.value
        state.forwardInfo = navigationFlows.forwardInfo.value
        state.handler?.callback?.onStateChanged(state)
    }
}
