package launchers

import kotlinx.coroutines.CoroutineScope

/**
 * The create-food sheet's event handler (CreateFoodScreen remembers one per composition), which
 * runs its work in [scope], the screen's coroutine scope. Guess: its caller shows only the scope.
 */
class ScopedLauncher(val scope: CoroutineScope)
