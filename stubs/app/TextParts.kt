// Stand-ins for Compose's text input and text field internals (input service, input method request and connection, cursor anchor controller, field value and range, edit commands, semantics keys and actions) that TextInputServiceAdapter and AutofillSession name; the stand-in's text fields keep their value and onValueChange and do not go through them.
package app

import android.view.View
import android.view.autofill.AutofillValue
import java.lang.ref.WeakReference

/** AnnotatedString: its text. */
class AnnotatedString(@JvmField val text: String) : CharSequence by text { override fun toString() = text }

/** TextRange, packed start << 32 | end, and its helpers. */
class TextRange(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic fun equals(first: Long, second: Long) = first == second
        @JvmStatic fun collapsed(range: Long) = (range shr 32).toInt() == range.toInt()
        @JvmStatic fun max(range: Long) = maxOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun min(range: Long) = minOf((range shr 32).toInt(), range.toInt())
    }
}
/**
 * Negative offsets are not rejected here, unlike Compose's TextRange, which requires start and end
 * to be non-negative; a negative end is masked to its low 32 bits, so TextRange(2, -1) packs as
 * 0x2_FFFFFFFF.
 */
object TextRangeKt { @JvmStatic fun TextRange(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL) }

/** TextFieldValue: text, selection and composition; the String form leaves the composition out (defaults mask). */
class TextFieldValue(@JvmField val annotatedString: AnnotatedString, @JvmField val selection: Long, @JvmField val composition: TextRange?) {
    /**
     * The selection is kept as given, whereas Compose's TextFieldValue constrains it to the range
     * 0 to the text's length; the mask is ignored, so the passed selection is used even where the
     * mask marks it as a default.
     */
    constructor(text: String, selection: Long, mask: Int) : this(AnnotatedString(text), selection, null)
}

/** ImeOptions: keyboard type and IME action. */
class ImeOptions(@JvmField val keyboardType: Int, @JvmField val imeAction: Int)

/** PlatformTextInputService. */
interface PlatformTextInputService {
    fun notifyFocusedRect(rect: GeometryRect)
    fun startInput()
    fun showSoftwareKeyboard()
    fun updateState(oldValue: TextFieldValue?, newValue: TextFieldValue)
    fun hideSoftwareKeyboard()
    fun stopInput()
    fun updateTextLayoutResult(textFieldValue: TextFieldValue, offsetMapping: OffsetMapping, textLayoutResult: TextLayoutResult, textFieldToRootTransform: Function1<Any?, Any?>, innerTextFieldBounds: GeometryRect, decorationBoxBounds: GeometryRect)
    fun startInput(value: TextFieldValue, imeOptions: ImeOptions, onEditCommand: Function1<Any?, Any?>, onImeActionPerformed: Function1<Any?, Any?>)
}
interface OffsetMapping
interface MutableSharedFlow
interface SoftwareKeyboardController
abstract class DelegatingSoftwareKeyboardController : SoftwareKeyboardController {
    abstract fun hide()
    abstract fun show()
}
abstract class LegacyAdaptingPlatformTextInputModifierNode : ModifierNode()
object StylusHandwriting { @JvmField val isStylusHandwritingSupported = android.os.Build.VERSION.SDK_INT >= 34 }

/** InputMethodManagerImpl: the platform manager of its view. */
class InputMethodManagerImpl(@JvmField val view: View) {
    fun getImm() = view.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
}

/** RecordingInputConnection: the value it shows, its token, whether it is active and monitors extracted text. */
class RecordingInputConnection(@JvmField var textFieldValue: TextFieldValue, @JvmField val currentExtractedTextRequestToken: Int) {
    @JvmField var isActive = true
    @JvmField var extractedTextMonitorMode = false
}

/** CursorAnchorInfoController: the latest layout state, under its lock. */
abstract class CursorAnchorInfoController {
    @JvmField val lock = Any()
    @JvmField var monitorEnabled = false
    @JvmField var hasPendingImmediateRequest = false
    @JvmField var textFieldValue: TextFieldValue? = null
    @JvmField var textLayoutResult: TextLayoutResult? = null
    @JvmField var offsetMapping: OffsetMapping? = null
    @JvmField var innerTextFieldBounds: GeometryRect? = null
    @JvmField var decorationBoxBounds: GeometryRect? = null
    abstract fun updateCursorAnchorInfo()
}

/** LegacyTextInputMethodRequest: view, manager, current value, live connections, focused rect, anchor controller. */
class LegacyTextInputMethodRequest(@JvmField val view: View, @JvmField val inputMethodManager: InputMethodManagerImpl, @JvmField var state: TextFieldValue, @JvmField val cursorAnchorInfoController: CursorAnchorInfoController) {
    @JvmField val inputConnections = ArrayList<WeakReference<RecordingInputConnection>>()
    @JvmField var focusedRect: android.graphics.Rect? = null
}

