package json

/** The JSON encoder's configuration (its object and value encoders, fallback encoder, null handling): Firebase's [com.google.firebase.encoders.json.JsonDataEncoderBuilder]. */
typealias JsonEncoderConfig = com.google.firebase.encoders.json.JsonDataEncoderBuilder
