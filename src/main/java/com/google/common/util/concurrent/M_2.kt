package com.google.common.util.concurrent

typealias M_2<V> = SettableFuture<V>
