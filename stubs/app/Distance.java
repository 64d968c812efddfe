// Stands in for Compose's Dp (boxed) under the name Distance.
package app;

public class Distance extends DpValue {
    public Distance(float value) {
        super(value);
    }
}
