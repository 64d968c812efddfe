/*
 * Five plain values with no fields or behaviour of their own.
 */
package app;

/** The settings sub-page open over the tabs; None when no sub-page is open. */
public enum SettingsSubPage {
    None,
    Apps,
    Dns,
    Protocol,
    Subscription
}
