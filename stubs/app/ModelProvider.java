// Stands in for androidx ViewModelProvider: the store's view model under a key, made by the factory when missing.
package app;

import java.util.Map;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ModelProvider {
    private final Map<String, Object> store;
    private final Function1 factory;
    private final ExtrasBundle extras;

    public ModelProvider(Map<String, Object> store, Function1 factory, ExtrasBundle extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public Object get(KClass viewModelClass, String key) {
        // Returns any stored object; ViewModelProvider replaces one not of the requested class.
        Object viewModel = store.get(key);
        if (viewModel == null) {
            viewModel = factory.invoke(JvmClassMappingKt.getJavaClass(viewModelClass));
            store.put(key, viewModel);
        }
        return viewModel;
    }
}
