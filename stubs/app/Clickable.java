// Stands in for Compose's ClickableElement: keeps onClick, enabled and the semantic role.
package app;

import kotlin.jvm.functions.Function0;

public final class Clickable extends UiElement {
    public final boolean enabled;
    public final RoleValue role;
    public final Function0 onClick;

    public Clickable(boolean enabled, RoleValue role, Function0 onClick) {
        super("clickable", enabled, role, onClick);
        this.enabled = enabled;
        this.role = role;
        this.onClick = onClick;
    }
}
