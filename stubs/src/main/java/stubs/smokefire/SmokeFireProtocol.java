/*
 * Stand-in for SmokeFire's server: the in-memory state and the request handlers behind
 * SmokeFireServer's socket (one dispatch table, TAP -> reply type; see SmokeFireServer for the
 * protocol summary).
 */
package stubs.smokefire;

import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import stubs.smokefire.SmokeFireServer.Conn;

final class SmokeFireProtocol {

    interface Handler {
        void run(Conn c, User me, JSONObject q, JSONObject r) throws Exception;
    }

    private static final class Route {
        final String reply;
        final boolean open;
        final Handler handler;

        Route(String reply, boolean open, Handler handler) {
            this.reply = reply;
            this.open = open;
            this.handler = handler;
        }
    }

    static final class User {
        final String id;
        String phone = "", pass = "", third = "", token = "", nick = "", sex = "1", age = "", birth = "",
                remark = "", small = "", big = "", ids = "0", height = "", weight = "", iw = "", ih = "",
                room = "";
        double lo, lt;
        int money;
        final Set<String> friends = new LinkedHashSet<>(), black = new LinkedHashSet<>(),
                askedBy = new LinkedHashSet<>(), labels = new LinkedHashSet<>(), collects = new LinkedHashSet<>();
        final List<String> album = new ArrayList<>();
        final Map<String, String> visitors = new LinkedHashMap<>(), draws = new HashMap<>();
        final List<JSONObject> notices = new ArrayList<>(), chats = new ArrayList<>();
        final Map<String, List<JSONObject>> groupMsgs = new LinkedHashMap<>(), tempMsgs = new LinkedHashMap<>();

        User(String id) {
            this.id = id;
        }
    }

    static final class Bar {
        final String id, name, address, image, remark;
        final double lo, lt;
        final Set<String> room = new LinkedHashSet<>();

