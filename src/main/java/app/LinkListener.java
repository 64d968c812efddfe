/*
 * Implementations get one onLink call per link, with the link passed as plain text.
 */
package app;

/** Told of each dara:// link that the pairing page receives. */
public interface LinkListener {
    void onLink(String link);
}
