/*
 * Reads the stored purchase response. On success it posts the just-purchased-from-web flag to the
 * navigation event and emits the document snapshot into the LiveData builder. On error it only
 * prints the failure and emits nothing.
 */
package app.menu.coroutines

import androidx.lifecycle.LiveDataScope

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.UserDocumentSnapshotResponse
import com.google.firebase.firestore.DocumentSnapshot

suspend fun LiveDataScope<DocumentSnapshot?>.postSnapshot(viewModel: UserDataViewModel) {
    when (val purchaseResponse =
        viewModel.preferencesStore.getPurchaseResponse()) {
        is Response.Success<*> -> {
            viewModel.navigationEvent.postValue(
                (purchaseResponse.data as UserDocumentSnapshotResponse).justPurchasedFromWeb
            )
            emit((purchaseResponse.data as UserDocumentSnapshotResponse).documentSnapshot)
        }

        is Response.Error -> {
            println(
                purchaseResponse.failure
            )
        }
    }
}
