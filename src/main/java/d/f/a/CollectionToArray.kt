/*
 * Copies a collection into an array by walking its iterator, using size only as the first
 * capacity; the array is grown or trimmed to the number of elements actually yielded. The first
 * function returns a fresh Object array, and the second fills the caller's array when it is large
 * enough, as Java's toArray(T[]) does; JvmName exposes both as static methods of
 * CollectionToArray.
 */
@file:JvmName("CollectionToArray")

package d.f.a

/**
 * Shared empty array returned for every empty collection.
 */
@JvmField
val EMPTY = arrayOfNulls<Any>(0)


/**
 * The iterator may yield fewer or more elements than size reported; the result always matches what
 * it yielded.
 */
fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY
    val iterator = this.iterator()
    // A nonzero size with an empty iterator also returns EMPTY.
    if (!iterator.hasNext()) return EMPTY
    var index = 0
    var result = arrayOfNulls<Any>(size)
    while (true) {
        result[index++] = iterator.next()
        if (index < result.size) {
            if (iterator.hasNext()) continue else {
                // Trim when the iterator ran out early.
                result = java.util.Arrays.copyOf(result, index)
                break
            }
        } else {
            // Full and exhausted: the array is exactly sized and returned as is.
            if (!iterator.hasNext()) break
        }
        // Grows by about 1.5x, e.g. index 10 gives 31 ushr 1 = 15.
        var newSize = (3 * index + 1) ushr 1
        // An overflowed product makes newSize no larger than index.
        if (newSize <= index) {
            // overflow check
            if (index < Int.MAX_VALUE - 2) {
                newSize = Int.MAX_VALUE - 2
            } else {
                throw OutOfMemoryError()
            }
        }
        result = java.util.Arrays.copyOf(result, newSize)
    }
    return result
}

/**
 * Reuses the given array when it fits, else allocates one of its component type; a null array
 * throws.
 */
public fun <T> Collection<*>.toArray(array: Array<T>?): Array<T> {
    if (array == null) throw NullPointerException()

    val size = this.size
    if (size == 0) {
        // A non-empty array gets null at 0 to mark that nothing was copied.
        if (array.size > 0) array[0] = null as T
        return array
    }

    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }

    var index = 0
    // E.g. 3 elements into an array of 5 reuse it and set index 3 to null; into an array of 2, a
    // new array of 3 with the same component type is made.
    var destination = if (size <= array.size)
        array
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>

    while (true) {
        destination[index++] = iterator.next() as T
        if (index < destination.size) {
            if (iterator.hasNext()) continue else {
                // A larger reused array gets null right after the last element.
                if (destination === array) array[index] = null as T
                else destination = java.util.Arrays.copyOf(destination, index)
                break
            }
        } else {
            if (!iterator.hasNext()) break
        }
        var newSize = (3 * index + 1) ushr 1
        if (newSize <= index) {
            // overflow check
            if (index < Int.MAX_VALUE - 2) {
                newSize = Int.MAX_VALUE - 2
            } else {
                throw OutOfMemoryError()
            }
        }
        // After growing, destination is a copy, so the early-end branch trims it instead of
        // writing the null marker.
        destination = java.util.Arrays.copyOf(destination, newSize)
    }
    return destination
}
