// Stands in for kotlin.jvm.functions.Function2 under the name BinaryLambda (invoke = render).
package app;

public interface BinaryLambda extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    Object render(Object first, Object second);

    default Object invoke(Object first, Object second) {
        return render(first, second);
    }
}
