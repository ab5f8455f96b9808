/*
 * A stand-in for the app's web service, which can't be reached here: a small working replacement
 * written from the app's callers and shared/design/PROTOCOL.md, with only the JDK.
 * Every call is a POST to the base URL, told apart by "op" (query string, then form, multipart or
 * JSON body). Accounts and files are kept in <data folder>/db.ser, so a restart keeps them; media
 * are kept under server-chosen names in <data folder>/media and served back by GET at
 * <base>file_image/, <base>audio/ and <base>video/. Videos are made with ffmpeg.
 *
 * Start: java stubs/server/StubServer.java <port> <data folder>
 * In a test: StubServer.start(0, dir) binds a free port; baseUrl() tells it.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private final HttpServer http;
    private final File dataDir, media, db;
    private final SecureRandom random = new SecureRandom();
    // Records by id; users hold id, email, username, password, mobile and a pending otp, files hold
    // id, userid, filename and the media names image, audio, video ("" when there is none).
    private LinkedHashMap<String, HashMap<String, String>> users = new LinkedHashMap<>(), files = new LinkedHashMap<>();
    private int lastId;

    private static class Part {
        final String fileName;
        final byte[] data;

        Part(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Web service stand-in at " + start(Integer.parseInt(args[0]), new File(args[1])).baseUrl());
    }

    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        media = new File(dataDir, "media");
        media.mkdirs();
        db = new File(dataDir, "db.ser");
        if (db.exists()) load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @SuppressWarnings("unchecked")
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                serveMedia(ex, path);
                return;
            }
            Map<String, Object> p = new HashMap<>();
            Map<String, Part> parts = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), text = new String(body, UTF_8);
            if (type.startsWith("multipart/")) multipart(type, body, p, parts);
            else if (text.trim().startsWith("{")) ((Map<String, Object>) parse(text, new int[]{0})).forEach(p::putIfAbsent);
            else form(text, p);
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + path.substring(0, path.lastIndexOf('/') + 1);
            Map<String, Object> answer = answer(s(p, "op"), p, parts, base);
            save();
            send(ex, 200, answer);
        } catch (IllegalArgumentException e) {
            send(ex, 400, obj("message", e.getMessage(), "error", e.getMessage()));
        } catch (Exception e) {
            send(ex, 500, obj("message", String.valueOf(e), "error", String.valueOf(e)));
        }
    }

    private Map<String, Object> answer(String op, Map<String, Object> p, Map<String, Part> parts, String base) throws Exception {
        HashMap<String, String> u = findUser(s(p, "email"));
        switch (op) {
            case "registration": {
                String email = s(p, "email"), username = s(p, "username");
                String mobile = s(p, "mobile").isEmpty() ? s(p, "mobileNumber") : s(p, "mobile");
                boolean emailTaken = false, nameTaken = false, mobileTaken = false;
                for (HashMap<String, String> other : users.values()) {
                    emailTaken |= other.get("email").equalsIgnoreCase(email);
                    nameTaken |= other.get("username").equalsIgnoreCase(username);
                    mobileTaken |= !mobile.isEmpty() && mobile.equals(other.get("mobile"));
                }
                if (emailTaken && nameTaken) return obj("message", "Username and Email already exists");
                if (emailTaken) return obj("message", "Email already exists");
                if (nameTaken) return obj("message", "Username already exists");
                if (mobileTaken) return obj("message", "Mobile Number already exists");
                u = addUser(email, username, s(p, "password"), mobile);
                return obj("message", "Register successfully", "user_id", Integer.parseInt(u.get("id")));
            }
            case "login":
            case "fblogin": {
                // A sign-in provider vouches for the email: fblogin needs no password and makes the
                // account on first use. An account without a password can't log in by password.
                if (op.equals("fblogin") && u == null && !s(p, "email").isEmpty()) {
                    u = addUser(s(p, "email"), s(p, "username"), "", s(p, "mobileNumber"));
                }
                if (u == null || op.equals("login") && (u.get("password").isEmpty() || !u.get("password").equals(s(p, "password")))) {
                    return obj("message", "Invalid user password");
                }
                return obj("message", "loged in", "username", u.get("username"), "email", u.get("email"), "userId", u.get("id"));
            }
            case "logout":
                return obj("message", users.containsKey(s(p, "userid")) ? "success" : "user not found");
            case "forgetpwd": {
                if (u == null) return obj("message", "email not found", "otp", "", "smsSuccess", "");
                u.put("otp", String.format("%04d", random.nextInt(10000)));
                // The real service mails (or texts) the code; here it is shown on the console.
                System.out.println("stub server: OTP for " + u.get("email") + " is " + u.get("otp"));
                return obj("message", "Success", "otp", u.get("otp"), "smsSuccess", s(p, "email").equals(u.get("mobile")) ? "sms sent" : "");
            }
            case "pwdupdate":
            case "changePassword": {
                // pwdupdate follows a forgetpwd (it uses up the OTP); changePassword needs the old password.
                boolean allowed = u != null && (op.equals("pwdupdate") ? u.remove("otp") != null
                        : !u.get("password").isEmpty() && u.get("password").equals(s(p, "opassword")));
                if (!allowed) return obj("message", "please try again");
                u.put("password", s(p, "npassword"));
                return obj("message", "Success");
            }
            case "checkFile": {
                String name = s(p, "filename").split("@")[0];
                for (HashMap<String, String> f : filesOf(s(p, "userid"))) {
                    if (f.get("filename").split("@")[0].equalsIgnoreCase(name)) return obj("message", "already exists..");
                }
                return obj("message", "success");
            }
            case "allFiles": {
                List<Object> list = new ArrayList<>();
                for (HashMap<String, String> f : filesOf(s(p, "userid"))) {
                    list.add(obj("id", f.get("id"), "filename", f.get("filename"), "imagename", url(base, "file_image", f.get("image")),
                            "audioname", url(base, "audio", f.get("audio")), "videoname", url(base, "video", f.get("video"))));
                }
                return obj("message", "success", "files", list);
            }
            case "selectedFileSdelete": {
                boolean found = false;
                for (Object id : (List<?>) p.getOrDefault("ids", new ArrayList<>())) {
                    HashMap<String, String> f = files.get(String.valueOf(id));
                    if (f != null && f.get("userid").equals(s(p, "userid"))) found |= delete(f);
                }
                return obj("message", found ? "success" : "file not found");
            }
            case "multifiledelete": {
                List<HashMap<String, String>> mine = filesOf(s(p, "userid"));
                for (HashMap<String, String> f : mine) delete(f);
                return obj("message", mine.isEmpty() ? "files Not found" : "files deleted success");
            }
            case "createFile":
            case "editFile": {
                String userid = s(p, "userid");
                if (!users.containsKey(userid)) throw new IllegalArgumentException("user not found");
                HashMap<String, String> f;
                if (op.equals("createFile")) {
                    if (parts.get("createfile") == null) throw new IllegalArgumentException("the image (part createfile) is missing");
                    f = new HashMap<>();
                    f.put("id", String.valueOf(++lastId));
                    f.put("userid", userid);
                    f.put("image", "");
                    f.put("audio", "");
                    f.put("video", "");
                } else {
                    f = files.get(s(p, "fileid"));
                    if (f == null || !f.get("userid").equals(userid)) return obj("status", 0, "message", "file not found");
                }
                if (!s(p, "filename").isEmpty()) f.put("filename", s(p, "filename"));
                boolean changed = replace(f, "image", parts.get("createfile")) | replace(f, "audio", parts.get("audio"));
                if (replace(f, "video", parts.get("video"))) {
                    // The app uploads its video without the voice part: the video's sound becomes the
                    // file's audio, so that an edit remakes the video with the same voice.
                    if (parts.get("audio") == null) keepSoundOf(f);
                } else if (changed) {
                    makeVideo(f);
                }
                files.put(f.get("id"), f);
                // "data" repeats the bare names: the app prefixes RetrofitClient.imageBaseUrl and
                // audioBaseUrl to the second JSON object of an editFile reply.
                return obj("status", 1, "message", "success", "id", f.get("id"), "imagename", url(base, "file_image", f.get("image")),
                        "audioname", url(base, "audio", f.get("audio")), "videourl1", url(base, "video", f.get("video")),
                        "data", obj("imagename", f.get("image"), "audioname", f.get("audio")));
            }
            default:
                throw new IllegalArgumentException("unknown op: " + op);
        }
    }

    private HashMap<String, String> findUser(String emailOrMobile) {
        for (HashMap<String, String> u : users.values()) {
            if (!emailOrMobile.isEmpty() && (u.get("email").equalsIgnoreCase(emailOrMobile) || emailOrMobile.equals(u.get("mobile")))) return u;
        }
        return null;
    }

    private HashMap<String, String> addUser(String email, String username, String password, String mobile) {
        HashMap<String, String> u = new HashMap<>();
        u.put("id", String.valueOf(++lastId));
        u.put("email", email);
        u.put("username", username);
        u.put("password", password);
        u.put("mobile", mobile);
        users.put(u.get("id"), u);
        return u;
    }

    private List<HashMap<String, String>> filesOf(String userid) {
        List<HashMap<String, String>> mine = new ArrayList<>();
        for (HashMap<String, String> f : files.values()) if (f.get("userid").equals(userid)) mine.add(f);
        return mine;
    }

    private boolean delete(HashMap<String, String> f) {
        for (String key : new String[]{"image", "audio", "video"}) drop(f.get(key));
        return files.remove(f.get("id")) != null;
    }

    /** Stores an uploaded part under a new name in place of the file's old one; no part keeps the old one. */
    private boolean replace(HashMap<String, String> f, String key, Part part) throws IOException {
        if (part == null) return false;
        String ext = key.equals("video") ? ".mp4" : part.fileName.substring(Math.max(0, part.fileName.lastIndexOf('.')));
        String name = UUID.randomUUID() + (ext.matches("\\.\\w{1,5}") ? ext : "");
        Files.write(new File(media, name).toPath(), part.data);
        drop(f.get(key));
        f.put(key, name);
        return true;
    }

    private void drop(String name) {
        if (!name.isEmpty()) new File(media, name).delete();
    }

    private void makeVideo(HashMap<String, String> f) throws IOException, InterruptedException {
        String name = UUID.randomUUID() + ".mp4";
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-framerate", "5", "-loop", "1", "-i", new File(media, f.get("image")).getPath()));
        command.addAll(f.get("audio").isEmpty() ? Arrays.asList("-t", "1")
                : Arrays.asList("-i", new File(media, f.get("audio")).getPath(), "-shortest", "-c:a", "aac"));
        // Even sides of at most 1280 wide and 5 frames a second keep it quick; zerolatency makes
        // -shortest end the video with the audio.
        command.addAll(Arrays.asList("-vf", "scale=trunc(min(1280\\,iw)/2)*2:-2", "-pix_fmt", "yuv420p", "-c:v", "libx264", "-tune", "zerolatency",
                new File(media, name).getPath()));
        if (ffmpeg(command) != 0) throw new IOException("ffmpeg could not make the video, see ffmpeg.log");
        drop(f.get("video"));
        f.put("video", name);
    }

    private void keepSoundOf(HashMap<String, String> f) throws IOException, InterruptedException {
        String name = UUID.randomUUID() + ".m4a";
        File sound = new File(media, name);
        if (ffmpeg(Arrays.asList("ffmpeg", "-y", "-i", new File(media, f.get("video")).getPath(), "-vn", "-c:a", "copy", sound.getPath())) == 0
                && sound.length() > 0) {
            drop(f.get("audio"));
            f.put("audio", name);
        } else {
            sound.delete();
        }
    }

    private int ffmpeg(List<String> command) throws IOException, InterruptedException {
        return new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.to(new File(dataDir, "ffmpeg.log"))).start().waitFor();
    }

    private static String url(String base, String dir, String name) {
        return name.isEmpty() ? "" : base + dir + "/" + name;
    }

    private void serveMedia(HttpExchange ex, String path) throws IOException {
        File file = new File(media, path.substring(path.lastIndexOf('/') + 1));
        if (!path.matches(".*/(file_image|audio|video)/[^/]+") || !file.isFile()) {
            send(ex, 404, obj("message", "not found", "error", "not found"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : file.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream");
        ex.sendResponseHeaders(200, file.length());
        Files.copy(file.toPath(), ex.getResponseBody());
        ex.close();
    }

    private static void send(HttpExchange ex, int code, Map<String, Object> answer) throws IOException {
        byte[] bytes = json(answer).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    @SuppressWarnings("unchecked")
    private void load() throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(db))) {
            users = (LinkedHashMap<String, HashMap<String, String>>) in.readObject();
            files = (LinkedHashMap<String, HashMap<String, String>>) in.readObject();
            lastId = in.readInt();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    private void save() throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(db))) {
            out.writeObject(users);
            out.writeObject(files);
            out.writeInt(lastId);
        }
    }

    private static String s(Map<String, Object> p, String key) {
        Object value = p.get(key);
        return value == null ? "" : value.toString();
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, Object> p) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            p.putIfAbsent(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts become values; parts with a filename are kept by their name (createfile, audio, video). */
    private static void multipart(String type, byte[] body, Map<String, Object> p, Map<String, Part> parts) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2)).getBytes(ISO_8859_1);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head), fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (fileName.find()) parts.put(name.group(1), new Part(fileName.group(1), content));
            else p.putIfAbsent(name.group(1), new String(content, UTF_8));
        }
    }

    /** Reads the JSON value at pos[0]; numbers, true and false stay as their text. */
    private static Object parse(String s, int[] pos) {
        char c = peek(s, pos);
        if (c == '{' || c == '[') {
            Map<String, Object> map = new LinkedHashMap<>();
            List<Object> list = new ArrayList<>();
            pos[0]++;
            while (peek(s, pos) != (c == '{' ? '}' : ']')) {
                if (c == '{') {
                    String key = (String) parse(s, pos);
                    peek(s, pos);
                    pos[0]++;
                    map.put(key, parse(s, pos));
                } else {
                    list.add(parse(s, pos));
                }
                if (peek(s, pos) == ',') pos[0]++;
            }
            pos[0]++;
            return c == '{' ? map : list;
        }
        if (c == '"') {
            StringBuilder b = new StringBuilder();
            for (pos[0]++; s.charAt(pos[0]) != '"'; pos[0]++) {
                char ch = s.charAt(pos[0]);
                if (ch == '\\') {
                    ch = s.charAt(++pos[0]);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(s.substring(pos[0] + 1, pos[0] + 5), 16);
                        pos[0] += 4;
                    } else if ("bfnrt".indexOf(ch) >= 0) {
                        ch = "\b\f\n\r\t".charAt("bfnrt".indexOf(ch));
                    }
                }
                b.append(ch);
            }
            pos[0]++;
            return b.toString();
        }
        int start = pos[0];
        while (pos[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(pos[0])) < 0) pos[0]++;
        String word = s.substring(start, pos[0]);
        return word.equals("null") ? null : word;
    }

    private static char peek(String s, int[] pos) {
        while (Character.isWhitespace(s.charAt(pos[0]))) pos[0]++;
        return s.charAt(pos[0]);
    }

    private static String json(Object value) {
        if (value instanceof Map || value instanceof List) {
            boolean isMap = value instanceof Map;
            StringJoiner joined = new StringJoiner(",", isMap ? "{" : "[", isMap ? "}" : "]");
            if (isMap) for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) joined.add(json(e.getKey()) + ":" + json(e.getValue()));
            else for (Object item : (List<?>) value) joined.add(json(item));
            return joined.toString();
        }
        if (value instanceof Number) return value.toString();
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(value).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }
}
