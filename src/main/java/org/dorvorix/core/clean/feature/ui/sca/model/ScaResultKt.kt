package org.dorvorix.core.clean.feature.ui.sca.model
