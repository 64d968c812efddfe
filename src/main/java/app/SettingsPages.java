/*
 * Draws the settings tab and its sub-pages. page() opens a group keyed by the page, builds a
 * SettingsPages for it and draws it in a padded column; invoke then draws that page's content.
 * Most switch states are read from preferences once and kept in remembered state, and each
 * SettingToggle writes both the preference and that state. The DNS choice is saved by a side
 * effect, and the protocol list uses the view model's protocol flow.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.text.StringsKt;

/**
 * The settings tab. None: the rows (VpnStatusContent) and the switches for the preferences the
 * app reads ("auto", "direct", "game"). The rows open the sub-pages: apps kept out of the VPN,
 * DNS and protocol (the radio lists of ComposeSlot kinds 1 and 0) and the subscription's cards.
 */
public final class SettingsPages implements Function3 {
    /**
     * The label shown when no DNS server is saved. Choosing it saves an empty string.
     */
    static final String DNS_DEFAULT = "Из подписки";
    /**
     * Each pair is the value saved under "dns" and its subtitle; the first entry stands for the
     * subscription's own servers.
     */
    private static final List<Object> DNS_CHOICES = Arrays.asList(
            new ValuePair<>(DNS_DEFAULT, "DNS сервера VPN"),
            new ValuePair<>("1.1.1.1", "Cloudflare"),
            new ValuePair<>("8.8.8.8", "Google"),
            new ValuePair<>("9.9.9.9", "Quad9"));
    /**
     * Each key maps to a title and a subtitle. The keys are the values ServiceTask reads from
     * "proto", where only "auto" allows fallback.
     */
    private static final List<Object> PROTOCOLS = Arrays.asList(
            new ValuePair<>("auto", new ValuePair<>("Авто", "Выбирает рабочий протокол сам")),
            new ValuePair<>("hy", new ValuePair<>("Hysteria", "Быстрый, через QUIC")),
            new ValuePair<>("awg", new ValuePair<>("AmneziaWG", "WireGuard с маскировкой")));

    public final SettingsSubPage page;
    public final VpnViewModel vm;
    /**
     * The state that holds the open sub-page; the None page's rows write to it.
     */
    public final MutableState subPage;

    public SettingsPages(SettingsSubPage page, VpnViewModel vm, MutableState subPage) {
        this.page = page;
        this.vm = vm;
        this.subPage = subPage;
    }

