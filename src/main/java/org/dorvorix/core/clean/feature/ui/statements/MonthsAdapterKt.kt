package org.dorvorix.core.clean.feature.ui.statements
