package app.shipping

import com.google.firebase.firestore.DocumentSnapshot

/** The value of [field] in this document, or null when it is absent ([DocumentSnapshot.get]). */
fun DocumentSnapshot.getField(field: String): Any? = get(field)
