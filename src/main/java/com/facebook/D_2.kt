package com.facebook

/** `com.facebook.D_2`, the callback StringResources.sendInstrumentData hands to the reports' POST request: the SDK's [GraphRequest.Callback]. */
typealias D_2 = GraphRequest.Callback
