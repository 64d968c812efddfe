// Stands in for Compose UI's Layout emission and, for tests and tries, its semantics: the texts of a tree and a tap on one.
package app;

import java.util.ArrayList;
import java.util.List;

public final class UiTree {
    private UiTree() {
    }

    /** Layout(): one node with its measure policy, locals, key hash and modifier; children are composed inside it. */
    static void emit(Composer composer, Object measurePolicy, Modifier modifier, Runnable children) {
        int hash = Long.hashCode(composer.compoundKeyHash);
        LocalsMap locals = composer.currentCompositionLocalMap();
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(LayoutNode.constructor);
        } else {
            composer.useNode();
        }
        Updater.set(composer, LayoutNode.setMeasurePolicy, measurePolicy);
        Updater.set(composer, LayoutNode.setCompositionLocalMap, locals);
        Updater.set(composer, LayoutNode.setCompositeKeyHash, hash);
        // The modifier is stored as given, not materialized as Compose's Layout does it, so
        // composed modifiers are never expanded.
        Updater.set(composer, LayoutNode.setModifier, modifier == null ? EmptyModifier.INSTANCE : modifier);
        if (children != null) {
            children.run();
        }
        composer.endGroup(true);
    }

    /** The string a node shows: a Text's text or a text field's value. */
    static String textOf(LayoutNode node) {
        for (Modifier element : ModifierChain.elements((Modifier) node.modifier)) {
            if (element instanceof UiElement ui && (ui.name.equals("text") || ui.name.equals("textField"))) {
                return (String) ui.args[0];
            }
        }
        return null;
    }

    /** Every text under the node, in composition order. */
    public static List<String> texts(LayoutNode root) {
        List<String> out = new ArrayList<>();
        for (LayoutNode node : root.walk()) {
            String text = textOf(node);
            if (text != null) {
                out.add(text);
            }
        }
        return out;
    }

    /**
     * A tap on the first node showing the text: the nearest enabled clickable on it or an ancestor
     * runs its onClick. Answers false when no such node or clickable exists.
     */
    public static boolean click(LayoutNode root, String text) {
        for (LayoutNode node : root.walk()) {
            if (text.equals(textOf(node))) {
                for (LayoutNode at = node; at != null; at = at.parent) {
                    for (Modifier element : ModifierChain.elements((Modifier) at.modifier)) {
                        if (element instanceof Clickable clickable && clickable.enabled) {
                            clickable.onClick.invoke();
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        return false;
    }
}
