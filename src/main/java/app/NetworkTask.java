/*
 * Runs one of three coroutine bodies, picked by kind, in one block class. Kind 0 posts a device
 * and token description to a config endpoint, derives a key from the token and a device hash, and
 * decrypts the AES-GCM reply into a parsed subscription. Kind 1 downloads an update file while
 * reporting progress, then checks its SHA-256 against the expected value. Any other kind launches
 * two forwarding coroutines that share a source and a target. invoke always builds a fresh
 * instance through create and runs invokeSuspend on it, and the three object fields mean different
 * things for each kind.
 */
package app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Network;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

public final class NetworkTask extends SuspendBlock implements Function2 {
    /**
     * Selects the branch in invoke, create and invokeSuspend: 0 fetches config, 1 downloads an
     * update, anything else forwards state.
     */
    public final byte kind;
    /**
     * Holds the token string for kind 0, the progress callback for kind 1, and the StateTarget for
     * kind 2.
     */
    public final Object payload;
    /**
     * Holds a Context for kind 0 and a target directory for kind 1. For kind 2 it stays null until
     * create stores the coroutine scope here.
     */
    public Object environment;
    /**
     * Holds the Network for kind 0 (it may be null), the UpdateInfo for kind 1, and the
     * StateSource for kind 2.
     */
    public final Object resource;

    /**
     * The arguments come in a different order from the fields. The caller must pass objects of the
     * types that kind's branch casts to, or create and invokeSuspend fail with a
     * ClassCastException.
     */
    public NetworkTask(Object environment, Object resource, Object payload, Continuation continuation, byte kind) {
        super(2, continuation);
        this.kind = kind;
        this.environment = environment;
        this.resource = resource;
        this.payload = payload;
    }

