// Stands in for the factory of androidx SavedStateHandlesVM.
package app;

import kotlin.jvm.functions.Function1;

public final class HandlesFactory implements Function1<Object, Object> {
    @Override
    public Object invoke(Object viewModelClass) {
        return new SavedStateHandlesHolder();
    }
}
