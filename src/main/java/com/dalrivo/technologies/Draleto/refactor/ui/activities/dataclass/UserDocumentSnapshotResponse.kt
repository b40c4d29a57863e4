/*
 * Pairs a Firestore DocumentSnapshot with the justPurchasedFromWeb flag as one @Keep value.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass

import com.google.firebase.firestore.DocumentSnapshot

import androidx.annotation.Keep

@Keep
data class UserDocumentSnapshotResponse(
    val justPurchasedFromWeb: Boolean,
    val documentSnapshot: DocumentSnapshot
)
