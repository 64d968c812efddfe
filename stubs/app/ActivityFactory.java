// Stands in for ComponentActivity's view-model producers: kind 1 the store, 0 the default factory, 2 the default extras.
package app;

import android.app.Application;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityFactory implements Function0<Object> {
    private final ComposeActivity activity;
    private final byte kind;

    public ActivityFactory(ComposeActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The default factory gives an application view model its application.
                return (Function1<Object, Object>) cls -> {
                    try {
                        return ((Class<?>) cls).getConstructor(Application.class).newInstance(activity.getApplication());
                    } catch (NoSuchMethodException e) {
                        try {
                            return ((Class<?>) cls).getConstructor().newInstance();
                        } catch (ReflectiveOperationException e2) {
                            throw new RuntimeException("Cannot create an instance of " + cls, e2);
                        }
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot create an instance of " + cls, e);
                    }
                };
            case 1:
                return activity.viewModels;
            default:
                // Only the intent's extras bundle, or null; ComponentActivity's default extras are
                // a CreationExtras carrying the application, the owners and these extras as
                // default arguments.
                return activity.getIntent() == null ? null : activity.getIntent().getExtras();
        }
    }
}
