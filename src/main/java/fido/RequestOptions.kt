package fido

/**
 * `fido.RequestOptions`, the options CompositeDelegate's FIDO2 remote call hands to the service's
 * registration request (`zzs.zzc`, whose parameter is this type): Play services'
 * [com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions].
 */
typealias RequestOptions = com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
