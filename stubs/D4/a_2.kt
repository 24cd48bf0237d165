// Stand-in for D4.a_2: the R8-renamed kotlin.coroutines.jvm.internal.RestrictedContinuationImpl (internal to the Kotlin stdlib), the base of intrinsics/RestrictedCoroutine.kt.
package D4

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class a_2(val completion: T4.a_2?) {
    open val context: CoroutineContext get() = EmptyCoroutineContext

    open fun j(result: Any?): Any? = null
}
