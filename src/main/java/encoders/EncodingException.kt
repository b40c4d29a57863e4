package encoders

/** Thrown when a value cannot be encoded: Firebase encoders' [com.google.firebase.encoders.EncodingException]. */
typealias EncodingException = com.google.firebase.encoders.EncodingException
