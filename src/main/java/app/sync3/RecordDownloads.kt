package app.sync3

import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.firebase.firestore.DocumentSnapshot

/*
 * The downloads of syncRecords: the user's weight, medal and body-measure documents from Firestore.
 * A failed request gives an empty list, as FetchUserWeightLambda and FetchMedalsLambda treat it.
 */

/** The user's weight documents. */
suspend fun fetchUserWeight(repository: UserRepository2, userId: String): List<DocumentSnapshot> =
    documentsOrEmpty(repository.userServices.fetchUserWeight(userId))

/** The user's medal documents. */
suspend fun fetchMedals(repository: UserRepository2, userId: String): List<DocumentSnapshot> =
    documentsOrEmpty(repository.userServices.fetchMedals(userId))

/** The user's body-measure documents (one a day, the document id being the day). */
suspend fun measuresFetch(repository: UserRepository2, userId: String): List<DocumentSnapshot> =
    documentsOrEmpty(repository.userServices.fetchBodyMeasures(userId))

private fun documentsOrEmpty(response: Response<List<DocumentSnapshot>>): List<DocumentSnapshot> =
    when (response) {
        is Response.Success -> response.data
        is Response.Error -> emptyList()
    }
