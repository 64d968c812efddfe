/*
 * Resolves the platform default charset and the SJIS charset once, when the class is loaded. Each
 * Charset.forName lookup sits in its own try block, so an unsupported charset leaves its result
 * null and class initialisation still completes.
 */
package app;

import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class CharsetHolder {
    public static final Charset defaultCharset = Charset.defaultCharset();
    /**
     * Null on platforms without SJIS, so check it before use.
     */
    public static final Charset shiftJisCharset;

    static {
        Charset eucJpCharset = null;
        Charset sjisCharset = null;
        try {
            sjisCharset = Charset.forName("SJIS");
        } catch (UnsupportedCharsetException e) {
        }
        shiftJisCharset = sjisCharset;
        try {
            Charset.forName("GB2312");
        } catch (UnsupportedCharsetException e) {
        }
        try {
            eucJpCharset = Charset.forName("EUC_JP");
        } catch (UnsupportedCharsetException e) {
        }
        Charset shiftJis = shiftJisCharset;
        if ((shiftJis == null || !shiftJis.equals(defaultCharset)) && eucJpCharset != null) {
            eucJpCharset.equals(defaultCharset);
        }
    }
}
