package Ua

/** An encoder of one object type, looked up by the value's class (PhotoCaptureController.encode): Firebase's ObjectEncoder. */
typealias d_2<T> = com.google.firebase.encoders.ObjectEncoder<T>
