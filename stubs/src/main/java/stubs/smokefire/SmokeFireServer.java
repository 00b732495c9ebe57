/*
 * Stand-in for SmokeFire's server (the socket server on port 9528 and the image/HTTP server on
 * port 8080), on loopback, keeping everything in memory. Worked out from the app's callers
 * (service/SocketClient, push/RequestThread, push/ReceiveThread, push/PartyState,
 * util/SmokeFireUtils and the activities' onBroadcast handlers).
 *
 * Protocol summary
 * ----------------
 * Socket: one JSON object per line, UTF-8, both ways. The app's only encoding on the wire is
 * SmokeFireUtils.mapToJsonString: a flat JSON object whose values are strings, except that a
 * value holding "{...}" is sent as a nested object (chat contents "CT"). No cipher is applied
 * (SmokeFireUtils.encryptData/decryptData exist but nothing calls them).
 * Request: {"TAP": request type, "TUID": account, "TUITAG": login token, ...fields}.
 * Reply/push: {"TAP": reply type, "State": "1" ok | "0" failed, "ER": error code, ...}; the app
 * broadcasts it under its "TAP" as action, with the line as extra "receive_json".
 * Lists are "<count key>": n plus "<row prefix>0".."<row prefix>n-1" objects.
 * The socket that logged in (TAP 1) is the session; other requests act for that account.
 *
 * TAP -> reply  what (request fields; reply fields)
 *  1  -> 1001 login (LTT "3"=phone: LP, LPW; else LG token; LO, LT; TUID, TUITAG, IOFL; ER 1 bad
 *             password, 4 unknown phone); then pushes queued 1010 / 1046 / 1059
 *  23 -> 1025 verification code (PN, VC, ST 1=send for register/bind, 2=check, 3=send for reset;
 *             ST echoed; ER 3 phone taken, 2 phone unknown, 1 wrong code). No SMS: the code is
 *             printed and kept for verificationCode(phone)
 *  24 -> 1026 register (TPN, TPW, TNN, TSEX, AGE, TBTD, SI, BI, IW, IH; ER 1 phone not checked,
 *             3 phone taken)
 *  37 -> 1039 reset password (TPN, TPW, VC; ER 2 phone unknown, 3 wrong code)
 *  55 -> 1057 version (VER; VER = server's current version)
 *  61 -> 1064 own state (IDS identify state 0 none/3 approved, TPN, TSEX, NNM, TIMG)
 *  0  -> (none) heartbeat, every five seconds while logged in
 *  11 -> 1038 profile (SBG nick, SCT age (sets the birthday), SEXT label, BART/PAT big/small avatar,
 *             OSET sex, SNICN checked phone, LO, LT)
 *  36 -> 1038 profile/bind phone (TNN, TBTD, AGE, TSEX, TURemark, TPN checked phone, SI, BI,
 *             TUHeight, TUWeight; ER 3 phone taken, 1 phone not checked)
 *  21 -> 1023 user details (FriendID; TUNNME TUBD TUR identity badge "1"/"0" TSEX TUIS label PICB
 *             PICS TTID/TTPath avatar id and path TPNMBER DIY
 *             FriendID GETMONEY, GC/GP groups, BC/BR bar room, PTC/PT parties, IC/CIMAGE album)
 *  14 -> 1015 image record (IT 3=add to own album, 6 group, 7 other; SIP, BigPath; II = path)
 *  18 -> 1020 album image (ST 2 TIID -> ITC/IMS{IID,IMP,ISID}; ST 4 UITID [PGID group] delete)
 *  26 -> 1028 identify (II, NTID images, RMK): approved at once, there is no reviewer
 *  66 -> 1069 labels (TAUID user, STID label, SET 1 all, 2 user's, 5 add, 6 remove; TC/TAGS{TID,TRS})
 *  31 -> 1033 visit a profile (FID);  32 -> 1034 my visitors (SBG, SCT; FC/Frds + TTIM)
 *  3  -> 1011 people near/search (SBG, SCT, SEX, KEY, OSET echoed e.g. "520", LO, LT;
 *             IC/PRS{AGE UID IBI INP SEX DIY TIMG IW IH V NNM RMK})
 *  27 -> 1029 friends (SET 1) or black list (SET 2) (FC/Frds{NN TUID FS FR AGE FI TTIM TAGE})
 *  4  -> 1004 friend op (FTUID, SET 1 apply, 2 delete, 3 black, 4 agree, 6 unblack)
 *  9  -> 1008 chat (TURID user or group, CT; ER 10 to self, 1 blocked); push 1009 to receiver
 *             {Date SendUID SendUImg SendUName TUM_ID Content}; offline: 1010 at login
 *             {SET 1, MSC/MSGS{TUMTIME TUMSID SUI SUN TUMID TUMCT}}
 *  10 -> 1010 chat read (SET 3, MSID; reply SET 2)
 *  13 -> 1014 bars (SBG, SCT, KEY, SELO 1 near, 2 hot, 3 one bar: SID bar or user in it;
 *             BC/BAS{TBID TBNE AD TBIMG DIY RMK})
 *  15 -> 1016 bar room (TBID, SET 1 enter, 2 leave; SET and SETS echoed); push 1037 members
 *  16 -> 1017 bar room message (TBID, CT); push 1018 {Date SendUID SendUImg SendUName Content Bar_ID}
 *  6  -> 1035 create group (GN, GRK, GI, SK; GID)
 *  33 -> 1036 groups (SET 1 by OGID, 2 of OTUID, 3 search SK paged SBG/SCT, 4 recommended;
 *             GC/GRS{GCreater GCT GI GName GID Level MaxProson Proson Remark GIID});
 *             OGID naming a bar -> 1037 room members GPSC/GProson{PID PI PN PS PR}
 *  38 -> 1040 edit group (GPID, GN, GRK, GI);  39 -> 1041 add group photo (GPID, SIP, BigPath)
 *  42 -> 1044 group members (GID);  43 -> 1045 group album (GID; GISC/GIS{GIID IMGI IMG TGIT IU})
 *  7  -> 1006 group member op (TGID, TURID, SET 1 apply, 2 remove, 3 agree apply, 4 accept
 *             invitation, 5 invite, 6 quit; ER 4 not allowed, 6 not member/already in, 7 applied)
 *  12 -> 1012 group chat (GID, CT); push 1013 {.. GROUP_ID Content}; offline: 1046 {TGID MC MSGS}
 *  44 -> 1047 group messages read (TGID)
 *  2  -> 1002 launch party (SPID bar, SUT, RK, ST, ET (kept as "yyyy-MM-dd HH:mm:ss"), PC, WA,
 *             OB, STI image, MWASTE, WWASTE, LO, LT; PID; ER 6 time clash)
 *  5  -> 1005 parties (SBG, SCT, TPID one party, TUPID+TUPT 1/3 launched 2 joined, STYPE,
 *             SBDATE, SEDATE, SPCOUNT, KEY; OSET/TUPT echoed; IC/PTS{PID DIY PC WE JC RC AD SB
 *             SBM Remark CUID CUIM CUN IP collected ED start BD end BarN BarID IJS WJC MJC OBJ MWASTE
 *             WWASTE CIV CSEX})
 *  40 -> 1042 bar activities (SBG, SCT, TBarID; same rows as 1005)
 *  8  -> 1007 party sign up SET 1 (TGID; ER 1 own, 7 in, 6 full, 4 sex, 10 no phone) or
 *             delete SET 5 (owner); a sign-up puts the member in the temp group: push 1066 SET 1
 *  30 -> 1032 collect (PI, sets 1 add 2 remove; STTE = sets);  29 -> 1031 my collections (SBG, SCT)
 *  45 -> 1048 party people (PTID, SET 2 signed up, 3 temp group; RUC/RUS{UI UNN UPN UR US UT IJS UA})
 *  46 -> 1049 leave word (PID, CT, TU_RID);  47 -> 1050 words (PID, SBG from 1, SCT;
 *             RC/RS{PC RTIME POID RID RUN PONN PTI})
 *  25 -> 1027 report (FID, PID, RMA, RT 1-15) / evaluate (RT 16; ER 4 done) / disband group
 *             (RT 17, FID group) / leave temp group (RT 18, PID)
 *  62 -> 1065 my reports (BC/PRS{TPID TRRemark TSID state, "1" under review TRTime TBNE})
 *  57 -> 1060 temp groups (GC/GRS{ETime "yyyy-MM-dd HH:mm:ss.0" GID GI GIID GName GCP});  58 -> 1061 temp read (TGID)
 *  56 -> 1058 temp group message (PID, CT); push 1063; offline: 1059 {TGID MC MSGS}
 *  63 -> 1066 party temp group (TGID, SET 1 join, 2 lucky draw: GMONE; ER 12 drawn today)
 *  48 -> 1054 notice (SET 2: TAUID, CT) or device token (SET 3: CT, not kept)
 *  70 -> 1073 notices (SETS 1: SID last id -> MSC/MSGS{Time TSMID TUMCT{MT CT GN GID IPH GPH
 *             SID NA}}; SETS 3/4 mark read); push 9529 when a notice is queued
 *  71 -> 1074 payment order (PID, SETS 1 Alipay 2 WeChat; TUOID = prepayid = the user's order
 *             for the party, partnerid, appid, sign, timestamp, noncestr): stays unpaid (the
 *             stand-in takes no payments), so the sign-up is not made
 * Notice MT: 3 friend request, 5 group application, 8 group invitation, 11 removed from group,
 * 16 group disbanded (chat contents sent by the app use 0, 2, 4, 6, 7, 13, -1 themselves).
 *
 * HTTP (any path prefix, e.g. /DayNight/..., /DayNightTest/..., /Server/..., /app/...):
 *   POST .../SaveImage?width=&height=  multipart (parts "t" = ".png", "pic" = bytes)
 *        -> {"BF": big path, "SF": small path, "MSG": "", "TAP": "1"}
 *   GET  .../GetImage?path=P  -> the stored bytes
 *   GET  .../GetUserDisconnectionState?phone=P -> "2" offline (may reconnect), "3" taken over
 *        by another login (reported once), "0" online, "-1" unknown
 */
