/*
 * Runs a suspend block with a given receiver as a two-step state machine: the first call of j
 * starts the block, the second returns its result, and any later call throws. Construction throws
 * unless completion.A is EmptyCoroutineContext, and this coroutine reports EmptyCoroutineContext
 * as its own context.
 */
package intrinsics

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class RestrictedCoroutine(
    val block: suspend T4.a_2.() -> Any?,
    completion: T4.a_2,
    val receiver: T4.a_2
) : D4.a_2(completion) {
    init {
        if (completion.A !== EmptyCoroutineContext)
            throw IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext")
    }

    override val context: CoroutineContext get() = EmptyCoroutineContext

    /**
     * 0 before start, 1 while the block runs, 2 once its result has come back.
     */
    var state = 0

    override fun j(result: Any?): Any? {
        when (state) {
            0 -> {
                // state is advanced before the block is invoked, so a reentrant call of j takes
                // the result branch instead of starting the block twice.
                state = 1
                android.support.v4.media.session.a_2.H(result)
                // Start the block with the receiver and this continuation
                return (block as Function2<T4.a_2, RestrictedCoroutine, Any?>).invoke(receiver, this)
            }
            1 -> {
                state = 2
                android.support.v4.media.session.a_2.H(result)
                return result
            }
            else ->
                throw IllegalStateException("This coroutine had already completed")
        }
    }
}
