// Stands in for kotlinx.coroutines' MutableStateFlow under the name StateLiveData; every state the program makes is one.
package app;

public class StateLiveData extends ObservableState {
    public StateLiveData(Object initial) {
        super(initial);
    }
}
