// Replacement for the school's web service (not the real service): a small HTTP proxy server
// in the test JVM, on 127.0.0.1 at a free port. It answers the SOAP and form methods the app
// calls (see SERVICE.md) and serves the album, staff, homework and notice files, computing
// every answer from stubs/data/school.txt and the request's parameters.
package example.school;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * There is one instance, which answers as an HTTP proxy on loopback, and each accepted connection
 * is served once on its own daemon thread. Table data sits in a volatile map that reset() and
 * setRows() replace whole, so a request reads either the old snapshot or the new one. The
 * per-student flags and player ids live in concurrent maps that SOAP calls change.
 */
public final class SchoolServer {
    /**
     * Set as the default namespace on every answer, both the SOAP Response element and the form
     * methods' ArrayOfString.
     */
    static final String NS = "http://webservice.example/";
    /**
     * Joins the fields inside one answer record, so "a" and "b" become "a<-#->b".
     */
    static final String SEP = "<-#->";
    /**
     * Group 1 is the first element inside Body, with any prefix dropped, and that element's name
     * is the method. Group 2 is its inner XML up to the last closing tag of the same name, because
     * of the greedy match with the \1 back-reference. DOTALL lets it span newlines.
     */
    private static final Pattern SOAP_CALL = Pattern.compile(
            "<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)[^>]*>(.*)</(?:\\w+:)?\\1>", Pattern.DOTALL);
    /**
     * Matches each child with text only, or a self-closing one such as <x xsi:nil="true" />, where
     * group 2 is null. For <grno>1001</grno>, group 1 is grno and group 2 is 1001.
     */
    private static final Pattern SOAP_PARAM = Pattern.compile("<(\\w+)[^>]*?(?:/>|>([^<]*)</\\1>)");
    /**
     * Guarded by the synchronized start(), so one class loader gets one server and one port.
     */
    private static SchoolServer instance;

    private final ServerSocket socket;
    /**
     * The school.data system property overrides the folder; the default is a path relative to the
     * working directory.
     */
    private final File dataDir = new File(System.getProperty("school.data", "stubs/data"));
    /**
     * Each answered request adds one line, and handle() adds "ERROR …" lines for failed
     * connections.
     */
    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Keyed by grNo, filled only by UpdatePlayerId and emptied by reset().
     */
    private final Map<String, String> playerIds = new ConcurrentHashMap<>();
    /**
     * Seeded by reset() from student columns 14 and 15, then changed by the Update…Flag calls.
     */
    private final Map<String, Boolean> noticeFlags = new ConcurrentHashMap<>();
    private final Map<String, Boolean> homeworkFlags = new ConcurrentHashMap<>();
    /**
     * Maps a table name to its rows, with the table-name column already removed from each row.
     */
    private volatile Map<String, List<String[]>> tables;
    private SSLContext tls;

    /** Starts the server once per class loader and points the JVM's proxy settings at it. */
    public static synchronized SchoolServer start() {
        if (instance == null) {
            instance = new SchoolServer();
        }
        String port = String.valueOf(instance.port());
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        return instance;
    }

