// Stands in for kotlinx.coroutines' MutableStateFlow factory (a merged static holder named PaintStyle).
package app;

public class PaintStyle {
    public static ObservableState stateOf(Object initial) {
        return new StateLiveData(initial);
    }
}
