/*
 * Emits into a LiveData scope whatever the reminder scheduler loads for the given key.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope

class LiveDataEmitLambda(
  private val viewModel: UserDataViewModel,
  private val key: String
) {
  suspend operator fun invoke(scope: LiveDataScope<Any?>) {
    scope.emit(viewModel.reminderScheduler.load(key))
  }
}
