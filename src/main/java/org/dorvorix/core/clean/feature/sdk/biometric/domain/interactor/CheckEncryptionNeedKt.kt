package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor
