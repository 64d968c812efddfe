// Stands in for Compose's Arrangement constants and Modifier.clip under the obfuscated name vk1 (b Top, a_3 Start, s clip).
package app;

import kotlin.jvm.functions.Function1;

public class vk1 extends Arrangements {
    public static final SpacedArrangement b = top;
    public static final SpacedArrangement a_3 = start;

    public static Modifier s(li0 modifier, ShapeSpec shape) {
        return clip(modifier, shape);
    }

    public static void a(li0 modifier, Function1 onDraw, Composer composer, int changed) {
        canvas(modifier, onDraw, composer, changed);
    }

    /** SelectionContainer(modifier, selection manager, content): the content in a node of its own. */
    public static void d(li0 modifier, TextFieldSelectionManager manager, ComposeLambda content, Composer composer, int changed) {
        UiTree.emit(composer, null, modifier, () -> content.render(composer, 0));
    }

    /** currentValueOf(local) on a node: the stand-in's nodes are in no composition, so it is the local's default. */
    public static Object w(ki0 node, Object local) {
        return ((LocalKey) local).defaultValue();
    }

    /** MutableSharedFlow(replay 1, extra capacity, overflow). */
    public static SharedFlowImpl h(int capacity, BufferOverflow overflow) {
        return new SharedFlowImpl(1, capacity, overflow);
    }
}