/** The input session's lambdas, each class with a kind that picks the body (start input with the field's value; the session body; its launch on the node, and the popup's effect); they belong to internals not rebuilt here. */
class RequestInitializer(@JvmField val value: TextFieldValue?, @JvmField val adapter: TextInputServiceAdapter, @JvmField val imeOptions: ImeOptions?, @JvmField val onEditCommand: Function1<Any?, Any?>?, @JvmField val onImeAction: Function1<Any?, Any?>?, @JvmField val kind: Byte)
class InputSessionBlock(@JvmField val request: RequestInitializer?, @JvmField val adapter: TextInputServiceAdapter, @JvmField val node: ModifierNode, completion: Any?, @JvmField val kind: Byte)
class LaunchedBlock private constructor(@JvmField val owner: Any?, @JvmField val block: Any?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    constructor(node: ModifierNode, block: InputSessionBlock, completion: Any?, kind: Byte) : this(node as Any, block, kind)
    constructor(popup: PopupLayout, completion: Any?, kind: Byte) : this(popup as Any, null, kind)
    override fun invoke(first: Any?, second: Any?): Any? = absent()
}

/** LegacyTextFieldState: its edit processor, input session and onValueChange. */
class LegacyTextFieldState(@JvmField val processor: EditProcessor, @JvmField val onValueChange: Function1<Any?, Any?>) { @JvmField var inputSession: TextInputSession? = null }
interface EditProcessor { fun apply(commands: List<*>): TextFieldValue }
interface TextInputSession { fun updateState(oldValue: Any?, newValue: TextFieldValue) }
class TransformedText(@JvmField val text: AnnotatedString)
interface EditCommand
class DeleteAllCommand : EditCommand
class CommitTextCommand(@JvmField val newCursorPosition: Int, @JvmField val text: String) : EditCommand
interface FocusRequester
interface ContentType
class AutofillValueHolder(@JvmField val value: AutofillValue)
class ImeAction(@JvmField val value: Int)

/** Semantics: a delegating node that sets properties on a receiver, the keys and the actions. */
abstract class DelegatingNode : ModifierNode()
interface SemanticsModifierNode {
    val shouldMergeDescendantSemantics: Boolean
    fun applySemantics(receiver: SemanticsReceiver)
}
class AccessibilityAction(@JvmField val label: String?, @JvmField val action: Any?)
object SemanticsProperties {
    @JvmField val InputText = AccessibilityKey("InputText")
    @JvmField val EditableText = AccessibilityKey("EditableText")
    @JvmField val TextSelectionRange = AccessibilityKey("TextSelectionRange")
    @JvmField val ContentDataType = AccessibilityKey("ContentDataType")
    @JvmField val ContentDataValue = AccessibilityKey("ContentDataValue")
    @JvmField val ContentType = AccessibilityKey("ContentType")
    @JvmField val Disabled = AccessibilityKey("Disabled")
    @JvmField val IsEditable = AccessibilityKey("IsEditable")
    @JvmField val ImeAction = AccessibilityKey("ImeAction")
}
object SemanticsActions {
    @JvmField val GetTextLayoutResult = AccessibilityKey("GetTextLayoutResult")
    @JvmField val SetText = AccessibilityKey("SetText")
    @JvmField val InsertTextAtCursor = AccessibilityKey("InsertTextAtCursor")
    @JvmField val SetSelection = AccessibilityKey("SetSelection")
    @JvmField val OnImeAction = AccessibilityKey("OnImeAction")
    @JvmField val OnClick = AccessibilityKey("OnClick")
    @JvmField val OnLongClick = AccessibilityKey("OnLongClick")
    @JvmField val CopyText = AccessibilityKey("CopyText")
    @JvmField val CutText = AccessibilityKey("CutText")
    @JvmField val PasteText = AccessibilityKey("PasteText")
    @JvmField val OnAutofillText = AccessibilityKey("OnAutofillText")
}
object SemanticsPropertiesKt { @JvmStatic fun onAutofillText(receiver: SemanticsReceiver, action: FieldTextAction) = receiver.set(SemanticsActions.OnAutofillText, AccessibilityAction(null, action)) }

/** ContentType's Password, EmailAddress and PhoneNumber: the platform's autofill hints. */
object ContentTypes {
    private class Hint(@JvmField val hint: String) : ContentType
    @JvmField val Password: ContentType = Hint(View.AUTOFILL_HINT_PASSWORD)
    @JvmField val EmailAddress: ContentType = Hint(View.AUTOFILL_HINT_EMAIL_ADDRESS)
    @JvmField val PhoneNumber: ContentType = Hint(View.AUTOFILL_HINT_PHONE)
}

/** The field's semantics actions, each class with a kind that picks the action (FieldTextAction: 0 text layout, 1 autofill, 2 set text, or insert text with a receiver; FieldSelectionAction: set selection; FieldAction: 1 long click, 2 copy, 3 cut, 5 paste, 6 IME action, 7 click); their bodies belong to the text field internals not rebuilt here. */
class FieldTextAction private constructor(@JvmField val node: AutofillSession, @JvmField val receiver: SemanticsReceiver?, @JvmField val kind: Byte) {
    constructor(node: AutofillSession, kind: Byte) : this(node, null, kind)
    constructor(node: AutofillSession, receiver: SemanticsReceiver) : this(node, receiver, -1)
}
class FieldSelectionAction(@JvmField val node: AutofillSession, @JvmField val kind: Byte)
class FieldAction(@JvmField val node: AutofillSession, @JvmField val kind: Byte)

/** LocalDensity, LocalLayoutDirection and LocalSoftwareKeyboardController. */
object CompositionLocalsKt {
    @JvmField val LocalDensity = LocalKey(null, 1)
    @JvmField val LocalLayoutDirection = LocalKey(null, 1)
    @JvmField val LocalSoftwareKeyboardController = LocalKey(null, 1)
}
