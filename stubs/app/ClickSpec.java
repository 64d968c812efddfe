// Stands in for Compose's Role (boxed) under the name ClickSpec.
package app;

public class ClickSpec extends SemanticRole {
    public ClickSpec(int value) {
        super(value);
    }
}
