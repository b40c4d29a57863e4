/*
 * Exposes the stream's live internal array, not a copy; only the first size() bytes hold written
 * data.
 */
package stream

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
