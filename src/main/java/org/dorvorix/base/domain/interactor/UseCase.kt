package org.dorvorix.base.domain.interactor

import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.either.Either
import org.dorvorix.either.failure

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This abstraction represents an execution unit for different use cases (this means any use case
 * should implement this contract).
 *
 * By convention each UseCase implementation will return an [Either]>[Failure], [Type]<.
 * The [ReturnException] provides us with a convenient way to exit the flow without having to pass any
 * result back and deal with 'not-so-pretty' Either issues.
 * The caller however is the one to chose the use case coroutine's dispatchers.
 *
 * Mutex access control to the UseCase is also provided by this Abstraction.
 *
 * @param Type the return type
 * @param Params the input parameters type
 */
abstract class UseCase<Type, Params>(
    protected val coroutineContext: CoroutineContext = Dispatchers.IO,
) {
    /**
     * One mutex per instance, created on first invoke.
     */
    private val mutex by lazy { Mutex() }

    /**
     * Creates a Failure that wraps the Failure that caused the use case and the
     * use case Stack Trace.
     */
    protected open fun wrapFailure(
        causedBy: Failure<*>? = null,
        at: StackTraceElement? = null,
    ): Failure<*> = UseCaseFailure(
        className = fullClassName(),
        at = at,
        causedBy = causedBy
    )

    /**
     * This is the operator that is called when we invoke the use case.
     * It should be overridden to implement each concrete UseCase execution semantics.
     */
    @Throws(IOException::class)
    abstract suspend fun run(params: Params): Either<Failure<*>, Type>

    /**
     * An useful method to unwrap results when executing other use cases inside our own.
     * it hides away some Either operator complexity and keeps the code cleaner.
     */
    protected fun <OtherType> Either<Failure<*>, OtherType>.getOrReturn(): OtherType =
        when (this) {
            is Either.Left -> throw ReturnException(a)
            is Either.Right -> b
        }

    /**
     * Invokes the UseCase putting the corresponding Failure into the Either if any exception but a
     * cancellation is thrown; a cancellation is rethrown.
     */
    internal suspend fun runCatching(params: Params): Either<Failure<*>, Type> =
        try {
            run(params)
        } catch (throwable: Throwable) {
            // For a ReturnException, frame 0 is getOrReturn, so frame 1 is the line in run that
            // unwrapped the Left. A shorter trace gives a null location.
            val at = throwable.stackTrace.getOrNull(ORIGIN)
            when (throwable) {
                is CancellationException -> throw throwable
                is ReturnException -> failure(wrapFailure(throwable.value, at))
                else -> failure(wrapFailure(Failure.UnexpectedError(throwable), at))
            }
        }

    /**
     * Supertype names come first, in reverse order, then the class name. A FooUseCase whose only
     * supertype is UseCase yields "UseCase.FooUseCase".
     */
    private fun fullClassName(): String =
        this::class
            .supertypes
            .map { supertype: KType -> (supertype.classifier as? KClass<*>)?.simpleName ?: "Undefined" }
            .reversed()
            .joinToString(separator = DOT) + DOT + this::class.simpleName

    /**
     * The mutex is taken after switching context, so calls on one instance run one at a time. The
     * Mutex is not reentrant, so invoking the same instance from inside its own run suspends
     * forever.
     */
    open suspend operator fun invoke(params: Params): Either<Failure<*>, Type> = withContext(
            context = coroutineContext
        ) { mutex.withLock { runCatching(params) } }

    object None

    companion object {
        private const val DOT = "."
        private const val ORIGIN = 1
    }

    private data class UseCaseFailure(
        val className: String,
        override val causedBy: Failure<*>?,
        override val at: StackTraceElement?,
    ) : Failure.FeatureFailure<String>(className), Failure.CausedBy

    /**
     * Thrown only by getOrReturn and caught in runCatching, where its failure becomes the causedBy
     * of the wrapped failure.
     */
    private class ReturnException(val value: Failure<*>) : RuntimeException()
}