    private SchoolServer() {
        try {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Tables are loaded before the accept thread starts, so no request can see them null.
        reset();
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> handle(s), "school-server-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "school-server");
        // Daemon threads let the test JVM exit without stopping the server.
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Reloads the data file and clears all state and the request log. */
    public synchronized void reset() {
        Map<String, List<String[]>> t = new HashMap<>();
        try {
            for (String line : Files.readAllLines(new File(dataDir, "school.txt").toPath(), StandardCharsets.UTF_8)) {
                // Only a # in the first column marks a comment; blank or space-only lines are
                // skipped.
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = fields(line);
                // "student | 1001 | pw | 7" adds ["1001", "pw", "7"] to table student, so column 0
                // is the first field after the table name.
                t.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataDir + "/school.txt", e);
        }
        // Assigned before the flags are seeded, because rows() reads this field.
        tables = t;
        playerIds.clear();
        noticeFlags.clear();
        homeworkFlags.clear();
        for (String[] s : rows("student", r -> true)) {
            // Every student row must have at least 16 fields, or this throws. parseBoolean gives
            // false for anything but "true" in any case.
            noticeFlags.put(s[0], Boolean.parseBoolean(s[14]));
            homeworkFlags.put(s[0], Boolean.parseBoolean(s[15]));
        }
        log.clear();
    }

    /** Puts these rows ("field | field | …", as in the data file) in place of a table's rows, until reset(). */
    public synchronized void setRows(String table, String... rows) {
        Map<String, List<String[]>> t = new HashMap<>(tables);
        List<String[]> list = new ArrayList<>();
        for (String row : rows) list.add(fields(row));
        t.put(table, list);
        tables = t;
    }

    private static String[] fields(String line) {
        // The -1 limit keeps trailing empty fields, so "a | b |" gives ["a", "b", ""]. The notice
        // answer relies on that when it tests column 6 for emptiness.
        String[] f = line.split("\\|", -1);
        for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
        return f;
    }

    /** Log lines "METHOD url body", oldest first. */
    public List<String> requests() {
        // Copying while holding the list's lock keeps other threads' add() from interleaving with
        // the copy.
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The player id UpdatePlayerId stored for that student, or null. */
    public String playerId(String grNo) {
        return playerIds.get(grNo);
    }

    public boolean noticeFlag(String grNo) {
        // An unknown grNo gives false.
        return Boolean.TRUE.equals(noticeFlags.get(grNo));
    }

    public boolean homeworkFlag(String grNo) {
        return Boolean.TRUE.equals(homeworkFlags.get(grNo));
    }

    // ---- the data

    private List<String[]> rows(String table, Predicate<String[]> where) {
        List<String[]> out = new ArrayList<>();
        // An unknown table gives no rows; the volatile field is read once, so one call sees one
        // snapshot.
        for (String[] r : tables.getOrDefault(table, Collections.<String[]>emptyList())) {
            if (where.test(r)) out.add(r);
        }
        return out;
    }

    private String[] row(String table, int column, String value) {
        // Gives the first match or null; every row must have the asked column, or the lookup
        // throws.
        List<String[]> r = rows(table, x -> x[column].equals(value));
        return r.isEmpty() ? null : r.get(0);
    }

    /** student | grNo | password | schoolId | first | last | middle | std | medium | division | rollNo | standardId | divisionId | stream | sessionId | flags */
    private String[] student(String grNo, String schoolId) {
        // Column 0 is grNo and column 2 is schoolId; a mismatch on either gives null. Most SOAP
        // methods then answer with an empty result.
        String[] s = row("student", 0, grNo);
        return s != null && s[2].equals(schoolId) ? s : null;
    }

    private static String join(String... fields) {
        // Unlike the form list records, this adds no trailing separator.
        return String.join(SEP, fields);
    }

    // ---- the SOAP methods (WebService.java through the ksoap2 replacement)

    private List<String> soap(String method, Map<String, String> p) {
        List<String> out = new ArrayList<>();
        String[] st;
        switch (method) {
            case "FetchSchoolName":
                // Each record is column 1 followed by one separator.
                for (String[] s : rows("school", r -> true)) out.add(s[1] + SEP);
                return out;
            case "FetchDBnameAndDBPassword":
                for (String[] s : rows("school", r -> r[1].equals(p.get("Schoolname")))) out.add(join(s[2], s[3]));
                return out;
            case "GetSchool":
                for (String[] s : rows("school", r -> true)) out.add(join(s[0], s[1]));
                return out;
            case "FetchStudentInfo":
                st = row("student", 0, p.get("grno"));
                // The school is found through the student's column 2 (schoolId), so the check on
                // the school name covers both rows.
                String[] school = st == null ? null : row("school", 0, st[2]);
                if (school != null && school[1].equals(p.get("schoolname")) && st[1].equals(p.get("stu_pswrd"))) {
                    // Answers 13 fields: the password and schoolId are left out, and the school
                    // name goes after the middle-name column.
                    out.add(join(st[0], st[3], st[4], st[5], school[1], st[6], st[7], st[8], st[9], st[10], st[11],
                            st[12], st[13]));
                }
                return out;
            case "UpdatePlayerId":
                // An unknown student or school stores no player id and gives an empty result.
                if (student(p.get("GRNo"), p.get("SchoolId")) == null) return out;
                playerIds.put(p.get("GRNo"), p.get("PlayerId"));
                out.add("True");
                return out;
            case "GetNoticeFlag":
            case "GetHomeworkFlag":
                if (student(p.get("GRNo"), p.get("SchoolId")) == null) return out;
                Map<String, Boolean> flags = method.equals("GetNoticeFlag") ? noticeFlags : homeworkFlags;
                out.add(Boolean.TRUE.equals(flags.get(p.get("GRNo"))) ? "True" : "False");
                return out;
            case "UpdateNoticeFlag":
            case "UpdateHomeworkFlag":
                if (student(p.get("GRNo"), p.get("SchoolId")) == null) return out;
                boolean notice = method.equals("UpdateNoticeFlag");
                (notice ? noticeFlags : homeworkFlags).put(p.get("GRNo"),
                        Boolean.parseBoolean(p.get(notice ? "NoticeFlag" : "HomeworkFlag")));
                out.add("True");
                return out;
            case "FetchSessionName":
                if (student(p.get("GrNo"), p.get("SchoolId")) == null) return out;
                // Gives one record per session of that school: column 2, then the session id.
                for (String[] s : rows("session", r -> r[1].equals(p.get("SchoolId")))) out.add(join(s[2], s[0]));
                return out;
            case "FetchStudentAttendance":
                if (student(p.get("Grno"), p.get("schoolid")) == null) return out;
                for (String[] a : rows("attendance", r -> r[0].equals(p.get("Grno")) && r[1].equals(p.get("sessionId")))) {
                    out.add(join(a[2], a[3], a[4]));
                }
                return out;
            case "FetchExamNames":
                if (student(p.get("Grno"), p.get("SCHOOLID")) == null) return out;
                for (String[] e : rows("exam", r -> r[1].equals(p.get("SessionId")))) out.add(join(e[2], e[0]));
                return out;
            case "FetchExamResult1": {
                String[] exam = row("exam", 0, p.get("EXAM_HEAD_ID"));
                // The exam must exist and belong to the asked session, as well as the student
                // check.
                if (student(p.get("Grno"), p.get("SCHOOLID")) == null || exam == null
                        || !exam[1].equals(p.get("SessionId"))) return out;
                List<String[]> marks = rows("mark", r -> r[0].equals(p.get("Grno")) && r[1].equals(exam[0]));
                int total = 0;
                // Columns 4 of all matched marks are summed and repeated at the end of every
                // record: marks of 40 and 35 both end in "75". A value that isn't an integer
                // throws, and handle() logs it and closes the connection without an answer.
                for (String[] m : marks) total += Integer.parseInt(m[4]);
                for (String[] m : marks) out.add(join(m[2], m[3], m[4], m[5], String.valueOf(total)));
                return out;
            }
            case "FetchNoticeboardInfoNew":
                if (student(p.get("Gr_No"), p.get("School_Id")) == null) return out;
                for (String[] n : rows("notice", r -> r[0].equals(p.get("School_Id")) && r[1].equals(p.get("Session_Id"))
                        && r[2].equals(p.get("Standard_Id")) && r[3].equals(p.get("Division_Id")))) {
                    // A notice whose column 6 is empty gives two fields, and otherwise three.
                    out.add(n[6].isEmpty() ? join(n[4], n[5]) : join(n[4], n[5], n[6]));
                }
                return out;
            case "FetchHomeworkInfo":
                // No student check here, and the Date parameter must match column 5 text exactly.
                for (String[] h : rows("homework", r -> r[1].equals(p.get("SchoolId")) && r[2].equals(p.get("SessionId"))
                        && r[3].equals(p.get("StandardId")) && r[4].equals(p.get("DivisionId"))
                        && r[5].equals(p.get("Date")))) {
                    out.add(join(h[0], h[6], h[7]));
                }
                return out;
            case "FetchStuBehaviour":
                if (student(p.get("Gr_No"), p.get("School_Id")) == null) return out;
                for (String[] b : rows("behaviour", r -> r[0].equals(p.get("Gr_No")) && r[1].equals(p.get("Session_Id")))) {
                    out.add(join(b[2], b[3]));
                }
                return out;
            default:
                return null;
        }
    }

    // ---- the form methods (OkHttp in the activities); list records end in a trailing separator

    private List<String> form(String method, Map<String, String> p) {
        List<String> out = new ArrayList<>();
        switch (method) {
            case "FetchAlbumList":
                // An AlbumId of "0" selects every album.
                for (String[] a : rows("album", r -> "0".equals(p.get("AlbumId")) || r[0].equals(p.get("AlbumId")))) {
                    out.add(join(a[0], a[1], a[2], a[3]) + SEP);
                }
                return out;
            case "FetchStaffList":
                // StaffId "0" selects all staff; a Medium or Stream that is missing or empty
                // doesn't filter.
                for (String[] s : rows("staff", r -> ("0".equals(p.get("StaffId")) || r[0].equals(p.get("StaffId")))
                        && matchesOrEmpty(r[1], p.get("Medium")) && matchesOrEmpty(r[2], p.get("Stream")))) {
                    out.add(join(s) + SEP);
                }
                return out;
            case "FetchContactInfo":
                for (String[] c : rows("contact", r -> true)) out.add(join(c));
                return out;
            case "FetchAboutUs":
                for (String[] a : rows("about", r -> true)) out.add(join(a));
                return out;
            case "FetchSyllabusSubject":
                for (String[] s : rows("subject", r -> r[1].equals(p.get("SchoolId")) && r[2].equals(p.get("SessionId"))
                        && r[3].equals(p.get("Stream")) && r[4].equals(p.get("Medium")) && r[5].equals(p.get("StandardId")))) {
                    out.add(join(s[0], s[6]) + SEP);
                }
                return out;
            case "FetchSyllabusChapter":
                // The chapter's subject must also belong to the asked school and session.
                for (String[] c : rows("chapter", r -> r[1].equals(p.get("SubjectId")) && subjectOf(r[1], p))) {
                    out.add(join(c[0], c[2], c[3]) + SEP);
                }
                return out;
            case "FetchSyllabusTopic":
                for (String[] t : rows("topic", r -> r[1].equals(p.get("ChapterID")) && chapterOf(r[1], p))) {
                    out.add(join(t[0], t[2]) + SEP);
                }
                return out;
            case "FetchSyllabusExercise":
                for (String[] e : rows("exercise", r -> true)) out.add(join(e) + SEP);
                return out;
            case "FetchSyllabusContent": {
                // A missing TopicId matches no topic, so the answer is an empty list.
                String[] topic = row("topic", 0, p.getOrDefault("TopicId", ""));
                if (topic == null || !chapterOf(topic[1], p)) return out;
                for (String[] c : rows("content", r -> r[1].equals(topic[0]) && r[2].equals(p.get("ExerciseID")))) {
                    out.add(join(c[0], c[3]));
                }
                return out;
            }
            default:
                return null;
        }
    }

    private static boolean matchesOrEmpty(String value, String asked) {
        return asked == null || asked.isEmpty() || value.equals(asked);
    }

    /** Is that subject of the asked school and session? */
    private boolean subjectOf(String subjectId, Map<String, String> p) {
        String[] s = row("subject", 0, subjectId);
        return s != null && s[1].equals(p.get("SchoolId")) && s[2].equals(p.get("SessionId"));
    }

    private boolean chapterOf(String chapterId, Map<String, String> p) {
        // Chains to subjectOf, so a chapter counts only if its subject is in the asked school and
        // session.
        String[] c = row("chapter", 0, chapterId);
        return c != null && subjectOf(c[1], p);
    }

    // ---- HTTP

    private void handle(Socket s) {
        try {
            // A client that sends nothing for 15 seconds makes the read throw, and the error is
            // logged.
            s.setSoTimeout(15000);
            Request req = Request.read(s.getInputStream());
            if (req == null) return;
            // A CONNECT is answered 200, then the same socket is wrapped in server-side TLS. One
            // request is read inside the tunnel and answered with an https origin.
            if (req.method.equals("CONNECT")) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // The target is "host:port"; the port is dropped, and 443 is only passed as the
                // peer port for the wrapped socket.
                String host = req.target.substring(0, req.target.lastIndexOf(':'));
                // autoClose is true, so closing the TLS socket also closes the raw one.
                SSLSocket ssl = (SSLSocket) tls().getSocketFactory().createSocket(s, host, 443, true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                Request inner = Request.read(ssl.getInputStream());
                if (inner != null) answer(inner, "https://" + host, ssl.getOutputStream());
                ssl.close();
            } else {
                answer(req, "", s.getOutputStream());
            }
        } catch (Exception e) {
            // Failures go into the request log, where a test can see them through requests().
            log.add("ERROR " + e);
        } finally {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Made inside the running test, once Robolectric has put its TLS provider first (DESIGN.md). */
    private synchronized SSLContext tls() throws Exception {
        // Built on the first CONNECT only. The keystore path can be set by the school.keystore
        // property, and the store and key use the same password; the trust managers are left at
        // the default.
        if (tls == null) {
            char[] password = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("school.keystore", "target/server-tls.p12"))) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        }
        return tls;
    }

    private void answer(Request req, String origin, OutputStream out) throws IOException {
        String url = origin + req.target;
        String body = new String(req.body, StandardCharsets.UTF_8);
        log.add(req.method + " " + url + " " + body);
        String path = URI.create(url).getRawPath();
        // matches() needs the whole path to fit. Several slashes may come before the file name.
        Matcher file = Pattern.compile("/(admin/Images/Album|admin/Images/Staff|Homework|NoticeBoard)/+([^/]+)").matcher(path);
        if (req.method.equals("GET") && file.matches()) {
            // Keeps the last segment, so admin/Images/Album serves from the Album folder under
            // dataDir.
            String folder = file.group(1).substring(file.group(1).lastIndexOf('/') + 1);
            // "+" becomes %2B before decoding, so a plus in a file name stays a plus instead of
            // turning into a space.
            File f = new File(new File(dataDir, folder), URLDecoder.decode(file.group(2).replace("+", "%2B"), "UTF-8"));
            // The decoded name must be a file directly in that folder: a name that decodes to
            // "../school.txt" has a different parent and falls through to 404.
            if (f.isFile() && f.getParentFile().equals(new File(dataDir, folder))) {
                String type = f.getName().endsWith(".png") ? "image/png"
                        : f.getName().endsWith(".pdf") ? "application/pdf" : "text/plain";
                send(out, 200, type, Files.readAllBytes(f.toPath()));
                return;
            }
        } else if (req.method.equals("POST") && path.equals("/service.asmx")) {
            Matcher call = SOAP_CALL.matcher(body);
            // When no call is found, or soap() gives null, control falls through to the 500 fault
            // below.
            if (call.find()) {
                Map<String, String> params = new LinkedHashMap<>();
                for (Matcher m = SOAP_PARAM.matcher(call.group(2)); m.find(); ) {
                    // A self-closing parameter gives "", and text is unescaped and then trimmed.
                    params.put(m.group(1), m.group(2) == null ? "" : unescape(m.group(2)).trim());
                }
                List<String> records = soap(call.group(1), params);
                if (records != null) {
                    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                            + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
                    sb.append('<').append(call.group(1)).append("Response xmlns=\"").append(NS).append("\"><")
                            .append(call.group(1)).append("Result>");
                    for (String r : records) sb.append("<string>").append(escape(r)).append("</string>");
                    sb.append("</").append(call.group(1)).append("Result></").append(call.group(1))
                            .append("Response></soap:Body></soap:Envelope>");
                    send(out, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            send(out, 500, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                    + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                    + "<faultcode>soap:Client</faultcode><faultstring>Unknown method</faultstring>"
                    + "</soap:Fault></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
            return;
        } else if (req.method.equals("POST") && path.startsWith("/service.asmx/")) {
            Map<String, String> params = new LinkedHashMap<>();
            // A pair without "=" gets the value "", and URLDecoder turns "+" into a space.
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            // The method name is the rest of the path, so /service.asmx/FetchAboutUs calls
            // FetchAboutUs.
            List<String> records = form(path.substring("/service.asmx/".length()), params);
            if (records != null) {
                StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<ArrayOfString xmlns=\"")
                        .append(NS).append("\">");
                for (String r : records) sb.append("\n  <string>").append(escape(r)).append("</string>");
                sb.append("\n</ArrayOfString>");
                send(out, 200, "text/xml; charset=utf-8", sb.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(out, 500, "text/plain; charset=utf-8", "Unknown web method".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(out, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int code, String type, byte[] body) throws IOException {
        // Only 200, 404 and 500 are ever sent, so any other code gets the 500 text.
        String reason = code == 200 ? "OK" : code == 404 ? "Not Found" : "Internal Server Error";
        out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    static String escape(String s) {
        // Only text content is written, so quotes are left as they are.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String s) {
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /** One HTTP request: request line, headers, body (Content-Length or chunked). */
    static final class Request {
        String method, target;
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        static Request read(InputStream in) throws IOException {
            String line = line(in);
            // An empty first line or end of stream gives null, and handle() then closes without
            // answering.
            if (line == null || line.isEmpty()) return null;
            String[] parts = line.split(" ");
            Request r = new Request();
            r.method = parts[0];
            r.target = parts[1];
            for (String h; (h = line(in)) != null && !h.isEmpty(); ) {
                int colon = h.indexOf(':');
                // Header names are lower-cased and a later duplicate replaces an earlier one. A
                // line with no colon throws.
                r.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            // It returns before any body is read, so the TLS bytes that follow stay on the stream.
            if (r.method.equals("CONNECT")) return r;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Content-Length wins over chunked encoding; with neither, the body is empty.
            if (r.headers.containsKey("content-length")) {
                body.write(bytes(in, Integer.parseInt(r.headers.get("content-length"))));
            } else if ("chunked".equalsIgnoreCase(r.headers.get("transfer-encoding"))) {
                // The size line is hex without extensions, so "1a;x" reads 26 bytes. The line(in)
                // step skips the CRLF after each chunk, and the line after the loop reads the
                // blank line that follows the 0 chunk.
                for (int n; (n = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                    body.write(bytes(in, n));
                }
                line(in);
            }
            r.body = body.toByteArray();
            return r;
        }

        /** Reads byte by byte, so nothing past the headers is taken (matters before TLS starts). */
        static String line(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') b.write(c);
            }
            // Null comes only at end of stream with nothing read; ISO-8859-1 maps each byte to one
            // char.
            return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
        }

        static byte[] bytes(InputStream in, int n) throws IOException {
            byte[] b = new byte[n];
            // read() may return fewer bytes than asked, so it loops until n bytes are in; end of
            // stream throws.
            for (int off = 0, k; off < n; off += k) {
                if ((k = in.read(b, off, n - off)) < 0) throw new IOException("body cut short");
            }
            return b;
        }
    }
}
