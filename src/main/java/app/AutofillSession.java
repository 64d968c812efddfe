package app;

import android.os.Build;
import android.view.autofill.AutofillValue;

import app.ae1;
import app.bg1;
import app.e5;
import app.f70;
import app.ic1;
import app.in;
import app.jd0;
import app.k40;
import app.l40;
import app.m0;
import app.m21;
import app.my;
import app.nq;
import app.p21;
import app.TextFieldSelectionManager;
import kotlin.Unit;
import app.qm;
import app.rq;
import app.t2;
import app.ti;
import app.u5;
import app.u9;
import app.uc1;
import app.uf;
import app.v21;
import app.v70;
import app.wb1;
import app.wn;
import app.wu;
import app.x21;
import app.xn;
import app.z21;

import java.util.List;

public final class AutofillSession extends nq implements p21 {
    public bg1 offsetMapping;
    public TextFieldSelectionManager selectionManager;
    public jd0 session;
    public ae1 viewStructure;
    public wb1 autofillValue;
    public l40 imeOptions;
    public my focusRequester;
    public boolean showAll;

    /**
     * Does nothing unless persistAutofill is set. With a callback, the value built from the rq and
     * ti(1, result) edits goes to both the callback and output. Without one, output gets result
     * with range (n, n) where n is its length, for example (5, 5) for "hello".
     */
    public static void addAutofillResult(jd0 request, String result, boolean persistAutofill) {
        if (!persistAutofill) return;
        ic1 callback = request.e;
        in output = request.v;
        if (callback != null) {
            List edits = v70.B(new wu[]{
                    new rq(),
                    new ti(1, result)
            });
            wb1 value = request.d.k(edits);
            callback.a(null, value);
            output.invoke(value);
            return;
        }
        output.invoke(new wb1(result, f70.c(result.length(), result.length()), 4));
    }

    @Override
    public final boolean j0() {
        return true;
    }

    @Override
    public final void y(z21 receiver) {
        u9 text = this.autofillValue.a_3;
        receiver.a(v21.C, text);
        receiver.a(v21.D, this.viewStructure.a_3);
        receiver.a(v21.E, new uc1(this.autofillValue.b));
        receiver.a(v21.q, t2.u);

        u5 autofill;
        // AutofillValue.forText exists only from API 26, so older versions never set v21.r.
        if (Build.VERSION.SDK_INT >= 26) {
            autofill = new u5(AutofillValue.forText(this.autofillValue.a_3));
        } else {
            autofill = null;
        }

        if (autofill != null) {
            receiver.a(v21.r, autofill);
        }

        final xn textAction = new xn(this, (byte) 0);
        receiver.a(m21.h, new m0(null, textAction));

        final int type = this.imeOptions.d;
        // imeOptions.d picks the v21.p action. 6, 7 or 8, and 4 map to different qm actions; any
        // other value sets none.
        if (type == 6) {
            e5 action = qm.c;
            receiver.a(v21.p, action);
        } else if (type == 7 || type == 8) {
            e5 action = qm.b;
            receiver.a(v21.p, action);
        } else if (type == 4) {
            e5 action = qm.d;
            receiver.a(v21.p, action);
        }

        // v21.i is set only when showAll is false.
        if (!this.showAll) {
            receiver.a(v21.i, Unit.INSTANCE);
        }

        final boolean showAllFilled = this.showAll;
        receiver.a(v21.L, showAllFilled);
        x21.a(receiver, new xn(this, (byte) 1));
        if (showAllFilled) {
            receiver.a(m21.k, new m0(null, new xn(this, (byte) 2)));
            receiver.a(m21.o, new m0(null, new xn(this, receiver)));
        }

        final uf selectAction = new uf(this, (byte) 1);
        receiver.a(m21.j, new m0(null, selectAction));
        final int autofillActionMask = this.imeOptions.e;
        receiver.a(v21.F, new k40(autofillActionMask));

        final wn imeAction = new wn(this, (byte) 6);
        receiver.a(m21.p, new m0(null, imeAction));
        final wn acceptAction = new wn(this, (byte) 7);
        receiver.a(m21.b, new m0(null, acceptAction));
        final wn rejectAction = new wn(this, (byte) 1);
        receiver.a(m21.c, new m0(null, rejectAction));
        final boolean cursorAtEnd = uc1.c(this.autofillValue.b);
        final boolean acceptedSelectionAfterCursor = !cursorAtEnd;
        // The two remove actions are registered only when uc1.c on autofillValue.b is false, and
        // m21.r additionally requires showAll.
        if (acceptedSelectionAfterCursor) {
            final wn removeUntilPrev = new wn(this, (byte) 2);
            receiver.a(m21.q, new m0(null, removeUntilPrev));
            if (this.showAll) {
                wn removeUntilNext = new wn(this, (byte) 3);
                receiver.a(m21.r, new m0(null, removeUntilNext));
            }
        }

        if (this.showAll) {
            wn dismissWithAcceptAll = new wn(this, (byte) 5);
            receiver.a(m21.s, new m0(null, dismissWithAcceptAll));
        }
    }
}
