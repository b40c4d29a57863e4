/*
 * Serializable pair of process id and UUID string, encoded by ProcessDataSerializer.
 */
package app.session2

import kotlinx.serialization.Serializable

@Serializable(with = ProcessDataSerializer::class)
internal data class ProcessData(
    val pid: Int,
    val uuid: String,
)
