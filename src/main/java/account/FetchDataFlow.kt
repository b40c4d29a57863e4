/*
 * Emits whatever the daily record repository returns for the given email.
 */
package account

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<Any?>.fetchDataFlow(viewModel: AccountViewModel, email: String?) {
        emit(viewModel.dailyRecordRepository.fetchRecord(email))
}