    /** The page as a column that fills the tab. */
    public static void page(SettingsSubPage page, VpnViewModel vm, MutableState subPage, Composer composer, int changed) {
        // The key is offset by the page's ordinal, so each page has its own group; it is closed by
        // endGroup below.
        composer.startReplaceGroup(-1030424441 - page.ordinal());
        // Padding is 22 dp on the sides and 24 dp at the top and bottom.
        ComposeHelpers.ScaffoldContainer(Modifiers.paddingSymmetric(EmptyModifier.INSTANCE, 22f, 24f), Alignments.Start, null,
                ComposableLambdas.composableLambda(-1030424400 - page.ordinal(), new SettingsPages(page, vm, subPage), composer), composer, 54, 4);
        composer.endGroup(false);
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        SettingsStore store = vm.prefs;
        // The default branch covers Subscription and any page not listed.
        switch (page) {
            case None: {
                ComposeHelpers.PageTitle("Настройки", composer, 6);
                spacer(composer, 16f);
                MutableStateImpl plan = StateCollector.collectState(vm.configState, composer);
                // The open-page callback is created once and reused, so every recomposition passes
                // the same object.
                Object onOpen = composer.rememberedValue();
                if (onOpen == Slots.EMPTY) {
                    onOpen = new StateLambda(subPage, (byte) 13);
                    composer.updateRememberedValue(onOpen);
                }
                card(composer, 1, new VpnStatusContent(store, onOpen, vm, plan, (byte) 5));
                spacer(composer, 16f);
                // The preference is read only on the first composition, with true if it was never
                // saved. After that, the switch's SettingToggle keeps the state and the preference
                // in step.
                MutableStateImpl auto = LoginScreens.remember(composer, store.prefs.getBoolean("auto", true));
                toggle(composer, "Подключаться при запуске", null, (Boolean) auto.getValue(), new SettingToggle(store.prefs, "auto", auto, (byte) 0));
                MutableStateImpl direct = LoginScreens.remember(composer, store.prefs.getBoolean("direct", true));
                toggle(composer, "Прямые маршруты", "Адреса из подписки — мимо VPN", (Boolean) direct.getValue(), new SettingToggle(store.prefs, "direct", direct, (byte) 0));
                GameUiState game = (GameUiState) StateCollector.collectState(vm.gameUiState, composer).getValue();
                if (game.available) {
                    // Each branch has its own group key, so the game switch's remembered state
                    // stays apart from the empty branch. Turning availability off and on reads the
                    // preference again.
                    composer.startReplaceGroup(1911264950);
                    // Defaults to off when the "game" preference was never saved.
                    MutableStateImpl gameOn = LoginScreens.remember(composer, store.prefs.getBoolean("game", false));
                    toggle(composer, "Игровой режим", "Игры — через игровой сервер", (Boolean) gameOn.getValue(), new SettingToggle(vm, "game", gameOn, (byte) 1));
                } else {
                    composer.startReplaceGroup(1911264951);
                }
                composer.endGroup(false);
                break;
            }
            case Apps: {
                ComposeHelpers.PageTitle("Приложения без VPN", composer, 6);
                spacer(composer, 16f);
                // Holds the excluded set; kind 2 toggles replace it with a new set.
                MutableStateImpl excluded = LoginScreens.remember(composer, store.excludedApps());
                Context context = (Context) composer.consume(CompositionLocals.LOCAL_CONTEXT);
                PackageManager pm = context.getPackageManager();
                // Lists activities in the launcher category, so apps without a launcher entry
                // cannot be excluded here.
                List<ResolveInfo> launchable = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
                List<String[]> apps = new ArrayList<>();
                for (ResolveInfo info : launchable) {
                    String pkg = info.activityInfo.packageName;
                    // The app's own package is left out of the list.
                    if (!pkg.equals(context.getPackageName())) {
                        apps.add(new String[]{String.valueOf(info.loadLabel(pm)), pkg});
                    }
                }
                // Sorted by label, ignoring case.
                apps.sort((a, b) -> a[0].compareToIgnoreCase(b[0]));
                for (String[] app : apps) {
                    // Keyed by package, so a row keeps its slots when the list order changes.
                    composer.startMovableGroup(-1700913562, app[1]);
                    toggle(composer, app[0], app[1], ((Set<?>) excluded.getValue()).contains(app[1]),
                            new SettingToggle(store, app[1], excluded, (byte) 2));
                    composer.endGroup(false);
                }
                break;
            }
            case Dns: {
                ComposeHelpers.PageTitle("DNS", composer, 6);
                spacer(composer, 16f);
                String saved = store.dnsServer();
                // A blank saved value shows DNS_DEFAULT as chosen.
                MutableStateImpl chosen = LoginScreens.remember(composer, StringsKt.isBlank(saved) ? DNS_DEFAULT : saved);
                card(composer, 2, new ComposeSlot(DNS_CHOICES, vm, chosen, (byte) 1));
                String title = (String) chosen.getValue();
                String value = DNS_DEFAULT.equals(title) ? "" : title;
                // Runs after every successful composition, but writes only when the choice differs
                // from the saved value, so an unchanged screen writes nothing.
                Effects.sideEffect((Function0<Object>) () -> {
                    if (!value.equals(store.dnsServer())) {
                        store.prefs.edit().putString("dns", value).apply();
                    }
                    return Unit.INSTANCE;
                }, composer);
                break;
            }
            case Protocol: {
                ComposeHelpers.PageTitle("Протокол", composer, 6);
                spacer(composer, 16f);
                // The choice comes from vm.protocol, so a change made elsewhere is shown here too.
                card(composer, 3, new ComposeSlot(PROTOCOLS, vm, StateCollector.collectState(vm.protocol, composer), (byte) 0));
                break;
            }
            default: {
                ComposeHelpers.PageTitle("Подписка", composer, 6);
                spacer(composer, 16f);
                Subscription subscription = (Subscription) StateCollector.collectState(vm.configState, composer).getValue();
                // Without a subscription only the title is shown. The two branches use separate
                // group keys.
                if (subscription != null) {
                    composer.startReplaceGroup(-905512530);
                    // Kind 0 and kind 1 draw the two cards from the same subscription.
                    card(composer, 4, new SubscriptionCardContent(subscription, (byte) 0));
                    spacer(composer, 12f);
                    card(composer, 5, new SubscriptionCardContent(subscription, (byte) 1));
                } else {
                    composer.startReplaceGroup(-905512531);
                }
                composer.endGroup(false);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /** A card (ComposeHelpers' Card) around a content lambda. */
    private static void card(Composer composer, int index, Object content) {
        // Each index gives the card lambda its own key; this page uses indexes 1 to 5.
        ComposeHelpers.Card(null, ComposableLambdas.composableLambda(-430176950 - index, content, composer), composer, 48);
    }

    /** A switch row (ComposeHelpers' SwitchRow). */
    private static void toggle(Composer composer, String title, String subtitle, boolean checked, Function1 onChange) {
        // Every switch uses the accent colour when on.
        ComposeHelpers.SwitchRow(title, subtitle, checked, Palette.ACCENT, onChange, composer, 0, 0);
    }

    private static void spacer(Composer composer, float height) {
        Units.spacer(composer, Modifiers.height(EmptyModifier.INSTANCE, height));
    }
}
