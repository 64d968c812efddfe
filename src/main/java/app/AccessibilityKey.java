/*
 * Holds a label, a two-argument handler and an enabled flag. Every constructor funnels into the
 * label-and-handler one, which uses KeyDefaults.DEFAULT_MERGE_POLICY when no handler is given.
 */
package app;

import kotlin.jvm.functions.Function2;

public final class AccessibilityKey {
    /**
     * Stays false unless set by the three-argument constructor or forced true by the id
     * constructor.
     */
    public boolean enabled;
    public final String label;
    public final Function2 handler;

    public AccessibilityKey(String label, Function2 handler) {
        this.handler = handler;
        this.label = label;
    }

    @Override
    public final String toString() {
        return "AccessibilityKey: " + label;
    }

    public AccessibilityKey(String label) {
        this(label, KeyDefaults.DEFAULT_MERGE_POLICY);
    }

    public AccessibilityKey(int id, String label) {
        this(label);
        this.enabled = true;
    }

    public AccessibilityKey(String label, boolean enabled, Function2 handler) {
        this(label, handler);
        this.enabled = enabled;
    }
}
