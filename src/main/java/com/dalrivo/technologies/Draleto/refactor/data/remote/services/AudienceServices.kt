package com.dalrivo.technologies.Draleto.refactor.data.remote.services

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions

/**
 * The remote side of the user's audiences (AppComponent.audienceServices(): Firestore and the
 * callable functions). The repositories that take it (AuthRepository, FeedbackRepository,
 * PurchaseRepository, UserRepository2) call none of its members in this tree.
 */
class AudienceServices(
    private val firestore: FirebaseFirestore,
    private val firebaseFunctions: FirebaseFunctions,
)
