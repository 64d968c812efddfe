// Stands in for foundation's Image(painter): a node that keeps its painter.
package app;

public final class QrImages {
    public static void image(ImagePainter painter, li0 modifier, UiComposer composer, int changed) {
        UiTree.emit(composer, null, modifier.then(new UiElement("paint", painter)), null);
    }
}
