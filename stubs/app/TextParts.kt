// Stand-ins for Compose's text input and text field internals (input service, input method request and connection, cursor anchor controller, field value and range, edit commands, semantics keys and actions) that TextInputServiceAdapter and AutofillSession name; the stand-in's text fields keep their value and onValueChange and do not go through them.
package app

import android.view.View
import android.view.autofill.AutofillValue
import java.lang.ref.WeakReference

/** AnnotatedString: its text. */
class u9(@JvmField val e: String) : CharSequence by e { override fun toString() = e }

/** TextRange, packed start << 32 | end, and its helpers. */
class uc1(@JvmField val a_3: Long) {
    companion object {
        @JvmStatic fun b(first: Long, second: Long) = first == second
        @JvmStatic fun c(range: Long) = (range shr 32).toInt() == range.toInt()
        @JvmStatic fun e(range: Long) = maxOf((range shr 32).toInt(), range.toInt())
        @JvmStatic fun f(range: Long) = minOf((range shr 32).toInt(), range.toInt())
    }
}
object f70 { @JvmStatic fun c(start: Int, end: Int) = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL) }

/** TextFieldValue: text, selection and composition; the String form leaves the composition out (defaults mask). */
class wb1(@JvmField val a_3: u9, @JvmField val b: Long, @JvmField val c: uc1?) {
    constructor(text: String, selection: Long, mask: Int) : this(u9(text), selection, null)
}

/** ImeOptions: keyboard type and IME action. */
class l40(@JvmField val d: Int, @JvmField val e: Int)

/** PlatformTextInputService. */
interface dt0 {
    fun a(rect: jw0)
    fun b()
    fun c()
    fun d(oldValue: wb1?, newValue: wb1)
    fun e()
    fun f()
    fun g(value: wb1, layoutResult: bg1, offsetMapping: nc1, startHandle: se, endHandle: jw0, cursorRect: jw0)
    fun h(value: wb1, imeOptions: l40, onEditCommand: a9, onImeAction: `in`)
}
interface bg1
interface nc1
interface se
interface a9
interface `in` : Function1<Any?, Any?>
interface ik0
interface v61 : ChildJob
interface a61
abstract class oq : a61 {
    abstract fun a()
    abstract fun b()
}
abstract class ed0 : ki0()
object x71 { @JvmField val a = android.os.Build.VERSION.SDK_INT >= 34 }

/** InputMethodManagerImpl: the platform manager of its view. */
class d60(@JvmField val e: View) {
    fun o() = e.context.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
}

/** RecordingInputConnection: the value it shows, its token, whether it is active and monitors extracted text. */
class gw0(@JvmField var g: wb1, @JvmField val h: Int) {
    @JvmField var k = true
    @JvmField var i = false
}

/** CursorAnchorInfoController: the latest layout state, under lock c. */
abstract class fd0 {
    @JvmField val c = Any()
    @JvmField var d = false
    @JvmField var e = false
    @JvmField var j: wb1? = null
    @JvmField var k: nc1? = null
    @JvmField var l: bg1? = null
    @JvmField var m: jw0? = null
    @JvmField var n: jw0? = null
    abstract fun a()
}

/** LegacyTextInputMethodRequest: view, manager, current value, live connections, focused rect, anchor controller. */
class kd0(@JvmField val a_3: View, @JvmField val b: d60, @JvmField var h: wb1, @JvmField val m: fd0) {
    @JvmField val j = ArrayList<WeakReference<gw0>>()
    @JvmField var l: android.graphics.Rect? = null
}

/** The input session's merged lambdas (start input with the field's value; the session body; its launch on the node, and the popup's effect); they belong to internals not rebuilt here. */
class f6(@JvmField val value: wb1?, @JvmField val adapter: TextInputServiceAdapter, @JvmField val imeOptions: l40?, @JvmField val onEditCommand: a9?, @JvmField val onImeAction: `in`?, @JvmField val kind: Byte)
class k6(@JvmField val request: f6?, @JvmField val adapter: TextInputServiceAdapter, @JvmField val node: ki0, completion: Any?, @JvmField val kind: Byte)
class d private constructor(@JvmField val owner: Any?, @JvmField val block: Any?, @JvmField val kind: Byte) : Function2<Any?, Any?, Any?> {
    constructor(node: ki0, block: k6, completion: Any?, kind: Byte) : this(node as Any, block, kind)
    constructor(popup: PopupLayout, completion: Any?, kind: Byte) : this(popup as Any, null, kind)
    override fun invoke(first: Any?, second: Any?): Any? = absent()
}

