/*
 * Part of the replacement for the app's server, which can't be had: the files the app downloads
 * or streams, made here so that downloads and the player get real bytes from this machine. They
 * are placeholders, not real video: an HLS playlist with one MPEG-TS segment of null packets, a
 * download file that starts with the 32-byte header the app skips (Decryption.kt) followed by MP4
 * boxes, small PNG images, and a file that stands for the ABC Pay app. Titles that are not free
 * are served only with the token of a user who may watch them.
 */
package com.pelridor.mahartv.apistub;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {

    static final class Bytes {
        final int status;
        final String type;
        final byte[] data;
        final Map<String, String> headers = new HashMap<>();

        Bytes(int status, String type, byte[] data) {
            this.status = status;
            this.type = type;
            this.data = data;
        }
    }

    /** Payload size of a download file by quality, before the 32-byte header. */
    private static final Map<String, Integer> SIZES = Map.of("low", 2048, "sd", 4096, "hd", 8192);
    private static final Map<String, byte[]> IMAGES = new HashMap<>();

    private Media() {
    }

    static String sizeText(String quality) {
        return SIZES.get(quality) / 1024 + " KB";
    }

    static void register(Router r, Store s) {
        r.add("GET", "/media/hls/{key}/{file}", q -> {
            String key = q.p("key"), file = q.p("file");
            check(s, q, key);
            String token = q.query.get("token");
            String suffix = token == null ? "" : "?token=" + token;
            if (file.endsWith(".m3u8")) {
                boolean live = key.startsWith("live");
                String text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                        + "#EXTINF:2.0,\nseg0.ts" + suffix + "\n" + (live ? "" : "#EXT-X-ENDLIST\n");
                return new Bytes(200, "application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
            }
            if (!file.endsWith(".ts")) throw ApiError.notFound("File");
            byte[] ts = new byte[188 * 20];
            for (int i = 0; i < ts.length; i += 188) {
                Arrays.fill(ts, i, i + 188, (byte) 0xFF);
                ts[i] = 0x47;
                ts[i + 1] = 0x1F;
                ts[i + 2] = (byte) 0xFF;
                ts[i + 3] = 0x10;
            }
            return new Bytes(200, "video/mp2t", ts);
        });
        // "<key>-<quality>.mp4", e.g. c1-sd.mp4 or e301-hd.mp4
        r.add("GET", "/media/dl/{file}", q -> {
            String file = q.p("file");
            int dash = file.lastIndexOf('-');
            if (dash < 0 || !file.endsWith(".mp4")) throw ApiError.notFound("File");
            String key = file.substring(0, dash), quality = file.substring(dash + 1, file.length() - 4);
            if (!SIZES.containsKey(quality)) throw ApiError.notFound("File");
            check(s, q, key);
            return ranged(q, download(key, SIZES.get(quality)));
        });
        // A file that stands for the ABC Pay app, which can't be had: an APK-named zip holding a note, no app.
        r.add("GET", "/storage/application/{file}", q -> {
            if (!q.p("file").endsWith(".apk")) throw ApiError.notFound("File");
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write(("Stands for " + q.p("file") + "; no app inside.\n").getBytes(StandardCharsets.UTF_8));
            }
            return new Bytes(200, "application/vnd.android.package-archive", apk.toByteArray());
        });
        r.add("GET", "/media/img/{file}", q -> new Bytes(200, "image/png", image(q.p("file"))));
        r.add("GET", "/media/avatar/{file}", q -> {
            byte[] data = s.avatars.get(q.p("file"));
            if (data == null) throw ApiError.notFound("File");
            return new Bytes(200, "image/jpeg", data);
        });
    }

    /** Content "c5" and episode "e301" files need an entitled user's token unless they are free. */
    private static void check(Store s, Req q, String key) {
        JsonObject item;
        int episodeId = 0;
        if (key.matches("c\\d+")) {
            item = s.contents.get(Integer.parseInt(key.substring(1)));
        } else if (key.matches("e\\d+")) {
            episodeId = Integer.parseInt(key.substring(1));
            JsonObject ep = s.episodes.get(episodeId);
            item = ep == null ? null : s.series.get(Json.i(ep, "series_id", 0));
        } else if (key.matches("(live\\d+|trailer-[cs]\\d+)")) {
            return;
        } else {
            throw ApiError.notFound("File");
        }
        if (item == null) throw ApiError.notFound("File");
        Store.User u = s.entitled(null, item, episodeId) ? null : q.user();
        if (u != null && !s.entitled(u, item, episodeId)) throw new ApiError(403, Json.o("message", BillingRoutes.UNPAID));
    }

    private static byte[] download(String key, int payload) {
        ByteBuffer b = ByteBuffer.allocate(32 + 24 + 8 + payload);
        byte[] header = Arrays.copyOf(("VIDEO-REPLACEMENT " + key).getBytes(StandardCharsets.US_ASCII), 32);
        b.put(header);
        b.putInt(24).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII))
                .putInt(0x200).put("isommp41".getBytes(StandardCharsets.US_ASCII));
        b.putInt(8 + payload).put("free".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < payload; i++) b.put((byte) (i * 31 + key.hashCode()));
        return b.array();
    }

    /** Honours a single "Range: bytes=a-[b]" so that interrupted downloads can resume. */
    private static Bytes ranged(Req q, byte[] all) {
        String range = q.headers.getFirst("Range");
        Bytes out;
        if (range != null && range.startsWith("bytes=")) {
            String[] ab = range.substring(6).split("-", -1);
            int from = ab[0].isEmpty() ? 0 : Integer.parseInt(ab[0].trim());
            int to = ab.length > 1 && !ab[1].isEmpty() ? Math.min(all.length - 1, Integer.parseInt(ab[1].trim())) : all.length - 1;
            if (from >= all.length || from > to) {
                out = new Bytes(416, "video/mp4", new byte[0]);
                out.headers.put("Content-Range", "bytes */" + all.length);
                return out;
            }
            out = new Bytes(206, "video/mp4", Arrays.copyOfRange(all, from, to + 1));
            out.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        } else {
            out = new Bytes(200, "video/mp4", all);
        }
        out.headers.put("Accept-Ranges", "bytes");
        return out;
    }

    private static synchronized byte[] image(String name) throws IOException {
        byte[] cached = IMAGES.get(name);
        if (cached != null) return cached;
        boolean square = name.startsWith("cast") || name.startsWith("operator") || name.startsWith("coupon");
        BufferedImage img = new BufferedImage(square ? 96 : 160, square ? 96 : 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int h = name.hashCode();
        g.setColor(new Color(64 + (h & 0x7F), 64 + ((h >> 8) & 0x7F), 64 + ((h >> 16) & 0x7F)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        IMAGES.put(name, out.toByteArray());
        return out.toByteArray();
    }
}
