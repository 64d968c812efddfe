/*
 * A fixed table of known games keyed by package name. The static initializer copies the package
 * names into defaultGames in table order when the class loads. available asks the package manager
 * about each entry and returns those that are installed.
 */
package app;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The games that game mode knows, by package name. */
public final class GameCatalog {
    private static final Game[] GAMES = {
        new Game("com.tencent.ig", "PUBG Mobile"),
        new Game("com.dts.freefireth", "Free Fire"),
        new Game("com.axlebolt.standoff2", "Standoff 2"),
        new Game("com.activision.callofduty.shooter", "Call of Duty: Mobile"),
    };

    public static final Set<String> defaultGames = new LinkedHashSet<>();

    static {
        for (Game game : GAMES) {
            defaultGames.add(game.id);
        }
    }

    /** The known games installed on this device. */
    public static List<Game> available(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<Game> installed = new ArrayList<>();
        for (Game game : GAMES) {
            try {
                // getApplicationInfo throws NameNotFoundException for a package that is absent, so
                // reaching the add means it is present. The returned list keeps table order and is
                // empty when none is installed.
                pm.getApplicationInfo(game.id, 0);
                installed.add(game);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }
}
