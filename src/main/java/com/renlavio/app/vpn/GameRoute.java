/*
 * Keeps process-wide game-mode state: the UIDs of the selected game packages and a
 * ConnectivityManager. updateGameRoute reads the "dara" preferences and the target and source
 * CIDRs, resolves package names to UIDs, and publishes gameUids and gameMode. When backendReady is
 * true, it also pushes the mode and both start addresses to GoBackend.awgSetGame. owner reports,
 * as 1 or 0, whether a connection's owning UID is one of those games.
 */
package com.renlavio.app.vpn;

import app.Game;
import app.CidrBlock;
import app.Failure;
import app.GameCatalog;
import app.IpAddressUtils;
import app.ResultUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import org.amnezia.awg.GoBackend;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** Игровой режим: UID игр и определение владельца соединения. */
public final class GameRoute {
	/**
	 * volatile lets owner, which may run on another thread, see the values written by
	 * updateGameRoute without locking.
	 */
	public static volatile ConnectivityManager connectivityManager;
	public static volatile boolean backendReady;
	public static volatile boolean gameMode;
	public static volatile Set gameUids = SetsKt.emptySet();

	public static void updateGameRoute(Context context, String targetText, String sourceText) {
		Set uids = SetsKt.emptySet();
		SharedPreferences prefs = context
				.getSharedPreferences("dara", Context.MODE_PRIVATE);
		// Only the block's start address is used; the prefix length plays no part.
		CidrBlock target = targetText == null ? null : IpAddressUtils.parseCidr(targetText);
		Long targetAddress;
		if (target == null) {
			targetAddress = null;
		} else {
			targetAddress = target.start;
		}
		CidrBlock source = sourceText == null ? null : IpAddressUtils.parseCidr(sourceText);
		Long sourceAddress;
		if (source == null) {
			sourceAddress = null;
		} else {
			sourceAddress = source.start;
		}
		// Game mode is requested only on API 29+, with the "game" preference on and both CIDRs
		// parsed.
		boolean gameRequested = Build.VERSION.SDK_INT >= 29
				&& prefs.getBoolean("game", false) && targetAddress != null
				&& sourceAddress != null;
		GameRoute.connectivityManager = context
				.getSystemService(ConnectivityManager.class);
		if (gameRequested) {
			Set games = GameCatalog.defaultGames;
			// The contains check separates an unset key, which falls back to the catalog, from a
			// saved empty set, which yields no packages.
			Set packages = !prefs.contains("games") ? null
					: prefs.getStringSet("games", uids);
			// Без сохранённого списка берутся пакеты из каталога игр.
			if (packages == null) {
				Iterable catalog = GameCatalog.available(context);
				ArrayList names = new ArrayList(CollectionsKt.collectionSizeOrDefault(catalog, 10));
				for (Game entry : (Iterable<Game>) catalog) {
					names.add(entry.id);
				}
				packages = CollectionsKt.toSet(names);
			}
			PackageManager pm = context.getPackageManager();
			ArrayList found = new ArrayList();
			for (String pkg : (Iterable<String>) packages) {
				Object uid;
				try {
					// A package that is not installed throws here; it becomes null and is skipped.
					// Packages that share a UID collapse into one entry through toSet.
					uid = pm.getApplicationInfo(pkg, 0).uid;
				} catch (Throwable error) {
					uid = new Failure(error);
				}
				if (uid instanceof Failure) {
					uid = null;
				}
				Integer value = (Integer) uid;
				if (value != null) {
					found.add(value);
				}
			}
			uids = CollectionsKt.toSet(found);
		}
		GameRoute.gameUids = uids;
		// For example, with game mode on but no listed package installed, uids is empty and
		// gameMode stays false.
		GameRoute.gameMode = gameRequested && !GameRoute.gameUids.isEmpty();
		if (backendReady) {
			Object result;
			try {
				GoBackend.awgSetGame(GameRoute.gameMode ? 1 : 0,
						targetAddress != null ? (int) targetAddress.longValue() : 0,
						sourceAddress != null ? (int) sourceAddress.longValue() : 0);
				result = Unit.INSTANCE;
			} catch (Throwable error) {
				result = new Failure(error);
			}
			// An error from the backend is only logged; the published UIDs and mode stay as set.
			Throwable exception = ResultUtils.exceptionOrNull(result);
			if (exception != null) {
				Log.w("DaraGame",
						"ядро без игрового режима: " + exception.getMessage());
			}
		}
	}

	public static final int owner(int protocol, int srcIp, int srcPort, int dstIp,
			int dstPort) {
		if (Build.VERSION.SDK_INT >= 29) {
			// The volatile fields are copied into locals so a concurrent update cannot mix an old
			// set with a new manager.
			Set uids = GameRoute.gameUids;
			ConnectivityManager cm = GameRoute.connectivityManager;
			if (cm != null) {
				if (!uids.isEmpty()) {
					try {
						// Each int is unpacked most significant byte first, so 0x0A000001 becomes
						// 10.0.0.1. An unknown connection returns INVALID_UID, which is never in
						// the set, so the result is 0.
						int uid = cm.getConnectionOwnerUid(protocol,
								new InetSocketAddress(
										Objects.requireNonNull(InetAddress
												.getByAddress(new byte[] {
														(byte) (srcIp >>> 24),
														(byte) (srcIp >>> 16),
														(byte) (srcIp >>> 8),
														(byte) srcIp})),
										srcPort),
								new InetSocketAddress(
										Objects.requireNonNull(InetAddress
												.getByAddress(new byte[] {
														(byte) (dstIp >>> 24),
														(byte) (dstIp >>> 16),
														(byte) (dstIp >>> 8),
														(byte) dstIp})),
										dstPort));
						return uids.contains(Integer.valueOf(uid)) ? 1 : 0;
				    } catch (Exception err) {
				        return 0;
				    }
				}
				return 0;
			}
		}
		return 0;
	}
}
