package Ua

/** Thrown when no encoder is registered for a value's class (PhotoCaptureController.encode): Firebase's EncodingException. */
typealias b = com.google.firebase.encoders.EncodingException
