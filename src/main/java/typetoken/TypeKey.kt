package typetoken

typealias TypeKey<T> = com.google.gson.reflect.TypeToken<T>