    /**
     * Always sets kind 2 and leaves environment unset. create fills it in, so this instance is
     * only a template until create runs.
     */
    public NetworkTask(StateSource stateSource, StateTarget stateTarget, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.resource = stateSource;
        this.payload = stateTarget;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // All three branches do the same thing: bind a new instance to the continuation and scope,
        // then run its body with Unit as the resume value.
        switch (this.kind) {
            case 0:
                return ((NetworkTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NetworkTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NetworkTask) create((Continuation) continuation, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        // Copies the captured objects into a new instance so each run has its own state. Only kind
        // 2 keeps the scope, because only the forwarding branch launches children in it.
        switch (this.kind) {
            case 0:
                return new NetworkTask((Context) this.environment, (Network) this.resource, (String) this.payload, continuation, (byte) 0);
            case 1:
                return new NetworkTask((File) this.environment, (UpdateInfo) this.resource, (ActionLambda) this.payload, continuation, (byte) 1);
            default:
                NetworkTask networkTask = new NetworkTask((StateSource) this.resource, (StateTarget) this.payload, continuation);
                networkTask.environment = scope;
                return networkTask;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (this.kind) {
                case 0: {
                    String token = (String) this.payload;
                    ResultUtils.throwOnFailure(result);
                    Context context = (Context) this.environment;
                    // The secure setting can be null; "x" stands in for it so the identity string
                    // can still be built.
                    String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    byte[] bytes = ("dara:" + (androidId == null ? "x" : androidId) + ":" + context.getPackageName()).getBytes(Charsets.UTF_8);
                    byte[] idDigest = MessageDigest.getInstance("SHA-256").digest(bytes);
                    StringBuilder idHex = new StringBuilder();
                    // %02x prints a byte as two lowercase hex digits, and a negative byte is shown
                    // as its unsigned value, so -1 becomes "ff".
                    for (byte b : idDigest) {
                        idHex.append(String.format("%02x", b));
                    }
                    // The SHA-256 hex string is 64 characters, and take limits it to 32. The
                    // same value is sent as hwid and later used in key derivation, so both uses
                    // must stay identical.
                    String hwid = StringsKt.take(idHex.toString(), 32);
                    URLConnection connection;
                    // The base address can be overridden with a JVM system property; otherwise a
                    // built-in default is used, and the config path is appended to it.
                    URL url = new URL(System.getProperty("dara.updates", "https://updates.example") + "/d/v1/config");
                    Network network = (Network) this.resource;
                    // Prefers the given Network so the request goes out on that network. It falls
                    // back to default routing when no network is given or when the network returns
                    // no connection.
                    if (network == null || (connection = network.openConnection(url)) == null) {
                        connection = url.openConnection();
                    }
                    HttpURLConnection http = (HttpURLConnection) connection;
                    http.setRequestMethod("POST");
                    // Timeouts are in milliseconds: 10 s to connect and 20 s to read.
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(20000);
                    http.setRequestProperty("User-Agent", "Dara/1.3.1/Android");
                    http.setRequestProperty("Accept", "application/json");
                    // Output must be enabled before getOutputStream is called, or the POST body
                    // cannot be written.
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", "application/json");

                    JSONObject request = new JSONObject()
                            .put("t", token)
                            .put("hwid", hwid);
                    String manufacturer = Build.MANUFACTURER;
                    // Upper-cases only the first character, using Locale.ROOT so the device
                    // language does not change it. "google" becomes "Google", and an empty
                    // manufacturer is left as it is.
                    if (manufacturer.length() > 0) {
                        manufacturer = String.valueOf(manufacturer.charAt(0)).toUpperCase(Locale.ROOT) + manufacturer.substring(1);
                    }
                    // The LinkedHashSet drops a model that equals the manufacturer and keeps the
                    // order. For example, "Pixel" and "Pixel" give "Pixel", while "Google" and
                    // "Pixel 7" give "Google Pixel 7". The joined text is then cut to 60
                    // characters.
                    List models = CollectionsKt.listOf(new String[]{manufacturer, Build.MODEL});
                    request.put("model", StringsKt.take(CollectionUtils.joinToString(CollectionsKt.toList(new LinkedHashSet<>(models)), " ", null, null, null, 62), 60))
                            .put("os", "Android " + Build.VERSION.RELEASE)
                            .put("ver", "1.3.1");

                    // SHA-256 of the app's signing certificate, empty when unavailable
                    String signatureHash;
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        Signature signature;
                        // API 28 and up reads the signers through SigningInfo; older versions read
                        // the signatures array. Either way only the first signer is hashed.
                        if (Build.VERSION.SDK_INT >= 28) {
                            SigningInfo signingInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                            signature = signingInfo.getApkContentsSigners()[0];
                        } else {
                            Signature[] signatures = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                            signature = signatures[0];
                        }
                        byte[] signatureDigest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                        StringBuilder signatureHex = new StringBuilder();
                        for (byte b : signatureDigest) {
                            signatureHex.append(String.format("%02x", b));
                        }
                        signatureHash = signatureHex.toString();
                    } catch (Throwable e) {
                        signatureHash = "";
                    }
                    request.put("sig", signatureHash);

                    // The body is fully written and the stream closed before the response is read.
                    // On a write failure the stream is closed with that error attached, and the
                    // error is rethrown.
                    OutputStream outputStream = http.getOutputStream();
                    try {
                        byte[] requestBytes = request.toString().getBytes(Charsets.UTF_8);
                        outputStream.write(requestBytes);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(outputStream, e);
                        throw e;
                    }
                    outputStream.close();

                    String response = "";
                    int responseCode = http.getResponseCode();
                    InputStream inputStream;
                    // A 2xx status reads the normal stream; any other status reads the error
                    // stream. The error stream can be null, and then response stays empty.
                    if (200 <= responseCode && responseCode < 300) {
                        inputStream = http.getInputStream();
                    } else {
                        inputStream = http.getErrorStream();
                    }
                    if (inputStream != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charsets.UTF_8), 8192);
                        try {
                            response = TextStreamsKt.readText(reader);
                        } catch (Throwable e) {
                            CloseableKt.closeFinally(reader, e);
                            throw e;
                        }
                        reader.close();
                    }

                    // HttpURLConnection keeps the status code after the first call, so this
                    // returns the same value as responseCode.
                    int status = http.getResponseCode();
                    if (200 <= status && status < 300) {
                        // The reply is expected to carry a base64 nonce in "n" and base64
                        // ciphertext in "c".
                        JSONObject envelope = new JSONObject(response);
                        byte[] tokenBytes;
                        try {
                            // The token is read as URL-safe base64 with no padding and no line
                            // breaks.
                            tokenBytes = Base64.decode(token, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                        } catch (Throwable e) {
                            tokenBytes = null;
                        }
                        byte[] hwidBytes = hwid.getBytes(Charsets.UTF_8);
                        // The key material is the token bytes followed by the hwid bytes. For
                        // example, a 24-byte token and the 32-character hwid give 56 bytes.
                        byte[] keyMaterial = Arrays.copyOf(tokenBytes, tokenBytes.length + hwidBytes.length);
                        System.arraycopy(hwidBytes, 0, keyMaterial, tokenBytes.length, hwidBytes.length);
                        byte[] salt = "HKDF_SALT_PLACEHOLDER".getBytes(Charsets.UTF_8);
                        byte[] info = "cfg".getBytes(Charsets.UTF_8);

                        // HKDF-SHA256: extract with the salt, then expand with the info until 32 bytes are available
                        Mac mac = Mac.getInstance("HmacSHA256");
                        mac.init(new SecretKeySpec(salt, "HmacSHA256"));
                        // The extract step keys HMAC with the salt and hashes the key material
                        // into a 32-byte pseudorandom key, which then keys the expand rounds.
                        byte[] pseudoRandomKey = mac.doFinal(keyMaterial);
                        mac.init(new SecretKeySpec(pseudoRandomKey, "HmacSHA256"));
                        ByteArrayOutputStream keyStream = new ByteArrayOutputStream();
                        byte[] block = new byte[0];
                        int counter = 1;
                        // Each round computes HMAC(previous block, info, counter byte), starting
                        // from an empty block. One HmacSHA256 output is 32 bytes, so the loop runs
                        // once and counter ends at 2.
                        while (keyStream.size() < 32) {
                            mac.update(block);
                            mac.update(info);
                            mac.update((byte) counter);
                            block = mac.doFinal();
                            keyStream.write(block);
                            counter++;
                        }
                        // Exactly 32 bytes are kept, which makes an AES-256 key.
                        byte[] key = Arrays.copyOf(keyStream.toByteArray(), 32);

                        byte[] nonce = Base64.decode(envelope.getString("n"), Base64.NO_WRAP);
                        byte[] ciphertext = Base64.decode(envelope.getString("c"), Base64.NO_WRAP);
                        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                        // Uses a 128-bit authentication tag. doFinal throws when the tag does not
                        // match, so a wrong key or altered ciphertext fails instead of returning
                        // text.
                        GCMParameterSpec gcmSpec = new GCMParameterSpec(128, nonce);
                        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), gcmSpec);
                        byte[] plaintext = cipher.doFinal(ciphertext);
                        String decrypted = new String(plaintext, Charsets.UTF_8);
                        JSONObject config = new JSONObject(decrypted);
                        // Returns the parsed subscription together with the decrypted config as a
                        // JSON string.
                        return new ValuePair(SubscriptionParser.parse(config), config.toString());
                    }

                    String error;
                    try {
                        // A body that is not JSON gives null, and a blank "error" is treated as
                        // absent, so only a real server message is used.
                        error = new JSONObject(response).optString("error");
                    } catch (Throwable e) {
                        error = null;
                    }
                    if (error == null || StringsKt.isBlank(error)) {
                        error = null;
                    }
                    // Without a server message, the text is built from the status code and a fixed
                    // localized prefix.
                    String message = error == null
                            ? SupportUtils.appendNumber(http.getResponseCode(), "Сервер ответил ")
                            : error;
                    throw new TaskError(http.getResponseCode(), message);
                }
                case 1: {
                    ResultUtils.throwOnFailure(result);
                    File updatesDir = (File) this.environment;
                    // Creates the directory if it is missing; the return value is not checked.
                    updatesDir.mkdirs();
                    UpdateInfo updateInfo = (UpdateInfo) this.resource;
                    // The file name includes the version, so a download for a different version
                    // does not overwrite this one.
                    File apk = new File(updatesDir, "dara-" + updateInfo.version + ".apk");
                    // updateInfo.path is joined to the base with nothing in between, so it has to
                    // begin with its own separator.
                    HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("dara.updates", "https://updates.example").concat(updateInfo.path)).openConnection();
                    http.setRequestMethod("GET");
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(20000);
                    http.setRequestProperty("User-Agent", "Dara/1.3.1/Android");
                    http.setRequestProperty("Accept", "application/json");
                    int responseCode = http.getResponseCode();
                    // Any status outside 200–299 stops here with a TaskError that carries the
                    // code.
                    if (200 > responseCode || responseCode >= 300) {
                        throw new TaskError(http.getResponseCode(), "Не удалось скачать обновление");
                    }
                    MessageDigest digest = MessageDigest.getInstance("SHA-256");
                    long size = updateInfo.size;
                    // A missing or zero announced size is raised to 1 so the progress fraction
                    // never divides by zero.
                    if (size < 1) {
                        size = 1;
                    }
                    InputStream inputStream = http.getInputStream();
                    ActionLambda progress = (ActionLambda) this.payload;
                    // Download the file while hashing it and reporting progress
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(apk);
                        try {
                            // Reads in 64 KiB chunks. Each chunk is written to the file and fed to
                            // the digest before progress is reported.
                            byte[] buffer = new byte[65536];
                            long received = 0;
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                                digest.update(buffer, 0, read);
                                received += read;
                                // For example, 32768 bytes received of 65536 gives 0.5. The
                                // fraction is capped at 1 when more bytes arrive than were
                                // announced.
                                float fraction = ((float) received) / ((float) size);
                                if (fraction > 1.0f) {
                                    fraction = 1.0f;
                                }
                                // Called once per chunk read, so how often progress updates
                                // depends on the chunk sizes the stream returns.
                                progress.invoke(fraction);
                            }
                        } catch (Throwable e) {
                            // The file stream is closed with the error attached before the outer
                            // handler closes the input stream, so both streams are closed on
                            // failure.
                            CloseableKt.closeFinally(fileOutputStream, e);
                            throw e;
                        }
                        fileOutputStream.close();
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(inputStream, e);
                        throw e;
                    }
                    inputStream.close();
                    byte[] fileDigest = digest.digest();
                    StringBuilder fileHex = new StringBuilder();
                    for (byte b : fileDigest) {
                        fileHex.append(String.format("%02x", b));
                    }
                    // The comparison is exact and case-sensitive against lowercase hex, so the
                    // expected sha256 must be lowercase. On a mismatch the written file is deleted
                    // before the error is raised.
                    if (!fileHex.toString().equals(updateInfo.sha256)) {
                        apk.delete();
                        throw new TaskError(0, "Файл обновления повреждён, попробуйте ещё раз");
                    }
                    return apk;
                }
                default: {
                    ResultUtils.throwOnFailure(result);
                    CoroutineScope coroutineScope = (CoroutineScope) this.environment;
                    StateSource stateSource = (StateSource) this.resource;
                    StateTarget stateTarget = (StateTarget) this.payload;
                    // Launches two ForwardTask children, kinds 1 and 2, on the same source and
                    // target. Only the second launch's result is returned.
                    CoroutineHelpers.launch(coroutineScope, null, new ForwardTask(stateSource, stateTarget, null, (byte) 1), 1);
                    return CoroutineHelpers.launch(coroutineScope, null, new ForwardTask(stateSource, stateTarget, null, (byte) 2), 1);
                }
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, leaves through rethrow unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. Its
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // the path end.
        throw (T) thrown;
    }
}
