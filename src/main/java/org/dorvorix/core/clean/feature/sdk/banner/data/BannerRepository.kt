/*
 * Declares banner access as a one-off read, an observable stream and a refresh, each returning
 * Either with a Failure on the left. BannerNotAvailable is an implementation that never fetches
 * anything and answers every call with a Right.
 */
package org.dorvorix.core.clean.feature.sdk.banner.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner
import org.dorvorix.either.Either

interface BannerRepository {
    fun getBanner(): Either<Failure<*>, Banner>
    fun observeBanner(): Either<Failure<*>, LiveData<Banner>>
    fun updateBanner(): Either<Failure<*>, UseCase.None>

    class BannerNotAvailable: Repository(), BannerRepository {
        // A fresh MutableLiveData on each call, created without a value, so observers are not
        // called.
        override fun observeBanner(): Either<Failure<*>, LiveData<Banner>> =
            Either.Right(MutableLiveData())

        // Nothing to refresh, so success is reported at once.
        override fun updateBanner(): Either<Failure<*>, UseCase.None> =
            Either.Right(UseCase.None)

        // Success with EMPTY rather than a Left, so callers cannot tell this apart from a real
        // empty banner.
        override fun getBanner(): Either<Failure<*>, Banner> =
            Either.Right(Banner.EMPTY)
    }
}
