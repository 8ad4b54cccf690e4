package org.dorvorix.core.clean.feature.ui.biometric.authenticator
