package app;

import java.util.LinkedHashSet;
import java.util.Optional;

/**
 * Holds one input session, five listener sets and optional callbacks.
 */
public final class TextFieldStateHolder {
    public d60 inputSession;

    /**
     * LinkedHashSet keeps listeners in the order they were added and ignores duplicates.
     */
    public final LinkedHashSet sessionListeners = new LinkedHashSet();
    public final LinkedHashSet keyListeners = new LinkedHashSet();
    public final LinkedHashSet commandListeners = new LinkedHashSet();
    public final LinkedHashSet focusListeners = new LinkedHashSet();
    public final LinkedHashSet selectionListeners = new LinkedHashSet();

    /**
     * Every callback starts as Optional.empty() rather than null. The fields are public and
     * mutable, so any caller can replace them.
     */
    public Optional onImeAction = Optional.empty();
    public Optional onKeyEvent = Optional.empty();
    public Optional onEditCommand = Optional.empty();
    public Optional onSelectionChange = Optional.empty();
    public Optional onImeOptions = Optional.empty();
    public Optional onInputType = Optional.empty();
    public Optional onTextLayout = Optional.empty();
    public Optional onCursorPosition = Optional.empty();
    public Optional onFocus = Optional.empty();
    public Optional onBlur = Optional.empty();
    public Optional onScroll = Optional.empty();
    public Optional onDragStart = Optional.empty();
    public Optional onDragEnd = Optional.empty();
    public Optional onTap = Optional.empty();
    public Optional onLongPress = Optional.empty();
    public Optional onDoubleTap = Optional.empty();
    public Optional onHover = Optional.empty();
    public Optional onMeasure = Optional.empty();
    public Optional onLayout = Optional.empty();
    public Optional onDraw = Optional.empty();
    public Optional onAccessibility = Optional.empty();

    public Optional onKey = Optional.empty();
    public Optional onTouch = Optional.empty();
    public Optional onScale = Optional.empty();
    public Optional onRotate = Optional.empty();
    public Optional onPan = Optional.empty();
    public Optional onClip = Optional.empty();
}
