/*
 * Checks Either's mapping, chaining, folding and recovery on a right value and on a left value.
 */
package org.dorvorix.either

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EitherTest {

    @Test
    fun `right is mapped and chained, left passes through untouched`() {
        val right: Either<String, Int> = 2.success()
        val left: Either<String, Int> = "failed".failure()
        // 2 is mapped to 3, then chained to 5. The left value skips both functions and stays equal
        // to itself.
        assertEquals(Either.Right(5), right.map { it + 1 }.flatMap { (it + 2).success<String, Int>() })
        assertEquals(left, left.map { it + 1 }.flatMap { (it + 2).success<String, Int>() })
        assertEquals("R:2", right.either({ "L:$it" }, { "R:$it" }))
    }

    @Test
    fun `a failure can be recovered or reported, a success is kept`() {
        val left: Either<String, Int> = "failed".failure()
        assertEquals(Either.Right(0), left.flatMapLeft { 0.success<String, Int>() })
        var reported: String? = null
        assertNull(left.getOrNull { reported = it })
        assertEquals("failed", reported)
        // On a right value the callback is not run, so reported keeps the earlier failed.
        assertEquals(3, 3.success<String, Int>().getOrNull { reported = "not called" })
        assertEquals("failed", reported)
    }
}
