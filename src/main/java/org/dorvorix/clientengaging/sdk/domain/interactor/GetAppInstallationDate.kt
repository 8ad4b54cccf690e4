/*
 * Abstract parameterless use case yielding the installation date; subclasses supply its source.
 */
package org.dorvorix.clientengaging.sdk.domain.interactor

import java.util.Date

import org.dorvorix.base.domain.interactor.UseCase

abstract class GetAppInstallationDate : UseCase<Date, UseCase.None>()
