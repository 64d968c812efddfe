package app;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface ResultFactory extends DirectionalScope {
    // Delegates to build with no value for the fourth argument
    default LineSource create(int batch, int buffer, Map input, Function1 function) {
        // The caller's function fills the mapFunction2 slot, while mapFunction1 is left null.
        return build(batch, buffer, input, null, function);
    }

    LineSource build(int batchSize, int bufferSize, Map transformations, Function1 mapFunction1, Function1 mapFunction2);
}
