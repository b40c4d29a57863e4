package repositories

/** AppComponent's and UserRepository2's name for the remote parameters' repository. */
typealias ParameterRepository = app.sync3.RemoteParameterSync
