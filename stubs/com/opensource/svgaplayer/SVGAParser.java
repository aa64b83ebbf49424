// Stand-in for SVGAPlayer's SVGAParser (not served): fetches and reads .svga files (no drawing data is kept).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private static final SVGAParser SHARED = new SVGAParser();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });
    private Context context;

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reads the cached file for the URL, or downloads it and caches the bytes (as the library's
     * file cache does, before parsing). The result comes back on the main thread.
     */
    public void decodeFromURL(URL url, ParseCompletion callback) {
        if (context == null) {
            // Not set up with init(context): the library can't parse either.
            new Handler(Looper.getMainLooper()).post(callback::onError);
            return;
        }
        WORKERS.execute(() -> {
            SVGAVideoEntity entity;
            try {
                File cached = SVGACache.buildSvgaFile(SVGACache.buildCacheKey(url.toString()));
                byte[] bytes;
                if (cached.exists()) {
                    try (InputStream in = new FileInputStream(cached)) {
                        bytes = readAll(in);
                    }
                } else {
                    try (InputStream in = url.openStream()) {
                        bytes = readAll(in);
                    }
                    try (FileOutputStream out = new FileOutputStream(cached)) {
                        out.write(bytes);
                    }
                }
                entity = parse(bytes);
            } catch (Exception e) {
                entity = null;
            }
            SVGAVideoEntity result = entity;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (result != null) {
                    callback.onComplete(result);
                } else {
                    callback.onError();
                }
            });
        });
    }

    /** SVGA 2.x is a zlib-deflated MovieEntity; 1.x a zip holding movie.binary or movie.spec. */
    static SVGAVideoEntity parse(byte[] bytes) throws Exception {
        if (bytes.length > 3 && bytes[0] == 'P' && bytes[1] == 'K' && bytes[2] == 3 && bytes[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.getName().equals("movie.binary")) {
                        return fromMovieEntity(readAll(zip));
                    }
                    if (entry.getName().equals("movie.spec")) {
                        JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                                .getJSONObject("movie");
                        return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
                    }
                }
            }
            throw new IOException("no movie in zip");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buffer);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("truncated svga data");
            }
            out.write(buffer, 0, n);
        }
        inflater.end();
        return fromMovieEntity(out.toByteArray());
    }

    /** Reads MovieEntity.params (field 2): fps (field 3) and frames (field 4). */
    private static SVGAVideoEntity fromMovieEntity(byte[] movie) throws IOException {
        byte[] params = new Proto(movie).field(2);
        if (params == null) {
            throw new IOException("no movie params");
        }
        Proto p = new Proto(params);
        int fps = 20;
        int frames = 0;
        while (p.pos < p.data.length) {
            long key = p.varint();
            int field = (int) (key >>> 3);
            int wire = (int) (key & 7);
            if (wire == 0 && (field == 3 || field == 4)) {
                int value = (int) p.varint();
                if (field == 3) fps = value; else frames = value;
            } else {
                p.skip(wire);
            }
        }
        // Only the frame rate and frame count are kept, while the library's entity also holds the
        // sprites, images and audio decoded from the same movie.
        return new SVGAVideoEntity(fps, frames);
    }

    /** Just enough protobuf to walk a message. */
    private static final class Proto {
        final byte[] data;
        int pos;

        Proto(byte[] data) {
            this.data = data;
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= data.length) throw new IOException("bad varint");
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) return value;
            }
            throw new IOException("bad varint");
        }

        void skip(int wire) throws IOException {
            switch (wire) {
                case 0: varint(); break;
                case 1: pos += 8; break;
                case 2: {
                    int len = (int) varint();
                    if (len < 0) throw new IOException("bad length");
                    pos += len;
                    break;
                }
                case 5: pos += 4; break;
                default: throw new IOException("bad wire type " + wire);
            }
            if (pos > data.length) throw new IOException("truncated message");
        }

        /** The first length-delimited value of the field, or null. */
        byte[] field(int wanted) throws IOException {
            while (pos < data.length) {
                long key = varint();
                if ((key & 7) == 2 && (key >>> 3) == wanted) {
                    int len = (int) varint();
                    if (len < 0 || pos + len > data.length) throw new IOException("truncated message");
                    byte[] value = new byte[len];
                    System.arraycopy(data, pos, value, 0, len);
                    pos += len;
                    return value;
                }
                skip((int) (key & 7));
            }
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
