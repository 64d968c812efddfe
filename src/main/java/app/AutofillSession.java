/*
 * Publishes a text field's state to the semantics tree and feeds autofilled text back into the
 * field. applySemantics reads the public fields value, transformedText, imeOptions and enabled
 * each time it runs, so those must be set and non-null before it is called. The properties and
 * actions it registers follow from those fields. The static addAutofillResult works only on a
 * LegacyTextFieldState. When an input session is open it sends the text through the state's edit
 * processor; otherwise it passes the text straight to onValueChange.
 */
package app;

import android.os.Build;
import android.view.autofill.AutofillValue;

import app.TransformedText;
import app.OffsetMapping;
import app.ContentType;
import app.TextRangeKt;
import app.TextInputSession;
import app.LegacyTextFieldState;
import app.ImeAction;
import app.ImeOptions;
import app.AccessibilityAction;
import app.SemanticsActions;
import app.FocusRequester;
import app.DelegatingNode;
import app.SemanticsModifierNode;
import app.TextFieldSelectionManager;
import kotlin.Unit;
import app.ContentTypes;
import app.DeleteAllCommand;
import app.Alignments;
import app.CommitTextCommand;
import app.AutofillValueHolder;
import app.AnnotatedString;
import app.TextRange;
import app.FieldSelectionAction;
import app.SemanticsProperties;
import kotlin.collections.ArraysKt;
import app.TextFieldValue;
import app.FieldAction;
import app.EditCommand;
import app.SemanticsPropertiesKt;
import app.FieldTextAction;
import app.SemanticsReceiver;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The text field's semantics node: its text, selection, content type and the accessibility actions
 * on it, built from the field's value and options.
 */
public final class AutofillSession extends DelegatingNode implements SemanticsModifierNode {
    public OffsetMapping offsetMapping;
    public TextFieldSelectionManager selectionManager;
    public LegacyTextFieldState state;
    /**
     * Source of EditableText, while InputText comes from value.
     */
    public TransformedText transformedText;
    /**
     * Read for the untransformed text, the selection range, the autofill value and the decision
     * whether copy and cut are offered.
     */
    public TextFieldValue value;
    /**
     * keyboardType picks the published content type, and imeAction is published as ImeAction.
     */
    public ImeOptions imeOptions;
    public FocusRequester focusRequester;
    /**
     * When false, the node is marked Disabled and not editable, and SetText, InsertTextAtCursor,
     * CutText and PasteText are left out.
     */
    public boolean enabled;

