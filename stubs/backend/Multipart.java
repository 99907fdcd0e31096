// Stand-in for the app's REST backend, which can't be had here: a small multipart/form-data parser
// for BackendStandIn (boundary from Content-Type; gives part names, filenames, content types and bytes).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    /** One part; filename is null for plain text fields. */
    record Part(String name, String filename, String contentType, byte[] data) {
        String text() { return new String(data, StandardCharsets.UTF_8).trim(); }
    }

    private Multipart() {}

    /** Parts keyed by name (a repeated name keeps the last one); null if the body is not multipart. */
    static Map<String, Part> parse(String contentType, byte[] body) {
        String boundary = contentType == null || !contentType.toLowerCase().startsWith("multipart/") ? null : param(contentType, "boundary");
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            if (start < body.length && body[start] == '\r') start++;
            if (start < body.length && body[start] == '\n') start++;
            if ((next = indexOf(body, delim, start)) < 0) break;
            int end = next;
            if (end > start && body[end - 1] == '\n') end--;
            if (end > start && body[end - 1] == '\r') end--;
            Part p = part(body, start, end);
            if (p != null) parts.put(p.name(), p);
        }
        return parts;
    }

    private static Part part(byte[] body, int from, int to) {
        int sep = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from), skip = 4;
        if (sep < 0 || sep > to) { sep = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), from); skip = 2; }
        if (sep < 0 || sep > to) return null;
        String name = null, filename = null, type = null;
        for (String line : new String(body, from, sep - from, StandardCharsets.UTF_8).split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) { name = param(line, "name"); filename = param(line, "filename"); }
            else if (lower.startsWith("content-type:")) type = line.substring(line.indexOf(':') + 1).trim();
        }
        if (name == null) return null;
        byte[] data = new byte[Math.max(0, to - (sep + skip))];
        System.arraycopy(body, sep + skip, data, 0, data.length);
        return new Part(name, filename, type, data);
    }

    /** A header parameter such as name="x", filename=y or boundary=z. */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
