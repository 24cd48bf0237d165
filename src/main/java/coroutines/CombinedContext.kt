/*
 * Represents a coroutine context as a left-leaning chain: each node adds one element on top of its
 * left part, and the chain ends in a left part that is not a CombinedContext. get walks from the
 * newest element toward the left, fold applies elements from the leftmost to the newest, and
 * minusKey rebuilds only the nodes in front of the removed element.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A node of a [CoroutineContext] holding one [element] and the [left] part of the context.
 */
class CombinedContext(
    val element: CoroutineContext.Element,
    val left: CoroutineContext
) : CoroutineContext, Serializable {
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            // The loop keeps long chains off the call stack, and the first match from the newest
            // end wins.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // Dropping the element at this node leaves the left part as the whole result.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // When nothing was removed on the left, this instance is returned, so untouched
            // contexts are shared.
            newLeft === left -> this
            // If the left part becomes empty, the lone element becomes the context without a
            // wrapper node.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in this context.
    private fun size(): Int {
        var cur = left
        // Starts at 2 to count this element and the final left part, so a chain of A, B, C has two
        // nodes and size 3.
        var size = 2
        while (true) {
            if (cur !is CombinedContext) return size
            size++
            cur = cur.left
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                // The final left part is treated as a single element.
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    private infix operator fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * Equal sizes, with every element of one found in the other, mean the same set of elements
     * regardless of node order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
