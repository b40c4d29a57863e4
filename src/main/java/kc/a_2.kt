package kc

/** `kc.a_2`, whose `A(accessToken, graphPath, graphObject, callback)` makes the instrument reports' POST request (StringResources.sendInstrumentData, CompareOption): the Facebook SDK's [com.facebook.GraphRequest]. */
typealias a_2 = com.facebook.GraphRequest