/** LegacyTextFieldState: its edit processor, input session and onValueChange. */
class jd0(@JvmField val d: EditProcessor, @JvmField val v: `in`) { @JvmField var e: ic1? = null }
interface EditProcessor { fun k(commands: List<*>): wb1 }
interface ic1 { fun a(oldValue: Any?, newValue: wb1) }
class ae1(@JvmField val a_3: u9)
interface wu
class rq : wu
class ti(@JvmField val newCursorPosition: Int, @JvmField val text: String) : wu
interface my
interface e5
class u5(@JvmField val value: AutofillValue)
class k40(@JvmField val value: Int)

/** Semantics: a delegating node that sets properties on a receiver, the keys and the actions. */
abstract class nq : ki0()
interface p21 {
    fun j0(): Boolean
    fun y(receiver: z21)
}
interface z21 : SemanticsReceiver { fun a(key: Any?, value: Any?) = set(key, value) }
class m0(@JvmField val label: String?, @JvmField val action: Any?)
object v21 {
    @JvmField val C = AccessibilityKey("InputText")
    @JvmField val D = AccessibilityKey("EditableText")
    @JvmField val E = AccessibilityKey("TextSelectionRange")
    @JvmField val q = AccessibilityKey("ContentDataType")
    @JvmField val r = AccessibilityKey("ContentDataValue")
    @JvmField val p = AccessibilityKey("ContentType")
    @JvmField val i = AccessibilityKey("Disabled")
    @JvmField val L = AccessibilityKey("IsEditable")
    @JvmField val F = AccessibilityKey("ImeAction")
}
object m21 {
    @JvmField val h = AccessibilityKey("GetTextLayoutResult")
    @JvmField val k = AccessibilityKey("SetText")
    @JvmField val o = AccessibilityKey("InsertTextAtCursor")
    @JvmField val j = AccessibilityKey("SetSelection")
    @JvmField val p = AccessibilityKey("OnImeAction")
    @JvmField val b = AccessibilityKey("OnClick")
    @JvmField val c = AccessibilityKey("OnLongClick")
    @JvmField val q = AccessibilityKey("CopyText")
    @JvmField val r = AccessibilityKey("CutText")
    @JvmField val s = AccessibilityKey("PasteText")
    @JvmField val autofill = AccessibilityKey("OnAutofillText")
}
object x21 { @JvmStatic fun a(receiver: z21, action: xn) = receiver.a(m21.autofill, m0(null, action)) }

/** ContentType: the platform's autofill hints. */
object qm {
    private class Hint(@JvmField val hint: String) : e5
    @JvmField val b: e5 = Hint(View.AUTOFILL_HINT_PASSWORD)
    @JvmField val c: e5 = Hint(View.AUTOFILL_HINT_EMAIL_ADDRESS)
    @JvmField val d: e5 = Hint(View.AUTOFILL_HINT_PHONE)
}

/** The field's semantics actions, merged by kind (xn: 0 text layout, 1 autofill, 2 set text, or insert text with a receiver; uf: set selection; wn: 1 long click, 2 copy, 3 cut, 5 paste, 6 IME action, 7 click); their bodies belong to the text field internals not rebuilt here. */
class xn private constructor(@JvmField val node: AutofillSession, @JvmField val receiver: z21?, @JvmField val kind: Byte) {
    constructor(node: AutofillSession, kind: Byte) : this(node, null, kind)
    constructor(node: AutofillSession, receiver: z21) : this(node, receiver, -1)
}
class uf(@JvmField val node: AutofillSession, @JvmField val kind: Byte)
class wn(@JvmField val node: AutofillSession, @JvmField val kind: Byte)

/** LocalDensity, LocalLayoutDirection and LocalSoftwareKeyboardController. */
object sl {
    @JvmField val h = LocalKey(null, 1)
    @JvmField val n = LocalKey(null, 1)
    @JvmField val p = LocalKey(null, 1)
}
