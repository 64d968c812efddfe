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

public final class AutofillSession extends DelegatingNode implements SemanticsModifierNode {
    public OffsetMapping offsetMapping;
    public TextFieldSelectionManager selectionManager;
    public LegacyTextFieldState session;
    public TransformedText viewStructure;
    public TextFieldValue autofillValue;
    public ImeOptions imeOptions;
    public FocusRequester focusRequester;
    public boolean showAll;

    /**
     * Does nothing unless persistAutofill is set. With a callback, the value built from the
     * DeleteAllCommand and CommitTextCommand(1, result) edits goes to both the callback and output.
     * Without one, output gets result with range (n, n) where n is its length, for example (5, 5)
     * for "hello".
     */
    public static void addAutofillResult(LegacyTextFieldState request, String result, boolean persistAutofill) {
        if (!persistAutofill) return;
        TextInputSession callback = request.inputSession;
        Function1 output = request.onValueChange;
        if (callback != null) {
            List edits = ArraysKt.asList(new EditCommand[]{
                    new DeleteAllCommand(),
                    new CommitTextCommand(1, result)
            });
            TextFieldValue value = request.processor.apply(edits);
            callback.updateState(null, value);
            output.invoke(value);
            return;
        }
        output.invoke(new TextFieldValue(result, TextRangeKt.TextRange(result.length(), result.length()), 4));
    }

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return true;
    }

    @Override
    public final void applySemantics(SemanticsReceiver receiver) {
        AnnotatedString text = this.autofillValue.annotatedString;
        receiver.set(SemanticsProperties.InputText, text);
        receiver.set(SemanticsProperties.EditableText, this.viewStructure.text);
        receiver.set(SemanticsProperties.TextSelectionRange, new TextRange(this.autofillValue.selection));
        receiver.set(SemanticsProperties.ContentDataType, Alignments.CONTENT_TYPE_TEXT);

        AutofillValueHolder autofill;
        // AutofillValue.forText exists only from API 26, so older versions never set
        // SemanticsProperties.ContentDataValue.
        if (Build.VERSION.SDK_INT >= 26) {
            autofill = new AutofillValueHolder(AutofillValue.forText(this.autofillValue.annotatedString));
        } else {
            autofill = null;
        }

        if (autofill != null) {
            receiver.set(SemanticsProperties.ContentDataValue, autofill);
        }

        final FieldTextAction textAction = new FieldTextAction(this, (byte) 0);
        receiver.set(SemanticsActions.GetTextLayoutResult, new AccessibilityAction(null, textAction));

        final int type = this.imeOptions.keyboardType;
        // imeOptions.keyboardType picks the SemanticsProperties.ContentType value. 6, 7 or 8, and 4
        // map to different content types; any other value sets none.
        if (type == 6) {
            ContentType action = ContentTypes.EmailAddress;
            receiver.set(SemanticsProperties.ContentType, action);
        } else if (type == 7 || type == 8) {
            ContentType action = ContentTypes.Password;
            receiver.set(SemanticsProperties.ContentType, action);
        } else if (type == 4) {
            ContentType action = ContentTypes.PhoneNumber;
            receiver.set(SemanticsProperties.ContentType, action);
        }

        // SemanticsProperties.Disabled is set only when showAll is false.
        if (!this.showAll) {
            receiver.set(SemanticsProperties.Disabled, Unit.INSTANCE);
        }

        final boolean showAllFilled = this.showAll;
        receiver.set(SemanticsProperties.IsEditable, showAllFilled);
        SemanticsPropertiesKt.onAutofillText(receiver, new FieldTextAction(this, (byte) 1));
        if (showAllFilled) {
            receiver.set(SemanticsActions.SetText, new AccessibilityAction(null, new FieldTextAction(this, (byte) 2)));
            receiver.set(SemanticsActions.InsertTextAtCursor, new AccessibilityAction(null, new FieldTextAction(this, receiver)));
        }

        final FieldSelectionAction selectAction = new FieldSelectionAction(this, (byte) 1);
        receiver.set(SemanticsActions.SetSelection, new AccessibilityAction(null, selectAction));
        final int autofillActionMask = this.imeOptions.imeAction;
        receiver.set(SemanticsProperties.ImeAction, new ImeAction(autofillActionMask));

        final FieldAction imeAction = new FieldAction(this, (byte) 6);
        receiver.set(SemanticsActions.OnImeAction, new AccessibilityAction(null, imeAction));
        final FieldAction acceptAction = new FieldAction(this, (byte) 7);
        receiver.set(SemanticsActions.OnClick, new AccessibilityAction(null, acceptAction));
        final FieldAction rejectAction = new FieldAction(this, (byte) 1);
        receiver.set(SemanticsActions.OnLongClick, new AccessibilityAction(null, rejectAction));
        final boolean cursorAtEnd = TextRange.collapsed(this.autofillValue.selection);
        final boolean acceptedSelectionAfterCursor = !cursorAtEnd;
        // The copy and cut actions are registered only when the selection is not collapsed, and
        // SemanticsActions.CutText additionally requires showAll.
        if (acceptedSelectionAfterCursor) {
            final FieldAction removeUntilPrev = new FieldAction(this, (byte) 2);
            receiver.set(SemanticsActions.CopyText, new AccessibilityAction(null, removeUntilPrev));
            if (this.showAll) {
                FieldAction removeUntilNext = new FieldAction(this, (byte) 3);
                receiver.set(SemanticsActions.CutText, new AccessibilityAction(null, removeUntilNext));
            }
        }

        if (this.showAll) {
            FieldAction dismissWithAcceptAll = new FieldAction(this, (byte) 5);
            receiver.set(SemanticsActions.PasteText, new AccessibilityAction(null, dismissWithAcceptAll));
        }
    }
}
