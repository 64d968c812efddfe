// Stands in for amneziawg-android's ParseException: a value that does not parse as parsingClass.
package app;

public class ValueParseException extends Exception {
    public final Class parsingClass;

    public ValueParseException(Class parsingClass, String text) {
        super("Cannot parse " + parsingClass.getSimpleName() + " from \"" + text + "\"");
        this.parsingClass = parsingClass;
    }
}