package stubs.smokefire;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one running instance in a static field: start first stops any earlier instance, then binds
 * a loopback socket listener and an HTTP server, and a daemon accept thread gives each connection
 * its own daemon reader thread. Each non-blank trimmed line goes to SmokeFireProtocol.handle with
 * its Conn, and replies go back through Conn.send, which is synchronized so that lines written
 * from different threads don't interleave. The HTTP handler picks its action from the last path
 * segment only. Uploaded images share the images map with the protocol, under paths numbered in
 * order.
 */
public final class SmokeFireServer {
    private static SmokeFireServer running;

    final Map<String, byte[]> images = new ConcurrentHashMap<>();
    final SmokeFireProtocol protocol = new SmokeFireProtocol(this); // seeds bar pictures into images
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private ServerSocket serverSocket;
    private HttpServer http;
    private int imageSeq;

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 9528,
                args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("SmokeFire stand-in: socket 127.0.0.1:" + getSocketPort()
                + ", http 127.0.0.1:" + getHttpPort());
    }

    /** Starts both listeners on 127.0.0.1; port 0 picks a free port. */
    public static synchronized void start(int socketPort, int httpPort) throws IOException {
        stop();
        SmokeFireServer s = new SmokeFireServer();
        InetAddress lo = InetAddress.getLoopbackAddress();
        s.serverSocket = new ServerSocket(socketPort, 50, lo);
        s.http = HttpServer.create(new InetSocketAddress(lo, httpPort), 0);
        s.http.createContext("/", s::serveHttp);
        s.http.start();
        Thread t = new Thread(s::acceptLoop, "smokefire-accept");
        t.setDaemon(true);
        t.start();
        running = s;
    }

    /** Starts on free loopback ports and points the app's setting (util.ServerConfig) at them. */
    public static void startForApp() throws IOException {
        start(0, 0);
        System.setProperty("smokefire.host", "127.0.0.1");
        System.setProperty("smokefire.port", String.valueOf(getSocketPort()));
        System.setProperty("smokefire.httpPort", String.valueOf(getHttpPort()));
    }

    public static synchronized void stop() {
        SmokeFireServer s = running;
        running = null;
        if (s == null) return;
        try {
            s.serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : s.conns) c.close();
        s.http.stop(0);
    }

    public static int getSocketPort() {
        return running == null ? -1 : running.serverSocket.getLocalPort();
    }

    public static int getHttpPort() {
        return running == null ? -1 : running.http.getAddress().getPort();
    }

    /** The verification code last issued for a phone (the stand-in sends no SMS). */
    public static String verificationCode(String phone) {
        return running == null ? null : running.protocol.codeFor(phone);
    }

    /** Closes the connection an account is logged in on, as a server that drops it. */
    public static void drop(String account) {
        SmokeFireServer s = running;
        if (s == null) return;
        for (Conn c : s.conns) {
            if (c.user != null && c.user.id.equals(account)) {
                c.close();
                s.protocol.closed(c);
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Conn c = new Conn(serverSocket.accept());
                conns.add(c);
                Thread t = new Thread(() -> readLoop(c), "smokefire-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.trim().isEmpty()) protocol.handle(c, line.trim());
            }
        } catch (IOException ignored) {
        } finally {
            c.close();
            conns.remove(c);
            protocol.closed(c);
        }
    }

    /** One app connection; its account once it has logged in. */
    static final class Conn {
        final Socket socket;
        SmokeFireProtocol.User user;

        Conn(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String line) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- HTTP: image upload/download and the disconnection state ----

    synchronized String storeImage(byte[] data, String ext) {
        String path = "img/" + (++imageSeq) + (ext.startsWith(".") ? ext : ".png");
        images.put(path, data);
        return path;
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String query = ex.getRequestURI().getRawQuery();
        int status = 200;
        byte[] body;
        String type = "text/plain; charset=utf-8";
        if (name.equals("GetImage")) {
            body = images.get(param(query, "path"));
            type = "image/png";
            if (body == null) {
                status = 404;
                body = new byte[0];
            }
        } else if (name.equals("SaveImage") && ex.getRequestMethod().equals("POST")) {
            byte[] in = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            String boundary = ct == null || !ct.contains("boundary=") ? null
                    : ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
            byte[] pic = boundary == null ? null : part(in, boundary, "pic");
            byte[] ext = boundary == null ? null : part(in, boundary, "t");
            if (pic == null || pic.length == 0) {
                body = "{\"BF\":\"\",\"SF\":\"\",\"MSG\":\"no image\",\"TAP\":\"0\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                String p = storeImage(pic, ext == null ? ".png" : new String(ext, StandardCharsets.UTF_8).trim());
                body = ("{\"BF\":\"" + p + "\",\"SF\":\"" + p + "\",\"MSG\":\"\",\"TAP\":\"1\"}")
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else if (name.equals("GetUserDisconnectionState")) {
            body = protocol.disconnectionState(param(query, "phone")).getBytes(StandardCharsets.UTF_8);
        } else {
            status = 404;
            body = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String param(String query, String key) {
        if (query == null) return "";
        for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(key)) {
                return URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Bytes of the multipart part named {@code name}; the app ends the body with "\r\n<boundary>--". */
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] marker = ("name=\"" + name + "\"").getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, marker, 0);
        if (at < 0) return null;
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
        if (start < 0) return null;
        start += 4;
        int end = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
        if (end < 0) end = indexOf(body, ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
        if (end < 0) end = body.length;
        byte[] out = new byte[end - start];
        System.arraycopy(body, start, out, 0, out.length);
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
