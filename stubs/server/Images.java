// Stand-in for the app's image server, which can't be had here: takes the multipart upload utils.HttpHelper.postImage sends and serves each image in every size folder.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Images {
    static final String SERVER = "http://img.example:8080";
    static final String UPLOAD_URL = SERVER + "/upload";
    /** Longest edge per size folder; 0 keeps the original. */
    static final Map<String, Integer> SIZES = Map.of("original", 0, "tiny", 64, "small", 160, "middle", 320, "big", 640, "large", 1280);
    static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    static final Map<String, byte[]> scaled = new ConcurrentHashMap<>();
    static final SecureRandom random = new SecureRandom();
    static final Pattern FILE_PART = Pattern.compile("content-disposition:[^\r\n]*[;\\s]name=\"?file\"?(?=[;\\s]|$)",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);

    /** POST multipart/form-data with one file part named "file"; answers res_id (no extension) and svr_addr. */
    static void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, Object> reply;
        byte[] file = ex.getRequestMethod().equals("POST") ? filePart(body, ex.getRequestHeaders().getFirst("Content-Type")) : null;
        if (file == null || file.length == 0) {
            reply = Main.envelope(Backend.UPLOAD_FAILED, "expected a multipart/form-data part named file", new LinkedHashMap<>());
        } else {
            String id = String.format("%016x", random.nextLong());
            uploads.put(id, file);
            reply = Main.envelope("0", null, Backend.map("res_id", id, "svr_addr", SERVER));
        }
        String text = Main.GSON.toJson(reply);
        System.out.println("POST /upload (" + body.length + " bytes) -> " + text);
        Main.send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] filePart(byte[] body, String contentType) {
        String type = contentType == null ? "" : contentType;
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !m.find()) {
            return null;
        }
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (at >= 0) {
            int headers = at + delimiter.length;
            int content = indexOf(body, blank, headers);
            int end = content < 0 ? -1 : indexOf(body, delimiter, content + 4);
            if (end < 0) {
                return null;
            }
            String head = new String(body, headers, content - headers, StandardCharsets.ISO_8859_1);
            if (FILE_PART.matcher(head).find()) {
                return Arrays.copyOfRange(body, content + 4, end);
            }
            at = end + 2;
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** GET /{size}/{res_id}[.jpg] for every size folder. */
    static void download(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String id = parts.length == 3 ? parts[2].replaceFirst("\\.jpg$", "") : "";
        byte[] original = uploads.get(id);
        if (original == null || !SIZES.containsKey(parts[1])) {
            Main.notFound(ex);
            return;
        }
        byte[] image = scaled.computeIfAbsent(parts[1] + "/" + id, k -> scale(original, SIZES.get(parts[1])));
        boolean png = image.length > 3 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        Main.send(ex, 200, png ? "image/png" : "image/jpeg", image);
    }

    static byte[] scale(byte[] data, int edge) {
        try {
            BufferedImage in = edge == 0 ? null : ImageIO.read(new ByteArrayInputStream(data));
            if (in == null || Math.max(in.getWidth(), in.getHeight()) <= edge) {
                return data;
            }
            double f = edge / (double) Math.max(in.getWidth(), in.getHeight());
            int w = Math.max(1, (int) Math.round(in.getWidth() * f));
            int h = Math.max(1, (int) Math.round(in.getHeight() * f));
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(in, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(out, "jpg", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            return data;
        }
    }
}
