package app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;

public final class PairingServer {
    /**
     * Replaced by every start; handleConnection compares each request's path with it.
     */
    public String expectedToken = "";
    /**
     * Volatile so that the socket set by start or cleared by stop is seen by other threads calling
     * these methods.
     */
    public volatile ServerSocket serverSocket;
    public volatile String lastLink;
    public final LinkListener listener;

    public PairingServer(LinkListener listener) {
        this.listener = listener;
    }

    /**
     * Listens on a free port of the TV's address in its current network, under a new random path
     * token, and answers each connection on a thread of its own. Returns the page's address
     * (http://ip:port/token), or null when the TV has no IPv4 network address.
     */
    public final String start(Context context) throws IOException {
        // Closes any server from an earlier start first; that server's accept thread then leaves
        // its loop.
        stop();
        InetAddress address = lanAddress(context);
        if (address == null) {
            return null;
        }
        // 80 random bits in base 36 give a token of at most 16 characters; because each start
        // makes a new one, a page from an earlier start gets the 403 page.
        expectedToken = new BigInteger(80, new SecureRandom()).toString(36);
        // Port 0 lets the system pick a free port, 8 is the backlog of pending connections, and
        // binding to the LAN address keeps other interfaces from answering.
        ServerSocket server = new ServerSocket(0, 8, address);
        serverSocket = server;
        Thread acceptor = new Thread(() -> {
            // accept blocks until a client connects; once stop closes the socket, accept throws
            // and the return below ends the thread.
            while (!server.isClosed()) {
                Socket socket;
                try {
                    socket = server.accept();
                } catch (IOException e) {
                    return;
                }
                // A client gets its own thread so a slow one cannot hold up accept, and
                // try-with-resources closes its socket whatever happens.
                new Thread(() -> {
                    try (Socket s = socket) {
                        handleConnection(s);
                    } catch (Exception ignored) {
                        // a broken or slow client only loses its own request
                    }
                }, "pairing-client").start();
            }
        }, "pairing-server");
        // As a daemon, this thread alone does not keep the process alive.
        acceptor.setDaemon(true);
        acceptor.start();
        // The port is read back from the socket because port 0 only asked for any free one.
        return "http://" + address.getHostAddress() + ":" + server.getLocalPort() + "/" + expectedToken;
    }