    /**
     * Does nothing unless enabled is set. With a session, the value built from the
     * DeleteAllCommand and CommitTextCommand(1, text) edits goes to both the session and onValueChange.
     * Without one, onValueChange gets text with range (n, n) where n is its length, for example (5, 5)
     * for "hello".
     */
    public static void addAutofillResult(LegacyTextFieldState state, String text, boolean enabled) {
        if (!enabled) return;
        // A non-null inputSession sends the text through state.processor; a null one takes the
        // direct path at the end.
        TextInputSession session = state.inputSession;
        Function1 onValueChange = state.onValueChange;
        if (session != null) {
            List edits = ArraysKt.asList(new EditCommand[]{
                    new DeleteAllCommand(),
                    new CommitTextCommand(1, text)
            });
            TextFieldValue value = state.processor.apply(edits);
            // The session is updated before onValueChange, and both receive the same
            // TextFieldValue object; updateState gets null as its first argument.
            session.updateState(null, value);
            onValueChange.invoke(value);
            return;
        }
        onValueChange.invoke(new TextFieldValue(text, TextRangeKt.TextRange(text.length(), text.length()), 4));
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        // Returning true makes this node's semantics take in those of its descendants.
        return true;
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        AnnotatedString text = this.value.annotatedString;
        // InputText carries the field's own text and EditableText the transformed text, so the two
        // can hold different strings for the same field.
        receiver.set(SemanticsProperties.InputText, text);
        receiver.set(SemanticsProperties.EditableText, this.transformedText.text);
        receiver.set(SemanticsProperties.TextSelectionRange, new TextRange(this.value.selection));
        receiver.set(SemanticsProperties.ContentDataType, Alignments.CONTENT_TYPE_TEXT);

        AutofillValueHolder autofill;
        // AutofillValue.forText exists only from API 26, so older versions never set
        // SemanticsProperties.ContentDataValue.
        if (Build.VERSION.SDK_INT >= 26) {
            // The field's annotated text is passed as the CharSequence for the autofill value.
            autofill = new AutofillValueHolder(AutofillValue.forText(this.value.annotatedString));
        } else {
            autofill = null;
        }

        if (autofill != null) {
            receiver.set(SemanticsProperties.ContentDataValue, autofill);
        }

        final FieldTextAction textLayoutAction = new FieldTextAction(this, (byte) 0);
        // Every action registered here is wrapped in an AccessibilityAction with a null label.
        receiver.set(SemanticsActions.GetTextLayoutResult, new AccessibilityAction(null, textLayoutAction));

        final int keyboardType = this.imeOptions.keyboardType;
        // imeOptions.keyboardType picks the SemanticsProperties.ContentType value. 6, 7 or 8, and 4
        // map to different content types; any other value sets none.
        if (keyboardType == 6) {
            ContentType contentType = ContentTypes.EmailAddress;
            receiver.set(SemanticsProperties.ContentType, contentType);
        } else if (keyboardType == 7 || keyboardType == 8) {
            // keyboardType 8 takes the same Password branch as 7; a value such as 1 matches no
            // branch and leaves ContentType unset.
            ContentType contentType = ContentTypes.Password;
            receiver.set(SemanticsProperties.ContentType, contentType);
        } else if (keyboardType == 4) {
            ContentType contentType = ContentTypes.PhoneNumber;
            receiver.set(SemanticsProperties.ContentType, contentType);
        }

        // SemanticsProperties.Disabled is set only when enabled is false.
        if (!this.enabled) {
            receiver.set(SemanticsProperties.Disabled, Unit.INSTANCE);
        }

        final boolean editable = this.enabled;
        // IsEditable equals enabled, so a disabled field has Disabled set and IsEditable false at
        // the same time.
        receiver.set(SemanticsProperties.IsEditable, editable);
        // The autofill text action is registered whether or not the field is enabled.
        SemanticsPropertiesKt.onAutofillText(receiver, new FieldTextAction(this, (byte) 1));
        if (editable) {
            receiver.set(SemanticsActions.SetText, new AccessibilityAction(null, new FieldTextAction(this, (byte) 2)));
            // The insert action is built with the receiver itself rather than a tag byte.
            receiver.set(SemanticsActions.InsertTextAtCursor, new AccessibilityAction(null, new FieldTextAction(this, receiver)));
        }

        final FieldSelectionAction selectAction = new FieldSelectionAction(this, (byte) 1);
        // SetSelection, ImeAction, OnImeAction, OnClick and OnLongClick are registered regardless
        // of enabled or the selection.
        receiver.set(SemanticsActions.SetSelection, new AccessibilityAction(null, selectAction));
        final int imeActionValue = this.imeOptions.imeAction;
        receiver.set(SemanticsProperties.ImeAction, new ImeAction(imeActionValue));

        final FieldAction imeActionHandler = new FieldAction(this, (byte) 6);
        receiver.set(SemanticsActions.OnImeAction, new AccessibilityAction(null, imeActionHandler));
        final FieldAction clickAction = new FieldAction(this, (byte) 7);
        receiver.set(SemanticsActions.OnClick, new AccessibilityAction(null, clickAction));
        final FieldAction longClickAction = new FieldAction(this, (byte) 1);
        receiver.set(SemanticsActions.OnLongClick, new AccessibilityAction(null, longClickAction));
        // Example: a selection of (3, 3) is collapsed, so neither copy nor cut appears; (2, 5)
        // adds CopyText, and also CutText when enabled.
        final boolean collapsed = TextRange.collapsed(this.value.selection);
        final boolean hasSelection = !collapsed;
        // The copy and cut actions are registered only when the selection is not collapsed, and
        // SemanticsActions.CutText additionally requires enabled.
        if (hasSelection) {
            final FieldAction copyAction = new FieldAction(this, (byte) 2);
            receiver.set(SemanticsActions.CopyText, new AccessibilityAction(null, copyAction));
            if (this.enabled) {
                FieldAction cutAction = new FieldAction(this, (byte) 3);
                receiver.set(SemanticsActions.CutText, new AccessibilityAction(null, cutAction));
            }
        }

        if (this.enabled) {
            // PasteText depends only on enabled, not on the selection, so a field with a bare
            // caret still offers paste.
            FieldAction pasteAction = new FieldAction(this, (byte) 5);
            receiver.set(SemanticsActions.PasteText, new AccessibilityAction(null, pasteAction));
        }
    }
}
