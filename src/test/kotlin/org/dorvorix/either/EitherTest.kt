package org.dorvorix.either

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class EitherTest {

    @Test
    fun `either runs the function of the side it holds`() {
        val left: Either<String, Int> = "failed".failure()
        val right: Either<String, Int> = 2.success()
        assertTrue(left.isLeft && right.isRight)
        assertEquals("L:failed", left.either({ "L:$it" }, { "R:$it" }))
        assertEquals("R:2", right.either({ "L:$it" }, { "R:$it" }))
    }
}
