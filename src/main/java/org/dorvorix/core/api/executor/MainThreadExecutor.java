package org.dorvorix.core.api.executor;

public class MainThreadExecutor {
}
