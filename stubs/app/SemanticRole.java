// Stands in for Compose's Role (boxed) under the name SemanticRole.
package app;

public class SemanticRole extends RoleValue {
    public SemanticRole(int value) {
        super(value);
    }
}
