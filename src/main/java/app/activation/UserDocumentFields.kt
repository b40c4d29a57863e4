package app.activation

import com.google.firebase.firestore.DocumentSnapshot

/** The fields of the user document that [AhaMomentActivationManager] reads the use case from; null when it does not exist. */
fun DocumentSnapshot.toMap(): Map<String, Any?>? = data

/** The fields of the user document that [SetupMomentManager] reads the use case from; null when it does not exist. */
val DocumentSnapshot.fields: Map<String, Any?>? get() = data
