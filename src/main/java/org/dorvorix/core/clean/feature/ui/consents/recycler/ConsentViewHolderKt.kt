package org.dorvorix.core.clean.feature.ui.consents.recycler
