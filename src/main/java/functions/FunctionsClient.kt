package functions

/** The Cloud Functions client whose call context (auth and App Check tokens) the continuation builds: [com.google.firebase.functions.FirebaseFunctions]. */
typealias FunctionsClient = com.google.firebase.functions.FirebaseFunctions
