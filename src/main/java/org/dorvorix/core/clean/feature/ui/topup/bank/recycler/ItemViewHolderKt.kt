package org.dorvorix.core.clean.feature.ui.topup.bank.recycler
