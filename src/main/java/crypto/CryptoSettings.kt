package crypto

typealias CryptoSettings = androidx.media3.decoder.CryptoConfig
