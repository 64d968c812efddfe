// Stands in for kotlinx.coroutines' Dispatchers.IO under the name IoPool.
package app;

import kotlinx.coroutines.CoroutineDispatcher;

public class IoPool extends IoDispatcher {
    public static final CoroutineDispatcher instance = INSTANCE;
}
