package app.dispatch3

/** `app.dispatch3.FieldEditor` of the semantics lambdas (SemanticsLambda, SequenceTransform): Compose's [androidx.compose.ui.semantics.SemanticsPropertyReceiver] (set a semantics key). */
typealias FieldEditor = androidx.compose.ui.semantics.SemanticsPropertyReceiver
