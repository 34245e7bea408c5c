/*
 * Stand-in for the app's backend (README, "Stand-ins"), which can't be had here: a small HTTP server
 * on 127.0.0.1, started by the tests and the run command on a free port.
 *
 *   POST /api                 the GraphQL operations of com.brivatec.newtruelovebyfahad (getToken,
 *                             getMainScreen, getFeatureScreen, getHomeAndTemplateScreenData, getFrame,
 *                             getSearchFrames, getSearchTags, getFilters, getStickers, getEffects),
 *                             answered from the data files in stubs/server/data; every operation but
 *                             getToken needs "Authorization: JWT <token>" with a token it gave out
 *   GET  /files/<name>        the image files those answers point at, drawn on request (images.json)
 *   POST /generate-token      a token for the AI enhancer and the background remover
 *   POST /AI-Enhancer         the uploaded "image" scaled up 2x; answers {"url": ...}
 *   POST /api/remove-bg/      the uploaded "image" with an alpha computed from it; answers {"url": ...}
 *   GET  /results/<name>      the images those two calls made
 *
 * The app finds it through the system property photoapp.server (ApiConstants). In a test:
 * new BackendServer().start(0) returns the port, stop() ends it. From a shell:
 * java -cp <class path> server.BackendServer [port] (default 8080, the app's default address).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BackendServer {

    /** Where the data files are, if not found beside the sources (stubs/server/data). */
    public static final String DATA_PROPERTY = "photoapp.server.data";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    private JsonObject frames;
    private JsonObject screens;
    private JsonObject assets;
    private JsonObject images;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> drawn = new ConcurrentHashMap<>();
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/");
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public synchronized int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        int bound = http.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + bound + "/";
        File data = dataFolder();
        frames = read(data, "frames.json");
        screens = read(data, "screens.json");
        assets = read(data, "assets.json");
        images = read(data, "images.json").getAsJsonObject("images");
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return bound;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The server's address, ending in "/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** One line per request: "<operation> <variables>" for GraphQL, "<method> <path>" otherwise. */
    public List<String> received() {
        return Collections.unmodifiableList(received);
    }

    private File dataFolder() {
        String given = System.getProperty(DATA_PROPERTY);
        if (given != null) return new File(given);
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File data = new File(dir, "stubs/server/data");
            if (data.isDirectory()) return data;
        }
        throw new IllegalStateException("stubs/server/data not found; set -D" + DATA_PROPERTY);
    }

    private JsonObject read(File folder, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{files}", baseUrl + "files/")).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            if (method.equals("POST") && path.equals("/api")) {
                graphql(exchange);
            } else if (method.equals("POST") && path.equals("/generate-token")) {
                received.add("POST " + path);
                Map<String, byte[]> parts = multipart(exchange);
                if (!parts.containsKey("package_name")) {
                    send(exchange, 400, "text/plain", "package_name missing".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject answer = new JsonObject();
                answer.addProperty("token", token);
                sendJson(exchange, 200, answer);
            } else if (method.equals("POST") && (path.equals("/AI-Enhancer") || path.equals("/api/remove-bg/"))) {
                received.add("POST " + path);
                upload(exchange, path.equals("/AI-Enhancer"));
            } else if (method.equals("GET") && path.startsWith("/files/")) {
                byte[] png = drawn.computeIfAbsent(path.substring("/files/".length()), this::draw);
                if (png.length == 0) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, "image/png", png);
            } else if (method.equals("GET") && path.startsWith("/results/")) {
                byte[] png = results.get(path.substring("/results/".length()));
                if (png == null) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, "image/png", png);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    // ---- GraphQL ----

    private void graphql(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(body(exchange), StandardCharsets.UTF_8)).getAsJsonObject();
        String operation = request.has("operationName") && !request.get("operationName").isJsonNull()
                ? request.get("operationName").getAsString() : nameIn(request.get("query").getAsString());
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        received.add(operation + " " + variables);
        JsonObject reply = new JsonObject();
        if (!operation.equals("getToken") && !tokens.contains(token(exchange.getRequestHeaders().getFirst("Authorization")))) {
            reply.add("data", JsonNull.INSTANCE);
            reply.add("errors", errors("Authentication required"));
        } else {
            JsonElement data = answer(operation, variables);
            if (data == null) {
                reply.add("data", JsonNull.INSTANCE);
                reply.add("errors", errors("Unknown operation " + operation));
            } else {
                reply.add("data", data);
            }
        }
        sendJson(exchange, 200, reply);
    }

    private JsonElement answer(String operation, JsonObject variables) {
        switch (operation) {
            case "getToken": {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject app = new JsonObject();
                app.addProperty("token", token);
                return wrap("authenticateApp", app);
            }
            case "getMainScreen":
                return withFrames(screens.get("mainScreen"), false);
            case "getFeatureScreen":
                return withFrames(screens.get("featureScreen"), true);
            case "getHomeAndTemplateScreenData":
                return withFrames(screens.get("homeAndTemplateScreen"), false);
            case "getSearchTags":
                return screens.get("searchTags").deepCopy();
            case "getFrame": {
                JsonObject frame = frame(variables.get("id").getAsString());
                if (frame == null) return wrap("frame", JsonNull.INSTANCE);
                frame = frame.deepCopy();
                frame.remove("thumb");
                frame.remove("thumbtype");
                frame.remove("hashtags");
                return wrap("frame", frame);
            }
            case "getSearchFrames":
                return wrap("search", search(variables.get("option").getAsString()));
            case "getFilters":
                return wrap("parentCategories", listOf("filters", variables));
            case "getStickers":
                return wrap("parentCategories", listOf("stickers", variables));
            case "getEffects":
                return wrap("parentCategories", listOf("effects", variables));
            default:
                return null;
        }
    }

    /** The lists of assets.json's group kept under the asked apiOption; none for another option. */
    private JsonArray listOf(String group, JsonObject variables) {
        JsonElement list = assets.getAsJsonObject(group).get(variables.get("apiOption").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray().deepCopy();
    }

    private JsonObject frame(String id) {
        for (JsonElement frame : frames.getAsJsonArray("frames")) {
            if (frame.getAsJsonObject().get("id").getAsString().equals(id)) return frame.getAsJsonObject();
        }
        return null;
    }

    /** The screen with each "frames" list of ids turned into listing entries. */
    private JsonElement withFrames(JsonElement screen, boolean hashtags) {
        JsonElement copy = screen.deepCopy();
        putFrames(copy, hashtags);
        return copy;
    }

    private void putFrames(JsonElement element, boolean hashtags) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) putFrames(item, hashtags);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                if (entry.getKey().equals("frames") && entry.getValue().isJsonArray()) {
                    JsonArray listed = new JsonArray();
                    for (JsonElement id : entry.getValue().getAsJsonArray()) {
                        listed.add(listing(frame(id.getAsString()), hashtags));
                    }
                    entry.setValue(listed);
                } else {
                    putFrames(entry.getValue(), hashtags);
                }
            }
        }
    }

    /** A frame as the screens list it (main, feature and home/template frames). */
    private JsonObject listing(JsonObject frame, boolean hashtags) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", Integer.parseInt(frame.get("id").getAsString()));
        for (String key : new String[]{"title", "thumb", "thumbtype", "assettype", "rembg", "masks", "tags", "baseUrl"}) {
            entry.add(key, frame.get(key));
        }
        if (hashtags) {
            JsonArray list = new JsonArray();
            for (JsonElement tag : frame.getAsJsonArray("hashtags")) list.add(wrap("title", tag));
            entry.add("hashtag", list);
        }
        return entry;
    }

    /** The frames whose title, category or one of whose hashtags contains the option. */
    private JsonArray search(String option) {
        String wanted = option.trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        if (wanted.isEmpty()) return found;
        for (JsonElement element : frames.getAsJsonArray("frames")) {
            JsonObject frame = element.getAsJsonObject();
            List<String> words = new ArrayList<>();
            words.add(frame.get("title").getAsString());
            words.add(frame.getAsJsonObject("category").get("title").getAsString());
            for (JsonElement tag : frame.getAsJsonArray("hashtags")) words.add(tag.getAsString());
            boolean matches = false;
            for (String word : words) matches |= word.toLowerCase(Locale.ROOT).contains(wanted);
            if (!matches) continue;
            JsonObject hit = new JsonObject();
            for (String key : new String[]{"id", "title", "thumb", "baseUrl", "thumbtype", "tags"}) hit.add(key, frame.get(key));
            found.add(hit);
        }
        return found;
    }

    private static String nameIn(String document) {
        String[] words = document.trim().split("[\\s({]+");
        return words.length > 1 ? words[1] : "";
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static JsonArray errors(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        return errors;
    }

    /** The token in an Authorization header, with or without a "JWT " or "Bearer " prefix. */
    private static String token(String header) {
        if (header == null) return "";
        String value = header.trim();
        for (String prefix : new String[]{"JWT ", "Bearer "}) {
            if (value.startsWith(prefix)) return value.substring(prefix.length()).trim();
        }
        return value;
    }

    // ---- enhancer and background removal ----

    private void upload(HttpExchange exchange, boolean enhance) throws IOException {
        if (!tokens.contains(token(exchange.getRequestHeaders().getFirst("Authorization")))) {
            send(exchange, 401, "text/plain", "unknown token".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] image = multipart(exchange).get("image");
        BufferedImage upload = image == null ? null : ImageIO.read(new ByteArrayInputStream(image));
        if (upload == null) {
            send(exchange, 400, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage made = enhance ? scaledTwice(upload) : withoutBackground(upload);
        String name = UUID.randomUUID() + ".png";
        results.put(name, png(made));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", baseUrl + "results/" + name);
        sendJson(exchange, 200, answer);
    }

    private static BufferedImage scaledTwice(BufferedImage image) {
        BufferedImage out = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /**
     * The background is taken to be the mean colour of the four corners: pixels near it become
     * transparent, pixels far from it stay opaque, with a soft edge in between.
     */
    private static BufferedImage withoutBackground(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] corners = {image.getRGB(0, 0), image.getRGB(w - 1, 0), image.getRGB(0, h - 1), image.getRGB(w - 1, h - 1)};
        int r = 0, gr = 0, b = 0;
        for (int c : corners) {
            r += (c >> 16) & 0xFF;
            gr += (c >> 8) & 0xFF;
            b += c & 0xFF;
        }
        r /= 4;
        gr /= 4;
        b /= 4;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = image.getRGB(x, y);
                double distance = Math.sqrt(sq(((c >> 16) & 0xFF) - r) + sq(((c >> 8) & 0xFF) - gr) + sq((c & 0xFF) - b));
                int alpha = (int) Math.max(0, Math.min(255, (distance - 40) * 255 / 40));
                out.setRGB(x, y, (alpha << 24) | (c & 0xFFFFFF));
            }
        }
        return out;
    }

    private static double sq(int v) {
        return (double) v * v;
    }

    // ---- drawn files ----

    /** The PNG of a served file, drawn from its images.json entry; empty when there is none. */
    private byte[] draw(String name) {
        JsonObject spec = images.has(name) ? images.getAsJsonObject(name) : null;
        if (spec == null) return new byte[0];
        Color color = color(spec.get("color").getAsString());
        if (spec.has("frameOf")) return png(frameImage(frame(spec.get("frameOf").getAsString()), color));
        int w = spec.get("width").getAsInt(), h = spec.get("height").getAsInt();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fill(shape(spec.get("shape").getAsString(), 0, 0, w, h));
        g.dispose();
        return png(image);
    }

    /** A frame's overlay: its FRAME file's size in one colour, see-through where its masks sit. */
    private BufferedImage frameImage(JsonObject frame, Color color) {
        JsonObject overlay = null;
        for (JsonElement file : frame.getAsJsonArray("files")) {
            if (file.getAsJsonObject().get("key").getAsString().equals("FRAME")) overlay = file.getAsJsonObject();
        }
        int w = overlay.get("width").getAsInt(), h = overlay.get("height").getAsInt();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.setComposite(AlphaComposite.Clear);
        for (JsonElement element : frame.getAsJsonArray("files")) {
            JsonObject file = element.getAsJsonObject();
            if (!file.get("key").getAsString().equals("MASKS")) continue;
            JsonObject maskSpec = images.getAsJsonObject(file.get("file").getAsString());
            g.fill(shape(maskSpec.get("shape").getAsString(), file.get("xaxis").getAsInt(), file.get("yaxis").getAsInt(),
                    file.get("width").getAsInt(), file.get("height").getAsInt()));
        }
        g.dispose();
        return image;
    }

    private static Shape shape(String kind, int x, int y, int w, int h) {
        switch (kind) {
            case "oval":
                return new Ellipse2D.Float(x, y, w, h);
            case "diamond":
                return new Polygon(new int[]{x + w / 2, x + w, x + w / 2, x}, new int[]{y, y + h / 2, y + h, y + h / 2}, 4);
            case "star": {
                Polygon star = new Polygon();
                for (int i = 0; i < 10; i++) {
                    double angle = Math.PI / 5 * i - Math.PI / 2;
                    double radius = i % 2 == 0 ? 0.5 : 0.2;
                    star.addPoint((int) (x + w / 2.0 + Math.cos(angle) * radius * w), (int) (y + h / 2.0 + Math.sin(angle) * radius * h));
                }
                return star;
            }
            default:
                return new Rectangle2D.Float(x, y, w, h);
        }
    }

    /** "#RRGGBB" or "#AARRGGBB". */
    private static Color color(String hex) {
        String digits = hex.substring(1);
        long value = Long.parseLong(digits, 16);
        return digits.length() == 8 ? new Color((int) value, true) : new Color((int) value);
    }

    private static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private static byte[] body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = body(exchange);
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] boundary = ("--" + type.substring(at + "boundary=".length()).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0 || headersStart > body.length) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int dataStart = headersEnd + 4;
                int dataEnd = next - 2; // the CRLF before the boundary
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                parts.put(name, data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
