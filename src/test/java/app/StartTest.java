/*
 * Builds MainActivity through its full setup, drains the looper and walks the Compose tree,
 * printing each text of each node on its own line. A text whose node or any ancestor is clickable
 * is printed in brackets. Its only assertion is that something was printed, so it serves mainly to
 * show the screen for a given token. The local TestServer exists only when a token is given and no
 * dara.updates is set, and it is closed after printing.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import com.renlavio.app.ui.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: MainActivity as Android starts it, then what its screen shows, one text a line, a
 * button's text in brackets. With -Ddara.token=... the token is stored first, as after activation.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void printsTheMainScreen() {
        String token = System.getProperty("dara.token");
        // A stored token is refreshed at start: from dara.updates when given, else from the local server.
        TestServer server = token != null && System.getProperty("dara.updates") == null ? new TestServer() : null;
        if (token != null) {
            // commit makes the token readable by the activity that setup builds next.
            new SettingsStore(RuntimeEnvironment.getApplication()).prefs.edit().putString("t", SettingsStore.encode(token)).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets startup work posted to the main thread run before the tree is read.
        shadowOf(Looper.getMainLooper()).idle();
        LayoutNode root = ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).root;
        StringBuilder screen = new StringBuilder();
        for (LayoutNode node : root.walk()) {
            String text = UiTree.textOf(node);
            if (text != null) {
                // Nodes without text add no line, so the output lists only visible texts in walk
                // order.
                screen.append(isButton(node) ? "[" + text + "]" : text).append('\n');
            }
        }
        System.out.print(screen);
        if (server != null) {
            server.close();
        }
        assertFalse(screen.length() == 0);
    }

    private static boolean isButton(LayoutNode node) {
        // Climbs parent links up to the root, whose parent is null, so a text inside a clickable
        // row counts as a button.
        for (LayoutNode at = node; at != null; at = at.parent) {
            // Each node's modifier chain is split into its elements, and only a Clickable element
            // counts.
            for (Modifier element : ModifierChain.elements((Modifier) at.modifier)) {
                if (element instanceof Clickable) {
                    return true;
                }
            }
        }
        return false;
    }
}