        Bar(String id, String name, String address, String image, String remark, double lo, double lt) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.image = image;
            this.remark = remark;
            this.lo = lo;
            this.lt = lt;
        }
    }

    static final class Party {
        final String id;
        String owner = "", theme = "", remark = "", start = "", end = "", image = "", barId = "", wa = "",
                object = "", pc = "", mw = "", ww = "", created = "";
        double lo, lt;
        final Set<String> joined = new LinkedHashSet<>(), extra = new LinkedHashSet<>(), left = new HashSet<>(),
                evaluated = new HashSet<>();
        final List<JSONObject> words = new ArrayList<>();
        final Map<String, String> orders = new HashMap<>(); // user -> unpaid payment order

        Party(String id) {
            this.id = id;
        }
    }

    static final class Group {
        final String id;
        String creator = "", name = "", remark = "", image = "", key = "", created = "";
        final Set<String> members = new LinkedHashSet<>(), applicants = new LinkedHashSet<>(),
                invited = new LinkedHashSet<>();
        final List<String[]> album = new ArrayList<>(); // path, time, uploader

        Group(String id) {
            this.id = id;
        }
    }

    private static final String[] ECHO = {"SET", "SETS", "sets", "ST", "SELO", "OSET", "TUPT"};
    private static final String VERSION = System.getProperty("smokefire.version", "1.0");

    private final SmokeFireServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>(), byPhone = new HashMap<>();
    private final Map<String, Bar> bars = new LinkedHashMap<>();
    private final Map<String, Party> parties = new LinkedHashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, String> labels = new LinkedHashMap<>(), codes = new HashMap<>(),
            bigOf = new HashMap<>();
    private final Set<String> checkedPhones = new HashSet<>(), takenOver = new HashSet<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Map<String, Conn> online = new HashMap<>();
    private final List<Object[]> outbox = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 10000, noticeSeq;

    SmokeFireProtocol(SmokeFireServer server) {
        this.server = server;
        on("1", "1001", true, this::login);
        on("23", "1025", true, this::code);
        on("24", "1026", true, this::register);
        on("37", "1039", true, this::resetPassword);
        on("55", "1057", true, (c, me, q, r) -> r.put("VER", VERSION));
        on("61", "1064", false, (c, me, q, r) -> r.put("IDS", me.ids).put("TPN", me.phone)
                .put("TSEX", me.sex).put("NNM", me.nick).put("TIMG", me.small));
        on("11", "1038", false, this::profile);
        on("36", "1038", false, this::profile);
        on("21", "1023", false, this::userInfo);
        on("14", "1015", false, this::imageRecord);
        on("18", "1020", false, this::albumImage);
        on("26", "1028", false, this::identify);
        on("66", "1069", false, this::labels);
        on("31", "1033", false, this::visit);
        on("32", "1034", false, (c, me, q, r) -> rows(r, "FC", "Frds", page(new ArrayList<>(reversed(
                me.visitors.keySet())), q, 0).stream().map(id -> friendRow(users.get(id), me.visitors.get(id)))));
        on("3", "1011", false, this::people);
        on("27", "1029", false, (c, me, q, r) -> rows(r, "FC", "Frds", ("2".equals(s(q, "SET")) ? me.black
                : me.friends).stream().map(id -> friendRow(users.get(id), ""))));
        on("4", "1004", false, this::friendOp);
        on("9", "1008", false, this::chat);
        on("10", "1010", false, (c, me, q, r) -> r.put("SET", "2"));
        on("13", "1014", false, this::bars);
        on("15", "1016", false, this::room);
        on("16", "1017", false, this::roomMessage);
        on("6", "1035", false, this::createGroup);
        on("33", "1036", false, this::groupQuery);
        on("38", "1040", false, this::editGroup);
        on("39", "1041", false, this::groupPhoto);
        on("42", "1044", false, (c, me, q, r) -> {
            Group g = groups.get(s(q, "GID"));
            if (g == null) fail(r, "1");
            else rows(r, "GPSC", "GProson", g.members.stream().map(id -> memberRow(users.get(id), g.creator)));
        });
        on("34", "1045", false, (c, me, q, r) -> {
            Group g = groups.get(s(q, "GID"));
            if (g == null) fail(r, "1");
            else rows(r, "GISC", "GIS", g.album.stream().map(a -> o("GIID", a[0], "IMGI", a[0], "IMG", a[0],
                    "TGIT", a[1], "IU", a[2])));
        });
        on("7", "1006", false, this::groupMember);
        on("12", "1012", false, (c, me, q, r) -> {
            Group g = groups.get(s(q, "GID"));
            if (g == null || !g.members.contains(me.id)) fail(r, "1");
            else groupMessage(me, g, q.opt("CT"));
        });
        on("44", "1047", false, (c, me, q, r) -> me.groupMsgs.remove(s(q, "TGID")));
        on("2", "1002", false, this::launchParty);
        on("5", "1005", false, this::parties);
        on("40", "1042", false, (c, me, q, r) -> partyRows(r, me, page(sorted(parties.values(),
                p -> !p.barId.isEmpty() && (s(q, "TBarID").isEmpty() || p.barId.equals(s(q, "TBarID"))),
                Comparator.comparing((Party p) -> p.start).reversed()), q, 0)));
        on("8", "1007", false, this::partySign);
        on("30", "1032", false, (c, me, q, r) -> {
            r.put("STTE", s(q, "sets"));
            if (!parties.containsKey(s(q, "PI"))) fail(r, "1");
            else if ("2".equals(s(q, "sets"))) me.collects.remove(s(q, "PI"));
            else me.collects.add(s(q, "PI"));
        });
        on("29", "1031", false, (c, me, q, r) -> partyRows(r, me, page(me.collects.stream().map(parties::get)
                .filter(p -> p != null).collect(Collectors.toList()), q, 0)));
        on("45", "1048", false, (c, me, q, r) -> {
            Party p = parties.get(s(q, "PTID"));
            if (p == null) fail(r, "1");
            else rows(r, "RUC", "RUS", ("3".equals(s(q, "SET")) ? tempMembers(p) : p.joined).stream()
                    .map(id -> relatedRow(users.get(id), p)));
        });
        on("46", "1049", false, this::leaveWord);
        on("47", "1050", false, (c, me, q, r) -> {
            Party p = parties.get(s(q, "PID"));
            if (p == null) fail(r, "1");
            else rows(r, "RC", "RS", page(p.words, q, 1).stream());
        });
        on("25", "1027", false, this::report);
        on("62", "1065", false, (c, me, q, r) -> rows(r, "BC", "PRS", reports.stream()
                .filter(x -> me.id.equals(x.optString("by"))).map(x -> o("TPID", x.optString("PID"),
                        "TRRemark", x.optString("RMA"), "TSID", "1" /* under review: there is no reviewer */,
                        "TRTime", x.optString("time"), "TBNE", barName(parties.get(x.optString("PID")))))));
        on("57", "1060", false, (c, me, q, r) -> rows(r, "GC", "GRS", parties.values().stream()
                .filter(p -> tempMembers(p).contains(me.id)).map(p -> o("ETime", p.end.contains(".") ? p.end : p.end + ".0",
                        "GID", p.id, "GI", p.image, "GIID", p.image, "GName", p.theme, "GCP", tempMembers(p).size()))));
        on("56", "1058", false, (c, me, q, r) -> {
            Party p = parties.get(s(q, "PID"));
            if (p == null || !tempMembers(p).contains(me.id)) fail(r, "1");
            else tempMessage(me, p, q.opt("CT"));
        });
        on("58", "1061", false, (c, me, q, r) -> me.tempMsgs.remove(s(q, "TGID")));
        on("63", "1066", false, this::tempGroup);
        on("48", "1054", false, (c, me, q, r) -> {
            User to = user(s(q, "TAUID"));
            if ("3".equals(s(q, "SET"))) return; // a device token: nothing here pushes through one
            if (to == null) fail(r, "1");
            else {
                JSONObject ct = q.optJSONObject("CT");
                notice(to, ct == null ? "3" : ct.optString("MT", "3"), ct == null ? s(q, "CT") : ct.optString("CT"),
                        me, null);
            }
        });
        on("70", "1073", false, this::notices);
        on("71", "1074", false, this::paymentOrder);
        seed();
    }

    private void on(String tap, String reply, boolean open, Handler h) {
        routes.put(tap, new Route(reply, open, h));
    }

    // ---- transport hooks ----

    void handle(Conn c, String line) {
        List<Object[]> out;
        synchronized (this) {
            JSONObject q;
            try {
                q = new JSONObject(line);
            } catch (JSONException e) {
                return;
            }
            if ("0".equals(q.optString("TAP"))) return; // heartbeat: keeps the connection, no reply
            Route route = routes.get(q.optString("TAP"));
            if (route == null) {
                System.out.println("[smokefire] no handler for " + line);
                return;
            }
            JSONObject r = new JSONObject();
            try {
                r.put("TAP", route.reply).put("State", "1");
                if (!route.open && c.user == null) fail(r, "4");
                else route.handler.run(c, c.user, q, r);
                for (String k : ECHO) if (q.has(k) && !r.has(k)) r.put(k, q.get(k));
            } catch (Exception e) {
                e.printStackTrace();
                r = o("TAP", route.reply, "State", "0", "ER", "1");
            }
            outbox.add(0, new Object[]{c, r});
            out = new ArrayList<>(outbox);
            outbox.clear();
        }
        for (Object[] m : out) ((Conn) m[0]).send(m[1].toString());
    }

    synchronized void closed(Conn c) {
        User u = c.user;
        if (u == null || online.get(u.id) != c) return;
        online.remove(u.id);
        Bar b = bars.get(u.room);
        u.room = "";
        if (b != null) {
            b.room.remove(u.id);
            roomPush(b);
        }
        sendOutbox();
    }

    synchronized String disconnectionState(String phone) {
        User u = user(phone);
        if (u == null) return "-1";
        if (takenOver.remove(u.id)) return "3";
        return online.containsKey(u.id) ? "0" : "2";
    }

    synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    private void sendOutbox() {
        for (Object[] m : outbox) ((Conn) m[0]).send(m[1].toString());
        outbox.clear();
    }

    private boolean push(User to, JSONObject msg) {
        Conn c = to == null ? null : online.get(to.id);
        if (c != null) outbox.add(new Object[]{c, msg});
        return c != null;
    }

    // ---- accounts ----

    private void login(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        boolean byPhoneLogin = "3".equals(s(q, "LTT"));
        User u = byPhoneLogin ? byPhone.get(s(q, "LP")) : find(users.values(),
                x -> !x.third.isEmpty() && x.third.equals(s(q, "LG")));
        if (u == null) {
            fail(r, "4");
            return;
        }
        if (byPhoneLogin && !u.pass.equals(s(q, "LPW"))) {
            fail(r, "1");
            return;
        }
        Conn old = online.get(u.id);
        if (old != null && old != c) {
            takenOver.add(u.id);
            old.user = null;
            old.close();
        }
        if (c.user != null && c.user != u) online.remove(c.user.id, c);
        c.user = u;
        online.put(u.id, c);
        u.token = Long.toHexString(random.nextLong());
        position(u, q);
        r.put("TUID", u.id).put("TUITAG", u.token).put("IOFL", u.nick.isEmpty() || u.small.isEmpty() ? "0" : "1");
        if (!u.chats.isEmpty()) {
            JSONObject m = o("TAP", "1010", "State", "1", "SET", "1");
            rows(m, "MSC", "MSGS", u.chats.stream().map(x -> o("TUMTIME", x.opt("Date"), "TUMSID", x.opt("SendUID"),
                    "SUI", x.opt("SendUImg"), "SUN", x.opt("SendUName"), "TUMID", x.opt("TUM_ID"),
                    "TUMCT", x.opt("Content"))));
            outbox.add(new Object[]{c, m});
            u.chats.clear();
        }
        queued(c, u.groupMsgs, "1046");
        queued(c, u.tempMsgs, "1059");
    }

    private void queued(Conn c, Map<String, List<JSONObject>> byGroup, String tap) throws JSONException {
        for (Map.Entry<String, List<JSONObject>> e : byGroup.entrySet()) {
            JSONObject m = o("TAP", tap, "State", "1", "TGID", e.getKey());
            rows(m, "MC", "MSGS", e.getValue().stream());
            outbox.add(new Object[]{c, m});
        }
        byGroup.clear();
    }

    private void code(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        String phone = s(q, "PN"), step = s(q, "ST");
        if ("2".equals(step)) {
            if (!phone.isEmpty() && s(q, "VC").equals(codes.get(phone))) checkedPhones.add(phone);
            else fail(r, "1");
        } else if (!phone.matches("\\+?\\d{5,15}")) {
            fail(r, "1");
        } else if ("3".equals(step) ? !byPhone.containsKey(phone) : byPhone.containsKey(phone)) {
            fail(r, "3".equals(step) ? "2" : "3");
        } else {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, code);
            // The verification code is only printed to standard output and kept in codes, where
            // codeFor can read it; no text message is sent to the phone.
            System.out.println("[smokefire] SMS to " + phone + ": verification code " + code);
        }
    }

    private void register(Conn c, User me, JSONObject q, JSONObject r) {
        String phone = s(q, "TPN");
        if (byPhone.containsKey(phone)) fail(r, "3");
        else if (!checkedPhones.contains(phone) || s(q, "TPW").isEmpty()) fail(r, "1");
        else {
            User u = new User(next());
            u.phone = phone;
            u.pass = s(q, "TPW");
            users.put(u.id, u);
            byPhone.put(phone, u);
            checkedPhones.remove(phone);
            update(u, q, "TNN", "TSEX", "AGE", "TBTD", "", "SI", "BI");
            u.iw = s(q, "IW");
            u.ih = s(q, "IH");
        }
    }

    private void resetPassword(Conn c, User me, JSONObject q, JSONObject r) {
        User u = byPhone.get(s(q, "TPN"));
        if (u == null) fail(r, "2");
        else if (!s(q, "VC").equals(codes.get(u.phone))) fail(r, "3");
        else if (s(q, "TPW").isEmpty()) fail(r, "1");
        else {
            u.pass = s(q, "TPW");
            codes.remove(u.phone);
        }
    }

    private void profile(Conn c, User me, JSONObject q, JSONObject r) {
        boolean tap11 = "11".equals(s(q, "TAP"));
        String phone = s(q, tap11 ? "SNICN" : "TPN");
        if (!phone.isEmpty() && !phone.equals(me.phone)) {
            if (byPhone.containsKey(phone)) {
                fail(r, "3");
                return;
            }
            if (!checkedPhones.remove(phone)) {
                fail(r, "1");
                return;
            }
            byPhone.remove(me.phone);
            me.phone = phone;
            byPhone.put(phone, me);
        }
        if (tap11) {
            update(me, q, "SBG", "OSET", "SCT", "", "SEXT", "PAT", "BART");
            int age = num(s(q, "SCT"), -1);
            if (age > 0) me.birth = (java.time.Year.now().getValue() - age) + "-01-01";
        } else update(me, q, "TNN", "TSEX", "AGE", "TBTD", "TURemark", "SI", "BI");
        if (!s(q, "TUHeight").isEmpty()) me.height = s(q, "TUHeight");
        if (!s(q, "TUWeight").isEmpty()) me.weight = s(q, "TUWeight");
        position(me, q);
    }

    /** Copies the non-empty fields named (nick, sex, age, birthday, remark, small, big image). */
    private static void update(User u, JSONObject q, String... k) {
        String[] v = new String[k.length];
        for (int i = 0; i < k.length; i++) v[i] = k[i].isEmpty() ? "" : s(q, k[i]);
        if (!v[0].isEmpty()) u.nick = v[0];
        if (!v[1].isEmpty()) u.sex = v[1];
        if (!v[2].isEmpty()) u.age = v[2];
        if (!v[3].isEmpty()) u.birth = v[3];
        if (!v[4].isEmpty()) u.remark = v[4];
        if (!v[5].isEmpty()) u.small = v[5];
        if (!v[6].isEmpty()) u.big = v[6];
        if (u.small.isEmpty()) u.small = u.big;
        if (u.big.isEmpty()) u.big = u.small;
    }

    private void userInfo(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        User t = user(s(q, "FriendID"));
        if (t == null) {
            fail(r, "1");
            return;
        }
        r.put("TUNNME", t.nick).put("TUBD", t.birth).put("TUR", "3".equals(t.ids) ? "1" : "0").put("TSEX", t.sex)
                .put("TUIS", t.remark).put("PICB", t.big).put("PICS", t.small).put("TTID", t.small).put("TTPath", t.small)
                .put("TPNMBER", t.phone).put("DIY", dist(me, t.lo, t.lt)).put("FriendID", t.id)
                .put("TINV", "").put("ALLMONEY", String.valueOf(t.money)).put("GETMONEY", String.valueOf(t.money))
                .put("AGE", t.age).put("TUHeight", t.height).put("TUWeight", t.weight);
        rows(r, "GC", "GP", groups.values().stream().filter(g -> g.members.contains(t.id))
                .map(g -> o("GID", g.id, "GName", g.name, "GII", g.image, "GI", g.image, "CCID", g.creator)));
        rows(r, "BC", "BR", bars.values().stream().filter(b -> b.id.equals(t.room))
                .map(b -> o("BID", b.id, "BName", b.name, "BI", b.image, "BII", b.image)));
        rows(r, "PTC", "PT", parties.values().stream().filter(p -> p.owner.equals(t.id) || p.joined.contains(t.id))
                .map(p -> o("PTID", p.id, "PTName", p.theme, "PTII", p.image, "PTI", p.image, "CPID", p.owner,
                        "JT", p.start)));
        rows(r, "IC", "CIMAGE", t.album.stream().map(a -> o("TIID", a, "PATH", a)));
    }

    private void imageRecord(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        String small = s(q, "SIP"), big = s(q, "BigPath").isEmpty() ? small : s(q, "BigPath");
        if (small.isEmpty()) small = big;
        if (small.isEmpty()) {
            fail(r, "1");
            return;
        }
        bigOf.put(small, big);
        if ("3".equals(s(q, "IT"))) me.album.add(small);
        r.put("II", small).put("IT", s(q, "IT"));
    }

    private void albumImage(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        if ("4".equals(s(q, "ST"))) {
            Group g = groups.get(s(q, "PGID"));
            boolean removed = g != null ? g.creator.equals(me.id) && g.album.removeIf(a -> a[0].equals(s(q, "UITID")))
                    : me.album.remove(s(q, "UITID"));
            if (!removed) fail(r, "1");
        } else {
            String id = s(q, "TIID");
            rows(r, "ITC", "IMS", java.util.stream.Stream.of(o("IID", id, "IMP", bigOf.getOrDefault(id, id), "ISID", id)));
        }
    }

    private void identify(Conn c, User me, JSONObject q, JSONObject r) {
        if (s(q, "II").isEmpty() || s(q, "NTID").isEmpty()) fail(r, "1");
        else me.ids = "3";
    }

    private void labels(Conn c, User me, JSONObject q, JSONObject r) {
        User t = s(q, "TAUID").isEmpty() ? me : user(s(q, "TAUID"));
        String set = s(q, "SET"), label = s(q, "STID");
        if (t == null) fail(r, "1");
        else if ("1".equals(set)) rows(r, "TC", "TAGS", labels.keySet().stream().map(this::labelRow));
        else if ("2".equals(set)) rows(r, "TC", "TAGS", t.labels.stream().map(this::labelRow));
        else if (!labels.containsKey(label)) fail(r, "2");
        else if ("5".equals(set) && !me.labels.add(label)) fail(r, "1");
        else if ("6".equals(set) && !me.labels.remove(label)) fail(r, "1");
    }

    private JSONObject labelRow(String id) {
        return o("TID", id, "TRS", labels.get(id));
    }

    private void visit(Conn c, User me, JSONObject q, JSONObject r) {
        User t = user(s(q, "FID"));
        if (t == null || t == me) fail(r, "1");
        else {
            t.visitors.remove(me.id);
            t.visitors.put(me.id, now());
        }
    }

    private void people(Conn c, User me, JSONObject q, JSONObject r) {
        position(me, q);
        String sex = s(q, "SEX"), key = s(q, "KEY");
        List<User> l = sorted(users.values(), u -> u != me && (!sex.matches("[12]") || sex.equals(u.sex))
                        && (key.isEmpty() || u.nick.contains(key) || u.id.equals(key) || u.phone.equals(key)),
                Comparator.comparingDouble(u -> meters(me, u.lo, u.lt)));
        rows(r, "IC", "PRS", page(l, q, 0).stream().map(u -> o("AGE", u.age, "UID", u.id, "IBI", u.big,
                "INP", u.phone, "SEX", u.sex, "DIY", dist(me, u.lo, u.lt), "TIMG", u.small, "IW", u.iw, "IH", u.ih,
                "V", "3".equals(u.ids) ? "1" : "0", "NNM", u.nick, "RMK", u.remark)));
    }

    // ---- friends and chat ----

    private void friendOp(Conn c, User me, JSONObject q, JSONObject r) {
        User t = user(s(q, "FTUID"));
        String set = s(q, "SET");
        if (t == null || t == me) {
            fail(r, "1");
        } else if ("1".equals(set)) {
            if (me.friends.contains(t.id)) fail(r, "2");
            else if (t.black.contains(me.id)) fail(r, "5");
            else if (me.askedBy.remove(t.id)) befriend(me, t);
            else if (t.askedBy.add(me.id)) notice(t, "3", me.nick + " wants to add you as a friend", me, null);
        } else if ("4".equals(set)) {
            if (me.askedBy.remove(t.id)) befriend(me, t);
            else fail(r, "3");
        } else if ("2".equals(set) || "3".equals(set)) {
            me.friends.remove(t.id);
            t.friends.remove(me.id);
            if ("3".equals(set)) me.black.add(t.id);
        } else if ("6".equals(set)) {
            if (!me.black.remove(t.id)) fail(r, "1");
        } else fail(r, "1");
    }

    private static void befriend(User a, User b) {
        a.friends.add(b.id);
        b.friends.add(a.id);
        a.black.remove(b.id);
    }

    private void chat(Conn c, User me, JSONObject q, JSONObject r) {
        String to = s(q, "TURID");
        Group g = groups.get(to);
        User t = user(to);
        if (g != null) {
            if (g.members.contains(me.id)) groupMessage(me, g, q.opt("CT"));
            else fail(r, "1");
        } else if (t == null) fail(r, "2");
        else if (t == me) fail(r, "10");
        else if (t.black.contains(me.id)) fail(r, "1");
        else {
            JSONObject m = put(sender(me), "TUM_ID", next(), "Content", q.opt("CT"));
            if (!push(t, put(copy(m), "TAP", "1009"))) t.chats.add(m);
        }
    }

    private void groupMessage(User me, Group g, Object content) {
        JSONObject m = put(sender(me), "GROUP_ID", g.id, "Content", content);
        for (String id : g.members) {
            User u = users.get(id);
            if (u != me && !push(u, put(copy(m), "TAP", "1013"))) u.groupMsgs.computeIfAbsent(g.id, k -> new ArrayList<>()).add(m);
        }
    }

    private void tempMessage(User me, Party p, Object content) {
        JSONObject m = put(sender(me), "GROUP_ID", p.id, "Content", content);
        for (String id : tempMembers(p)) {
            User u = users.get(id);
            if (u != me && !push(u, put(copy(m), "TAP", "1063"))) u.tempMsgs.computeIfAbsent(p.id, k -> new ArrayList<>()).add(m);
        }
    }

    private JSONObject sender(User me) {
        return o("State", "1", "Date", now(), "SendUID", me.id, "SendUImg", me.small, "SendUName", me.nick);
    }

    private void notice(User to, String mt, String ct, User from, Group g) {
        JSONObject content = o("MT", mt, "CT", ct);
        if (from != null) put(content, "SID", from.id, "NA", from.nick, "IPH", from.small);
        if (g != null) put(content, "GID", g.id, "GN", g.name, "GPH", g.image);
        to.notices.add(o("TSMID", String.valueOf(++noticeSeq), "Time", now(), "TUMCT", content));
        push(to, o("TAP", "9529", "State", "1"));
    }

    private void notices(Conn c, User me, JSONObject q, JSONObject r) {
        String sets = s(q, "SETS"), sid = s(q, "SID");
        if ("1".equals(sets)) {
            int after = num(sid, 0);
            rows(r, "MSC", "MSGS", me.notices.stream().filter(n -> num(n.optString("TSMID"), 0) > after));
        } else if ("3".equals(sets)) {
            me.notices.removeIf(n -> n.optJSONObject("TUMCT").optString("MT").equals(sid)
                    && (s(q, "SUID").isEmpty() || n.optJSONObject("TUMCT").optString("GID").equals(s(q, "SUID"))));
        } else if ("4".equals(sets)) {
            Set<String> ids = new HashSet<>(java.util.Arrays.asList(sid.split(",")));
            me.notices.removeIf(n -> ids.contains(n.optString("TSMID")));
        } else fail(r, "1");
    }

    // ---- bars and bar rooms ----

    private void bars(Conn c, User me, JSONObject q, JSONObject r) {
        String selo = s(q, "SELO"), key = s(q, "KEY");
        List<Bar> l;
        if ("3".equals(selo)) {
            Bar b = bars.get(s(q, "SID"));
            User t = user(s(q, "SID"));
            if (b == null && t != null) b = bars.get(t.room);
            l = b == null ? new ArrayList<>() : java.util.Arrays.asList(b);
        } else {
            l = sorted(bars.values(), b -> key.isEmpty() || b.name.contains(key) || b.address.contains(key),
                    "2".equals(selo) ? Comparator.comparingInt((Bar b) -> -hot(b))
                            : Comparator.comparingDouble((Bar b) -> meters(me, b.lo, b.lt)));
            l = page(l, q, 0);
        }
        rows(r, "BC", "BAS", l.stream().map(b -> o("TBID", b.id, "TBNE", b.name, "AD", b.address, "TBIMG", b.image,
                "DIY", dist(me, b.lo, b.lt), "RMK", b.remark, "LO", b.lo, "LT", b.lt)));
    }

    private int hot(Bar b) {
        return b.room.size() * 10 + (int) parties.values().stream().filter(p -> p.barId.equals(b.id)).count();
    }

    private void room(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        Bar b = bars.get(s(q, "TBID"));
        if (b == null && "1".equals(s(q, "SET"))) fail(r, "1");
        else if ("1".equals(s(q, "SET"))) enterRoom(me, b);
        else if (!me.room.isEmpty()) {
            Bar was = bars.get(me.room);
            me.room = "";
            was.room.remove(me.id);
            roomPush(was);
        } else fail(r, "1");
        r.put("SETS", s(q, "SET"));
    }

    private void enterRoom(User me, Bar b) {
        if (b.id.equals(me.room)) return;
        Bar was = bars.get(me.room);
        if (was != null) {
            was.room.remove(me.id);
            roomPush(was);
        }
        me.room = b.id;
        b.room.add(me.id);
        roomPush(b);
    }

    private void roomPush(Bar b) {
        for (String id : b.room) push(users.get(id), roomMembers(o("TAP", "1037", "State", "1"), b));
    }

    private JSONObject roomMembers(JSONObject r, Bar b) {
        rows(r, "GPSC", "GProson", b.room.stream().map(id -> memberRow(users.get(id), "")));
        return r;
    }

    private void roomMessage(Conn c, User me, JSONObject q, JSONObject r) {
        Bar b = bars.get(s(q, "TBID"));
        if (b == null) {
            fail(r, "1");
            return;
        }
        enterRoom(me, b);
        JSONObject m = put(sender(me), "Content", s(q, "CT"), "Bar_ID", b.id, "TAP", "1018");
        for (String id : b.room) if (!id.equals(me.id)) push(users.get(id), m);
    }

    // ---- groups ----

    private void createGroup(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        if (s(q, "GN").isEmpty()) {
            fail(r, "1");
            return;
        }
        Group g = new Group(next());
        g.creator = me.id;
        g.created = now();
        g.name = s(q, "GN");
        g.remark = s(q, "GRK");
        g.image = s(q, "GI");
        g.key = s(q, "SK");
        g.members.add(me.id);
        groups.put(g.id, g);
        r.put("GID", g.id);
    }

    private void groupQuery(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        String id = s(q, "OGID"), set = s(q, "SET"), key = s(q, "SK");
        if (bars.containsKey(id)) {
            r.put("TAP", "1037");
            roomMembers(r, bars.get(id));
            return;
        }
        String who = s(q, "OTUID").isEmpty() ? me.id : s(q, "OTUID");
        List<Group> l = sorted(groups.values(), g -> "1".equals(set) ? g.id.equals(id)
                        : "2".equals(set) ? g.members.contains(who)
                        : !"3".equals(set) || g.name.contains(key) || g.remark.contains(key) || g.key.contains(key)
                        || g.id.equals(key),
                Comparator.comparingInt((Group g) -> -g.members.size()));
        rows(r, "GC", "GRS", page(l, q, 0).stream().map(g -> o("GCreater", g.creator, "GCT", g.created,
                "GI", g.image, "GName", g.name, "GID", g.id, "Level", "1", "MaxProson", "200",
                "Proson", g.members.size(), "Remark", g.remark, "GIID", g.image)));
    }

    private void editGroup(Conn c, User me, JSONObject q, JSONObject r) {
        Group g = groups.get(s(q, "GPID"));
        if (g == null || !g.creator.equals(me.id)) fail(r, "4");
        else {
            if (!s(q, "GN").isEmpty()) g.name = s(q, "GN");
            if (!s(q, "GRK").isEmpty()) g.remark = s(q, "GRK");
            if (!s(q, "GI").isEmpty()) g.image = s(q, "GI");
        }
    }

    private void groupPhoto(Conn c, User me, JSONObject q, JSONObject r) {
        Group g = groups.get(s(q, "GPID"));
        String path = s(q, "SIP").isEmpty() ? s(q, "BigPath") : s(q, "SIP");
        if (g == null || !g.members.contains(me.id) || path.isEmpty()) fail(r, "4");
        else g.album.add(new String[]{path, now(), me.id});
    }

    private void groupMember(Conn c, User me, JSONObject q, JSONObject r) {
        Group g = groups.get(s(q, "TGID"));
        User t = user(s(q, "TURID"));
        String set = s(q, "SET");
        boolean creator = g != null && g.creator.equals(me.id);
        if (g == null) fail(r, "1");
        else if ("1".equals(set)) {
            if (g.members.contains(me.id)) fail(r, "6");
            else if (!g.applicants.add(me.id)) fail(r, "7");
            else notice(users.get(g.creator), "5", me.nick + " applies to join " + g.name, me, g);
        } else if ("2".equals(set)) {
            if (!creator) fail(r, "4");
            else if (t == null || t == me || !g.members.remove(t.id)) fail(r, "6");
            else notice(t, "11", "You were removed from " + g.name, me, g);
        } else if ("3".equals(set)) {
            if (!creator) fail(r, "4");
            else if (t == null || !g.applicants.remove(t.id)) fail(r, "6");
            else g.members.add(t.id);
        } else if ("4".equals(set)) {
            if (!g.invited.remove(me.id)) fail(r, "6");
            else g.members.add(me.id);
        } else if ("5".equals(set)) {
            if (!g.members.contains(me.id) || t == null) fail(r, "4");
            else if (g.members.contains(t.id)) fail(r, "6");
            else if (!g.invited.add(t.id)) fail(r, "4");
            else notice(t, "8", me.nick + " invites you to join " + g.name, me, g);
        } else if ("6".equals(set)) {
            if (creator) fail(r, "4");
            else if (!g.members.remove(me.id)) fail(r, "6");
        } else fail(r, "1");
    }

    // ---- parties ----

    private void launchParty(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        String st = seconds(s(q, "ST")), et = seconds(s(q, "ET"));
        for (Party p : parties.values()) {
            if (p.owner.equals(me.id) && !st.isEmpty() && !et.isEmpty() && st.compareTo(p.end) < 0
                    && p.start.compareTo(et) < 0) {
                fail(r, "6");
                return;
            }
        }
        Bar b = bars.get(s(q, "SPID"));
        Party p = new Party(next());
        p.owner = me.id;
        p.created = now();
        p.start = st;
        p.end = et;
        p.theme = s(q, "SUT");
        p.remark = s(q, "RK");
        p.image = s(q, "STI");
        p.barId = b == null ? "" : b.id;
        p.wa = s(q, "WA");
        p.object = s(q, "OB");
        p.pc = s(q, "PC");
        p.mw = s(q, "MWASTE");
        p.ww = s(q, "WWASTE");
        p.lo = b != null ? b.lo : dbl(s(q, "LO"));
        p.lt = b != null ? b.lt : dbl(s(q, "LT"));
        parties.put(p.id, p);
        r.put("PID", p.id);
    }

    private void parties(Conn c, User me, JSONObject q, JSONObject r) {
        String one = s(q, "TPID").isEmpty() ? s(q, "PTID") : s(q, "TPID");
        String who = s(q, "TUPID"), key = s(q, "KEY");
        List<Party> l;
        if (parties.containsKey(one)) l = java.util.Arrays.asList(parties.get(one));
        else if (!who.isEmpty()) {
            boolean joined = "2".equals(s(q, "TUPT"));
            l = page(sorted(parties.values(), p -> joined ? p.joined.contains(who) : p.owner.equals(who)
                            && (key.isEmpty() || !"3".equals(s(q, "TUPT")) || matches(p, key)),
                    Comparator.comparing((Party p) -> p.created).reversed()), q, 0);
        } else {
            String type = s(q, "STYPE"), from = s(q, "SBDATE"), to = s(q, "SEDATE"), count = s(q, "SPCOUNT");
            l = page(sorted(parties.values(), p -> (type.isEmpty() || type.equals(p.wa))
                            && (from.isEmpty() || day(p.end).compareTo(day(from)) >= 0)
                            && (to.isEmpty() || day(p.start).compareTo(day(to)) <= 0)
                            && (count.isEmpty() || count.equals(p.pc))
                            && (key.isEmpty() || key.matches("[-\\d.]+") || matches(p, key)),
                    Comparator.comparingDouble((Party p) -> meters(me, p.lo, p.lt))), q, 0);
        }
        partyRows(r, me, l);
    }

    private boolean matches(Party p, String key) {
        return p.theme.contains(key) || p.remark.contains(key) || barName(p).contains(key);
    }

    private void partyRows(JSONObject r, User me, List<Party> l) {
        // ED is the start and BD the end, as the app's readers take them (note, then sortKey:
        // LookOtherInfoItemMoreActivity, PartyInfo; the detail screens show note~sortKey)
        rows(r, "IC", "PTS", l.stream().map(p -> {
            User owner = users.get(p.owner);
            Bar b = bars.get(p.barId);
            boolean in = p.joined.contains(me.id);
            long men = p.joined.stream().filter(id -> "1".equals(users.get(id).sex)).count();
            return o("PID", p.id, "DIY", dist(me, p.lo, p.lt), "PC", p.pc, "WE", p.wa, "JC", p.joined.size(),
                    "RC", p.words.size(), "AD", b == null ? "" : b.address, "SB", p.theme, "SBM", p.image,
                    "Remark", p.remark, "CUID", p.owner, "CUIM", owner.small, "CUN", owner.nick,
                    "IP", me.collects.contains(p.id) ? "1" : "0", "ED", p.start, "BD", p.end, "BarN", barName(p),
                    "BarID", p.barId, "IJS", in ? "1" : "0", "WJC", p.joined.size() - men, "MJC", men,
                    "OBJ", p.object, "MWASTE", p.mw, "WWASTE", p.ww, "CIV", me.collects.contains(p.id) ? "1" : "0",
                    "CSEX", owner.sex, "LO", p.lo, "LT", p.lt);
        }));
    }

    private void partySign(Conn c, User me, JSONObject q, JSONObject r) {
        Party p = parties.get(s(q, "TGID"));
        String set = s(q, "SET");
        if (p == null) fail(r, "2");
        else if ("5".equals(set)) {
            if (!p.owner.equals(me.id)) fail(r, "4");
            else parties.remove(p.id);
        } else if (p.owner.equals(me.id)) fail(r, "1");
        else if (p.joined.contains(me.id)) fail(r, "7");
        else if (p.joined.size() >= num(p.pc, Integer.MAX_VALUE)) fail(r, "6");
        else if ((p.object.matches("1|\u7537") && !"1".equals(me.sex)) || (p.object.matches("2|\u5973") && !"2".equals(me.sex)))
            fail(r, "4");
        else if (me.phone.isEmpty()) fail(r, "10");
        else {
            p.joined.add(me.id);
            p.left.remove(me.id);
            push(me, o("TAP", "1066", "State", "1", "SET", "1", "TGID", p.id)); // now in its temporary group
        }
    }

    /**
     * The payment order of a sign-up (SETS 1 Alipay, 2 WeChat): one per user and party. Each answer
     * carries both forms, as SignUpActivity reads every answer for both. No payment reaches the
     * stand-in, so the order stays unpaid and the sign-up is not made.
     */
    private void paymentOrder(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        Party p = parties.get(s(q, "PID"));
        if (p == null) {
            fail(r, "1");
            return;
        }
        String order = p.orders.computeIfAbsent(me.id, k -> next());
        // partnerid, appid and sign are left empty and prepayid is just the order number, so the
        // answer has the shape of an Alipay or WeChat Pay order but carries no merchant data or
        // signature.
        r.put("TUOID", order).put("prepayid", order).put("partnerid", "").put("appid", "").put("sign", "")
                .put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .put("noncestr", Long.toHexString(random.nextLong()));
    }

    private Set<String> tempMembers(Party p) {
        Set<String> m = new LinkedHashSet<>();
        m.add(p.owner);
        m.addAll(p.joined);
        m.addAll(p.extra);
        m.removeAll(p.left);
        return m;
    }

    private JSONObject relatedRow(User u, Party p) {
        return o("UI", u.id, "UNN", u.nick, "UPN", u.phone, "UR", u.remark, "US", u.sex, "UT", u.small,
                "IJS", p.joined.contains(u.id) ? "1" : "0", "UA", u.age);
    }

    private void leaveWord(Conn c, User me, JSONObject q, JSONObject r) {
        Party p = parties.get(s(q, "PID"));
        User to = user(s(q, "TU_RID"));
        if (p == null || s(q, "CT").isEmpty()) {
            fail(r, "1");
            return;
        }
        boolean reply = to != null && !to.id.equals(p.owner);
        p.words.add(o("PC", s(q, "CT"), "RTIME", now(), "POID", me.id, "RID", reply ? to.id : "",
                "RUN", reply ? to.nick : "", "PONN", me.nick, "PTI", me.small));
    }

    private void report(Conn c, User me, JSONObject q, JSONObject r) {
        String type = s(q, "RT");
        Party p = parties.get(s(q, "PID"));
        if ("16".equals(type)) {
            if (p == null) fail(r, "1");
            else if (!p.evaluated.add(me.id)) fail(r, "4");
        } else if ("17".equals(type)) {
            Group g = groups.get(s(q, "FID"));
            if (g == null || !g.creator.equals(me.id)) {
                fail(r, "4");
                return;
            }
            groups.remove(g.id);
            for (String id : g.members) if (!id.equals(me.id)) notice(users.get(id), "16", g.name + " was disbanded", me, g);
            return;
        } else if ("18".equals(type)) {
            if (p == null || p.owner.equals(me.id) || !tempMembers(p).contains(me.id)) fail(r, "1");
            else p.left.add(me.id);
            return;
        }
        reports.add(o("id", next(), "by", me.id, "PID", s(q, "PID"), "FID", s(q, "FID"), "RMA", s(q, "RMA"),
                "RT", type, "time", now()));
    }

    private void tempGroup(Conn c, User me, JSONObject q, JSONObject r) throws JSONException {
        Party p = parties.get(s(q, "TGID"));
        if (p == null) fail(r, "1");
        else if ("1".equals(s(q, "SET"))) {
            p.left.remove(me.id);
            if (!p.owner.equals(me.id) && !p.joined.contains(me.id)) p.extra.add(me.id);
        } else if ("2".equals(s(q, "SET"))) {
            String today = now().substring(0, 10);
            if (today.equals(me.draws.get(p.id))) {
                fail(r, "12");
                return;
            }
            me.draws.put(p.id, today);
            int money = random.nextBoolean() ? 1 + random.nextInt(20) : 0;
            me.money += money;
            r.put("GMONE", String.valueOf(money));
        } else fail(r, "1");
    }

    // ---- shared helpers ----

    private JSONObject friendRow(User u, String time) {
        return o("NN", u.nick, "TUID", u.id, "FS", u.sex, "FR", u.remark, "AGE", u.age, "FI", u.small,
                "TTIM", time, "TAGE", u.age);
    }

    private static JSONObject memberRow(User u, String creator) {
        return o("PID", u.id, "PI", u.small, "PN", u.nick, "PS", u.sex, "PR", u.id.equals(creator) ? "1" : "0");
    }

    private String barName(Party p) {
        Bar b = p == null ? null : bars.get(p.barId);
        return b == null ? "" : b.name;
    }

    private User user(String idOrPhone) {
        User u = users.get(idOrPhone);
        return u != null ? u : byPhone.get(idOrPhone);
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static void position(User u, JSONObject q) {
        double lo = dbl(s(q, "LO")), lt = dbl(s(q, "LT"));
        if (lo != 0 || lt != 0) {
            u.lo = lo;
            u.lt = lt;
        }
    }

    private static double meters(User me, double lo, double lt) {
        double p1 = Math.toRadians(me.lt), p2 = Math.toRadians(lt);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lo - me.lo) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String dist(User me, double lo, double lt) {
        return String.valueOf(Math.round(meters(me, lo, lt)));
    }

    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** A time as the app's readers cut it (SmokeFireUtils.getHourMinute, trimSeconds): "yyyy-MM-dd HH:mm:ss". */
    private static String seconds(String time) {
        return time.matches(".* \\d{1,2}:\\d{2}") ? time + ":00" : time;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String s(JSONObject q, String k) {
        return q.optString(k, "").trim();
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void fail(JSONObject r, String er) {
        put(r, "State", "0", "ER", er);
    }

    static JSONObject o(Object... kv) {
        return put(new JSONObject(), kv);
    }

    private static JSONObject put(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static JSONObject copy(JSONObject m) {
        try {
            return new JSONObject(m.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Writes a list the way the app reads it: count under countKey, rows under prefix0..prefixN-1. */
    private static void rows(JSONObject r, String countKey, String prefix, java.util.stream.Stream<JSONObject> rows) {
        List<JSONObject> l = rows.collect(Collectors.toList());
        put(r, countKey, l.size());
        for (int i = 0; i < l.size(); i++) put(r, prefix + i, l.get(i));
    }

    /** SBG (offset; counted from 1 when base is 1) and SCT (count) of the request. */
    private static <T> List<T> page(List<T> l, JSONObject q, int base) {
        int from = Math.max(0, num(s(q, "SBG"), base) - base), count = num(s(q, "SCT"), l.size());
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(0, count))));
    }

    private static <T> List<T> sorted(java.util.Collection<T> all, Predicate<T> keep, Comparator<T> order) {
        return all.stream().filter(keep).sorted(order).collect(Collectors.toList());
    }

    private static <T> T find(java.util.Collection<T> all, Predicate<T> keep) {
        return all.stream().filter(keep).findFirst().orElse(null);
    }

    private static <T> List<T> reversed(java.util.Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    /**
     * A small seeded list of bars (with generated solid-colour pictures) and the label catalogue.
     * The bars are places of the map (the Baidu stand-in's LocalPlaces): address and position come from there.
     */
    private void seed() {
        Object[][] seedBars = {
                {"Blue Note Bar", "Jazz every night", 0x2850a0},
                {"Ember Lounge", "Cocktails and DJs", 0xc04020},
                {"Harbour Pub", "Craft beer by the river", 0x208050},
                {"Night Owl Club", "Dance floor till dawn", 0x6030a0},
                {"Cellar 9", "Wine cellar", 0x805020},
                {"Sky Terrace", "Rooftop views", 0x209090}};
        for (Object[] b : seedBars) {
            String id = next();
            PoiInfo place = LocalPlaces.find("", (String) b[0]).get(0);
            bars.put(id, new Bar(id, place.name, place.address, server.storeImage(png((Integer) b[2]), ".png"),
                    (String) b[1], place.location.longitude, place.location.latitude));
        }
        String[] names = {"Night owl", "Dancer", "Wine lover", "Music fan", "Foodie", "Traveller", "Gamer", "Sporty"};
        for (int i = 0; i < names.length; i++) labels.put(String.valueOf(i + 1), names[i]);
    }

    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
