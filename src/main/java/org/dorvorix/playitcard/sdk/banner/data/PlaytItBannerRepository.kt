/*
 * Serves the label's home-screen banner from the app configuration, either observed through
 * LiveData or read once. Both paths call the provider for a fresh config and gate on the label's
 * home-screen visibility flag.
 */
package org.dorvorix.playitcard.sdk.banner.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.banner.data.BannerRepository
import org.dorvorix.core.clean.feature.sdk.banner.domain.model.Banner
import org.dorvorix.either.Either

class PlaytItBannerRepository(
    private val appConfigProvider: () -> AppConfig
) : Repository(), BannerRepository {

    private val banner: MutableLiveData<Banner> = MutableLiveData()

    override fun observeBanner(): Either<Failure<*>, LiveData<Banner>> = Either.Right(banner)

    override fun updateBanner(): Either<Failure<*>, UseCase.None> {
        val config = appConfigProvider()
        // When the banner is hidden, nothing is posted, so observers keep the previous banner, or
        // none, rather than receiving EMPTY.
        if (config.label.homeScreenVisibility) {
            // postValue hands the value to the main thread, so this call may run on a background
            // thread.
            banner.postValue(config.label.banner)
        }
        return Either.Right(UseCase.None)
    }

    override fun getBanner(): Either<Failure<*>, Banner> {
        val config: AppConfig = appConfigProvider()
        return Either.Right(
            if (config.label.homeScreenVisibility) {
                config.label.banner
            } else {
                Banner.EMPTY
            }
        )
    }
}
