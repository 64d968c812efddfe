// Stands in for Compose's Dp (boxed) under the name DpValue.
package app;

public class DpValue extends Dp {
    public DpValue(float value) {
        super(value);
    }
}
