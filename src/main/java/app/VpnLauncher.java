/*
 * Chooses between two VPN protocols and starts or stops the matching service through intents: "hy"
 * maps to HyVpnService and anything else to RenlaVioService. The choice reads the "dara"
 * preferences and a subscription that loadConfig decodes from preference "c". protoState holds the
 * running protocol, which switchProto writes together with lastSwitchTime; tryFallback reads both
 * to avoid switching twice within 30 seconds, and stopAllServices and restart read protoState.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.renlavio.app.vpn.RenlaVioService;
import com.renlavio.app.vpn.HyVpnService;

import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;

/**
 * Выбор протокола, запуск нужного VPN-сервиса и переключение между
 * AmneziaWG (RenlaVioService) и Hysteria (HyVpnService).
 */
public abstract class VpnLauncher {

  /**
   * Starts as null; switchProto sets it to the protocol it switches to.
   */
  public static final ObservableState protoState = StateFactory.create(null);

  /**
   * Wall-clock milliseconds of the last switchProto call.
   */
  public static volatile long lastSwitchTime;

  /**
   * Переключение на другой протокол (AmneziaWG ↔ Hysteria), если у него есть серверы.
   * @return true если переключили или недавно уже переключались
   */
  public static boolean tryFallback(Context ctx, String proto) {
    // The guard applies only when proto differs from the current protocol. For example, if "awg"
    // fails 10 s after a switch to "hy", this returns true without switching.
    if (!Objects.equals(protoState.getValue(), proto)
        && System.currentTimeMillis() - lastSwitchTime < 30_000) {
      // Недавно уже переключились — повторно не переключаем.
      return true;
    }
    SharedPreferences prefs = ctx.getSharedPreferences("dara", Context.MODE_PRIVATE);
    // Fallback happens only in automatic mode; a protocol the user fixed returns false.
    if (!Objects.equals(prefs.getString("proto", "auto"), "auto")) return false;

    Subscription sub = loadConfig(ctx);
    if (sub == null) return false;
    String other = proto.equals("hy") ? "awg" : "hy";
    // Hysteria availability comes from getServers, AmneziaWG availability from peers.
    boolean otherAvail = other.equals("hy") ? !sub.getServers().isEmpty() : !sub.peers().isEmpty();
    if (!otherAvail) return false;

    Log.w("RenlaVio", protoName(proto) + ": ни один сервер не ответил — перехожу на " + protoName(other));
    // Only when leaving awg is the other protocol saved as proto_ok with a timestamp; a value
    // other than "awg" there makes chooseProto skip its recent-awg rule.
    if (proto.equals("awg")) {
      prefs.edit()
          .putString("proto_ok", other)
          .putLong("proto_ok_at", System.currentTimeMillis())
          .apply();
    }
    switchProto(ctx, proto, other);
    return true;
  }

  /** Перейти на другой протокол: старому сервису — handoff, новый запускаем. */
  public static void switchProto(Context ctx, String from, String to) {
    // This timestamp arms the 30-second guard in tryFallback.
    lastSwitchTime = System.currentTimeMillis();
    protoState.updateState(null, to);
    VpnStates.state.updateState(null, ReconnectingState.INSTANCE);
    try {
      // A failure to reach the old service is ignored, so the new one still starts.
      ctx.startService(new Intent(ctx, serviceClass(from)).setAction("handoff"));
    } catch (Throwable ignored) {}
    // Запуск нового сервиса
    Intent intent = new Intent(ctx, serviceClass(to))
        .putExtra("fallback_from", from);
    // From API 26 the service has to be started as a foreground service.
    if (android.os.Build.VERSION.SDK_INT >= 26) ContextCompat.startForegroundService(ctx, intent);
    else ctx.startService(intent);
  }

  public static Class<?> serviceClass(String proto) {
    // Any value other than "hy", including null, maps to RenlaVioService.
    return Objects.equals(proto, "hy") ? HyVpnService.class : RenlaVioService.class;
  }

  public static String protoName(String proto) {
    // An unknown protocol gives an empty name, used only in log text.
    return Objects.equals(proto, "hy") ? "Hysteria" : Objects.equals(proto, "awg") ? "AmneziaWG" : "";
  }

  /** @return подписка или null, если её нет или парсинг упал. */
  public static Subscription loadConfig(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("dara", Context.MODE_PRIVATE);
    String b64 = prefs.getString("c", null);
    String json = SettingsStore.decode(b64);
    if (json == null) return null;
    Object result;
    // Any parse exception is wrapped in a Failure, and a Failure result becomes null.
    try {
      result = SubscriptionParser.parse(new JSONObject(json));
    } catch (Throwable e) {
      result = new Failure(e);
    }
    return result instanceof Failure ? null : (Subscription) result;
  }

  /** Протокол для запуска: "hy" или "awg". */
  public static String chooseProto(Context ctx) {
    SharedPreferences prefs = ctx.getSharedPreferences("dara", Context.MODE_PRIVATE);
    Subscription sub = loadConfig(ctx);
    boolean hasHy = sub != null && !sub.getServers().isEmpty();
    boolean hasAwg = sub != null && !sub.peers().isEmpty();
    String proto = prefs.getString("proto", "auto");
    // Последний рабочий awg учитывается 6 часов.
    if (proto.equals("hy")
        || !proto.equals("awg")
            && (!prefs.getBoolean("game", false) || !hasAwg)
            && (!Objects.equals(prefs.getString("proto_ok", null), "awg") || !hasAwg
                || System.currentTimeMillis() - prefs.getLong("proto_ok_at", 0L) >= 21_600_000L)
            && (Objects.equals(prefs.getString("proto_ok", null), "hy") && hasHy || hasHy)) {
      return "hy";
    }
    return "awg";
  }

  /** Остановить текущий сервис, а если он неизвестен — оба. */
  public static void stopAllServices(Context ctx) {
    String current = (String) protoState.getValue();
    // With no known current protocol, stop is sent to both services.
    for (Iterator iterator = (current != null ? CollectionsKt.listOf(current)
        : CollectionsKt.listOf(new String[]{"hy", "awg"})).iterator(); iterator.hasNext();) {
      String proto = (String) iterator.next();
      try {
        // Each stop is sent on its own, so a failure for one protocol does not skip the other.
        ctx.startService(new Intent(ctx, serviceClass(proto)).setAction("stop"));
      } catch (Throwable ignored) {}
    }
  }

  /** Перезапуск — остановить старый протокол, стартовать актуальный. */
  public static void restart(Context ctx) {
    String actual = chooseProto(ctx);
    String other = actual.equals("hy") ? "awg" : "hy";
    // The other service is stopped only if protoState names it; restart itself does not update
    // protoState.
    if (Objects.equals(protoState.getValue(), other)) {
      try {
        ctx.startService(new Intent(ctx, serviceClass(other)).setAction("stop"));
      } catch (Throwable ignored) {}
    }
    Intent intent = new Intent(ctx, serviceClass(actual));
    if (android.os.Build.VERSION.SDK_INT >= 26) ContextCompat.startForegroundService(ctx, intent);
    else ctx.startService(intent);
  }
}
