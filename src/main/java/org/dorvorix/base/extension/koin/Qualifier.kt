package org.dorvorix.base.extension.koin
