/*
 * Picks the Russian noun form for n days.
 */
package app;

/** Russian plural of the plan's units (days): 1 день, 2-4 дня, 5-20 дней, 21 день, ... */
public final class Plurals {
    public static String pluralize(int n) {
        int tens = n % 100;
        int ones = n % 10;
        // The 11–14 check comes first: 111 gives tens 11, so "дней", while 22 gives ones 2, so
        // "дня" and 21 gives "день".
        if (tens >= 11 && tens <= 14 || ones == 0 || ones >= 5) {
            return "дней";
        }
        return ones == 1 ? "день" : "дня";
    }
}
