package org.dorvorix.core.clean.feature.ui.topup.card
