package app.state

/**
 * The latest voice log request of the session: the id sent with it as its request header and the
 * transcription the server answered (AuthRepository2's voice scan).
 */
object VoiceSearchState {
    var requestId: String? = null
    var lastTranscription: String? = null
}
