package app.dispatch

/**
 * What a load callback needs to go on after its ad: the loader that started it and the context.
 */
typealias NativeLoaderHolder = LoaderHolder

/**
 * Both are kept untyped; users cast them back to what they stored.
 */
class LoaderHolder(val adLoader: Any, val context: Any)