    public final void stop() {
        // The field is read once and cleared before closing, so a second stop finds null and does
        // nothing.
        ServerSocket server = serverSocket;
        serverSocket = null;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The IPv4 address of the active network (Wi-Fi or cable), which a phone in that network reaches. */
    private static InetAddress lanAddress(Context context) {
        // Only the first IPv4 link address of the active network counts; no active network, no
        // link properties or only IPv6 addresses give null.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        Network network = manager.getActiveNetwork();
        LinkProperties properties = network != null ? manager.getLinkProperties(network) : null;
        if (properties != null) {
            for (LinkAddress linkAddress : properties.getLinkAddresses()) {
                if (linkAddress.getAddress() instanceof Inet4Address) {
                    return linkAddress.getAddress();
                }
            }
        }
        return null;
    }

    public static final void writeResponse(OutputStream out, String status, String body) throws IOException {
        Charset charset = Charsets.UTF_8;
        byte[] bodyBytes = body.getBytes(charset);
        Objects.requireNonNull(bodyBytes);

        // Content-Length is the UTF-8 byte count, not the character count, which matters because
        // the Cyrillic text takes two bytes per letter. Connection: close tells the client that no
        // further request follows on this socket.
        byte[] header = ("HTTP/1.1 " + status + "\r\n" +
                "Content-Type: text/html; charset=utf-8\r\n" +
                "Content-Length: " + bodyBytes.length + "\r\n" +
                "Cache-Control: no-store\r\n" +
                "Connection: close\r\n\r\n").getBytes(charset);
        Objects.requireNonNull(header);

        out.write(header);
        out.write(bodyBytes);
        out.flush();
    }

    /**
     * Callers pass 24 for a white heading with the logo, 16 for a red heading with the logo, and 8
     * for a white heading with the check mark.
     */
    public static String buildPage(PairingServer server, String title, String message, boolean showForm, int dataFlag) {
        // bit 8 clear in dataFlag: red heading; bit 16 clear: check mark instead of the logo
        return IndentUtils.removeCommonIndent("\n<!doctype html><html lang=\"ru\"><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">\n"
                + "<title>Dara — телевизор</title><style>\n"
                + "*{box-sizing:border-box}body{margin:0;min-height:100vh;background:#000;color:#ececec;font:16px/1.5 -apple-system,Roboto,system-ui,sans-serif;display:flex;flex-direction:column;align-items:center;justify-content:center;padding:28px 20px;text-align:center}\n"
                + "svg{width:84px;margin-bottom:18px}h1{margin:0 0 8px;font-size:26px;color:"
                + ((dataFlag & 8) == 0 ? "#ff6b6b" : "#fff")
                + "}p{margin:0 0 24px;color:#9b9b9b;max-width:360px}\n"
                + "form{width:100%;max-width:400px;display:flex;flex-direction:column;gap:12px}textarea{width:100%;height:96px;border-radius:14px;border:2px solid #262626;background:#141414;color:#fff;padding:14px;font:15px ui-monospace,Menlo,monospace;resize:none;outline:none}\n"
                + "textarea:focus{border-color:#fff}button{height:54px;border:0;border-radius:18px;background:#fff;color:#000;font-size:17px;font-weight:600}\n"
                + ".ok{width:64px;height:64px;border-radius:50%;background:#fff;color:#000;font-size:34px;line-height:64px;margin:0 auto 18px}\n"
                + "</style></head><body>\n"
                + ((dataFlag & 0x10) == 0 ? "<div class=\"ok\">✓</div>"
                : "<svg viewBox=\"0 0 104 56\"><rect x=\"6\" y=\"6\" width=\"56\" height=\"44\" rx=\"22\" fill=\"none\" stroke=\"#fff\" stroke-width=\"7\"/><rect x=\"42\" y=\"6\" width=\"56\" height=\"44\" rx=\"22\" fill=\"none\" stroke=\"#8e8e8e\" stroke-width=\"7\"/></svg>")
                + "\n<h1>" + title + "</h1><p>" + message + "</p>\n"
                + (showForm
                ? "<form method=\"post\"><textarea name=\"link\" placeholder=\"dara://c1/…\" autofocus spellcheck=\"false\" autocapitalize=\"off\"></textarea><button>Отправить на телевизор</button></form>"
                : "")
                + "\n</body></html>");
    }

    public final void handleConnection(Socket socket) throws IOException {
        // A client that stops sending for 5 seconds makes a read throw, which ends only its own
        // thread.
        socket.setSoTimeout(5000);

        InputStream rawStream = socket.getInputStream();
        Objects.requireNonNull(rawStream);
        BufferedInputStream in = rawStream instanceof BufferedInputStream ? (BufferedInputStream) rawStream : new BufferedInputStream(rawStream, 8192);

        StringBuilder headerBuilder = new StringBuilder();
        // Each byte becomes one char, so the head is read as Latin-1 rather than UTF-8; a stream
        // that ends or a head over 8192 chars drops the connection with no reply.
        while (!StringsKt.endsWith(headerBuilder, "\r\n\r\n", false)) {
            int c = in.read();
            if (c < 0) return;
            headerBuilder.append((char) c);
            if (headerBuilder.length() > 8192) return;
        }

        List<String> lines = StringsKt.lines(headerBuilder);
        CharSequence requestLine = (CharSequence) CollectionsKt.first(lines);
        String method = "";
        String path = "/";

        String[] delimiters = {" "};
        String delimiter = delimiters[0];

        List<String> parts;
        if (delimiter.length() <= 0) {
            List delimiterList = Arrays.asList(delimiters);
            Objects.requireNonNull(delimiterList);

            RangeSequence seq = new RangeSequence(requestLine, new DelimiterMatcher(delimiterList, (byte)0x10), (byte)0);
            RangeIterable ranges = new RangeIterable(seq);
            ArrayList pieces = new ArrayList(CollectionsKt.collectionSizeOrDefault(ranges, 10));
            RangeIterator it = (RangeIterator) ranges.iterator();
            while (it.hasNext()) {
                IndexSpan range = (IndexSpan) it.next();
                Objects.requireNonNull(range);
                pieces.add(requestLine.subSequence(range.first, range.last + 1).toString());
            }
            parts = pieces;
        } else {
            // For example, "POST /k3x HTTP/1.1" gives method POST and path /k3x; a missing part
            // leaves the default set above.
            parts = StringsKt.split(requestLine, new String[]{delimiter}, false, 0);
        }

        String parsedMethod = (String) CollectionsKt.getOrNull(parts, 0);
        if (parsedMethod != null) {
            method = parsedMethod;
        }

        String parsedPath = (String) CollectionsKt.getOrNull(parts, 1);
        if (parsedPath != null) {
            path = parsedPath;
        }

        String contentLengthLine = null;
        // The first line whose start matches Content-Length, ignoring case, wins; later duplicates
        // are ignored.
        Iterator<String> headerIter = lines.iterator();
        while (headerIter.hasNext()) {
            String line = headerIter.next();
            Objects.requireNonNull(line);

            if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                contentLengthLine = line;
                break;
            }
        }

        int contentLen = 0;
        if (contentLengthLine != null) {
            // The value after the colon is trimmed and parsed; text that is not an int gives 0.
            int colonIdx = StringUtils.indexOf(contentLengthLine, ':', 0, 6);
            String rawVal = colonIdx != -1 ? contentLengthLine.substring(colonIdx + 1, contentLengthLine.length()) : contentLengthLine;
            String trimmedVal = StringsKt.trim(rawVal).toString();

            if (trimmedVal != null) {
                Integer parsed = StringsKt.toIntOrNull(trimmedVal);
                contentLen = parsed != null ? parsed : 0;
            } else {
                contentLen = 0;
            }
        }

        String bodyStr = "";
        // Only lengths from 1 to 16384 are read, so a missing, zero, negative, unparsable or
        // larger length leaves the body empty; if the stream ends early, the unread tail stays
        // zero bytes.
        if (1 <= contentLen && contentLen < 16385) {
            byte[] bodyBytes = new byte[contentLen];
            int readTotal = 0;
            while (readTotal < contentLen) {
                int bytesRead = in.read(bodyBytes, readTotal, contentLen - readTotal);
                if (bytesRead < 0) break;
                readTotal += bytesRead;
            }
            bodyStr = new String(bodyBytes, Charsets.UTF_8);
        }

        OutputStream out = socket.getOutputStream();

        // strip the leading slashes of the path
        int pathLength = path.length();
        int firstKept = 0;
        // For example, "//k3x?a=1" becomes "k3x?a=1", and cutting at the query leaves the token
        // "k3x".
        while (firstKept < pathLength && path.charAt(firstKept) == '/') {
            firstKept++;
        }
        CharSequence unslashedPath = path.subSequence(firstKept, pathLength);
        String token = StringUtils.substringBefore(unslashedPath.toString(), '?');
        // A wrong token gets 403 without the form, whatever the method.
        if (!token.equals(this.expectedToken)) {
            String errorPage = buildPage(this, "Код устарел", "Отсканируйте QR на телевизоре ещё раз.", false, 24);
            writeResponse(out, "403 Forbidden", errorPage);
            return;
        }

        if (method.equals("GET")) {
            String infoPage = buildPage(
                    this,
                    "Dara на телевизор",
                    "Вставьте ссылку dara:// от продавца — телевизор подключится сам.",
                    true,
                    24
            );
            writeResponse(out, "200 OK", infoPage);
        } else if (!method.equals("POST")) {
            // Any method other than GET or POST gets a 405 reply with an empty body.
            writeResponse(out, "405 Method Not Allowed", "");
        } else {
            // Only the first "link=" field is used, and its value is URL-decoded. If the field is
            // absent, the empty string goes through DeepLinks.extractPayload like any other value.
            Iterable<String> fields = StringsKt.split(bodyStr, new char[]{'&'}, false, 0);
            Iterator<String> bodyIter = fields.iterator();
            String linkField = null;

            while (bodyIter.hasNext()) {
                String field = bodyIter.next();
                Objects.requireNonNull(field);

                // The test runs on the still-encoded field, so "link=" must open a field
                // literally.
                if (field.startsWith("link=")) {
                    linkField = field;
                    break;
                }
            }

            String rawLink = "";
            if (linkField != null) {
                String encodedLink = linkField.substring(5);
                // Decodes percent escapes and turns '+' into a space; a malformed escape throws,
                // which the client thread catches, so the phone gets no reply.
                String decodedLink = URLDecoder.decode(encodedLink, "UTF-8");
                rawLink = decodedLink != null ? decodedLink : "";
            }

            // A rejected link shows the form again under a red heading.
            if (DeepLinks.extractPayload(rawLink) == null) {
                String warnPage = buildPage(
                        this,
                        "Это не ссылка Dara",
                        "Ссылка начинается с dara://c1/ — проверьте и вставьте ещё раз.",
                        true,
                        16
                );
                writeResponse(out, "200 OK", warnPage);
            } else {
                String successPage = buildPage(
                        this,
                        "Готово",
                        "Ссылка на телевизоре. Он подключается — эту страницу можно закрыть.",
                        false,
                        8
                );
                writeResponse(out, "200 OK", successPage);
                // The reply is written before the listener is called, and the listener runs on
                // this client's thread.
                this.listener.onLink(rawLink);
            }
        }
    }
}
