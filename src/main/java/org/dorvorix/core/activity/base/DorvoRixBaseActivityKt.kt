package org.dorvorix.core.activity.base
