// Stands in for kotlinx.coroutines' MutableStateFlow as the view model and the services use it: a thread-safe value holder with listeners.
package app;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public class ObservableState {
    private volatile Object value;
    private final CopyOnWriteArrayList<Function1> listeners = new CopyOnWriteArrayList<>();

    public ObservableState(Object initial) {
        value = initial;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the value and tells each listener, unless the value is equal to the current one. */
    public void setValue(Object newValue) {
        updateState(null, newValue);
    }

    /** kotlinx's updateState: a null expected value sets unconditionally, else only over that value. */
    public synchronized boolean updateState(Object expected, Object newValue) {
        if (expected != null && !Objects.equals(value, expected)) {
            return false;
        }
        if (!Objects.equals(value, newValue)) {
            value = newValue;
            // Under the lock, so that listeners hear the values in the order they were set.
            for (Function1 listener : listeners) {
                // Listeners run on the setter's thread for every distinct value, whereas StateFlow
                // collectors resume in their own coroutines and may skip values replaced before
                // they ran.
                listener.invoke(newValue);
            }
        }
        return true;
    }

    public boolean set(Object expected, Object newValue) {
        return updateState(expected, newValue);
    }

    public void post(Object newValue) {
        setValue(newValue);
    }

    public void clear(Object newValue) {
        setValue(newValue);
    }

    public void addListener(Function1 listener) {
        listeners.add(listener);
    }

    public void removeListener(Function1 listener) {
        listeners.remove(listener);
    }
}
