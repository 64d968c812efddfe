/*
 * Removes the indentation that all non-blank lines share. It measures the leading whitespace of
 * each non-blank line, takes the smallest width, strips that many characters from every kept line,
 * and joins the kept lines with newlines.
 */
package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public abstract class IndentUtils extends StringFunctions {
    public static String removeCommonIndent(String text) {
        List lines = StringsKt.lines(text);
        ArrayList nonBlankLines = new ArrayList<>();
        Iterator iterator = lines.iterator();
        while (iterator.hasNext()) {
            Object line = iterator.next();
            if (!StringsKt.isBlank((String) line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonBlankLines, 10));
        int size = nonBlankLines.size();
        int position = 0;
        while (position < size) {
            Object element = nonBlankLines.get(position);
            position++;
            String line = (String) element;
            // Counts leading whitespace characters; for example "   x" gives 3.
            int length = line.length();
            int indent = 0;
            while (true) {
                if (indent >= length) {
                    indent = -1;
                    break;
                }
                if (!CharsKt.isWhitespace(line.charAt(indent))) {
                    break;
                }
                indent++;
            }
            if (indent == -1) {
                indent = line.length();
            }
            indents.add(Integer.valueOf(indent));
        }
        // If there are no non-blank lines, min is null and nothing is stripped. For lines "  a"
        // and "    b", the indents 2 and 4 give 2, and the output is "a" and "  b".
        Integer indentSize = (Integer) CollectionUtils.minOrNull(indents);
        int minCommonIndent;
        if (indentSize != null) {
            minCommonIndent = indentSize;
        } else {
            minCommonIndent = 0;
        }
        int textLength = text.length();
        lines.size();
        // For one-line text lastIndex is 0, so a blank single line is dropped and the result is an
        // empty string.
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList<>();
        Iterator lineIterator = lines.iterator();
        int index = 0;
        while (true) {
            boolean hasNext = lineIterator.hasNext();
            String trimmed = null;
            if (!hasNext) {
                break;
            }
            Object element = lineIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String line = (String) element;
            // Blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringsKt.isBlank(line)) {
                if (minCommonIndent < 0) {
                    Intrinsics.throwIllegalArgument("Requested character count " + minCommonIndent + " is less than zero.");
                    return null;
                }
                // Drops min(minCommonIndent, line length) characters. A shorter kept line, such as
                // a whitespace-only middle line, therefore becomes empty instead of failing.
                int dropCount = line.length();
                if (minCommonIndent <= dropCount) {
                    dropCount = minCommonIndent;
                }
                trimmed = line.substring(dropCount);
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }
        // lines() splits on \r\n, \n and \r alike, so the output always uses "\n" whatever breaks
        // the input had. The builder is pre-sized to the input length.
        StringBuilder builder = new StringBuilder(textLength);
        CollectionUtils.joinTo(result, builder, "\n", 124);
        return builder.toString();
    }
}
