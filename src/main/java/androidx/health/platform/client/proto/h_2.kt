package androidx.health.platform.client.proto

typealias h_2 = ByteString

/** The byte at [index], under its compiled name (guess: ByteString.byteAt). */
fun ByteString.a(index: Int): Byte = byteAt(index)
