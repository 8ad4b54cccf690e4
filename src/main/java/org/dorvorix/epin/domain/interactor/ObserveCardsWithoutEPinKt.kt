package org.dorvorix.epin.domain.interactor
