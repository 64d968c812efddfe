// Stands in for kotlinx.coroutines' Dispatchers.IO under the name IoDispatcher.
package app;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public class IoDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getIO();
    public static final CoroutineDispatcher dispatcher = INSTANCE;
}
