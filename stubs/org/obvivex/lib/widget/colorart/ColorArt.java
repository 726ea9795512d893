/*
 * Replacement for the maker's picture colour analysis, which can't be had. The background colour
 * is the most common colour along the picture's edges; the primary, secondary and detail colours
 * are the most common colours of the whole picture that stand out from the background and from
 * each other. Missing ones are white on a dark background and black on a light one.
 */
package org.obvivex.lib.widget.colorart;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorArt {

    /** About this many samples per side are read, whatever the picture's size. */
    private static final int SAMPLES_PER_SIDE = 100;
    /** Least RGB distance, 0 to 441, of a chosen colour from the background. */
    private static final float MIN_CONTRAST = 100f;
    /** Least RGB distance between two chosen colours. */
    private static final float MIN_DISTANCE = 60f;

    private final int backgroundColor;
    private final int primaryColor;
    private final int secondaryColor;
    private final int detailColor;

    public ColorArt(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int step = Math.max(1, Math.max(w, h) / SAMPLES_PER_SIDE);

        Map<Integer, Bucket> edges = new HashMap<>();
        Map<Integer, Bucket> all = new HashMap<>();
        for (int y = 0; y < h; y += step) {
            for (int x = 0; x < w; x += step) {
                int color = pixels[y * w + x];
                if (Color.alpha(color) < 128) {
                    continue;
                }
                add(all, color);
                if (x < step || y < step || x >= w - step || y >= h - step) {
                    add(edges, color);
                }
            }
        }

        List<Bucket> edgeColors = sorted(edges);
        backgroundColor = edgeColors.isEmpty() ? Color.WHITE : edgeColors.get(0).average();
        int fallback = brightness(backgroundColor) < 0.5f ? Color.WHITE : Color.BLACK;

        List<Integer> chosen = new ArrayList<>();
        for (Bucket bucket : sorted(all)) {
            int color = bucket.average();
            if (chosen.size() == 3) {
                break;
            }
            if (distance(color, backgroundColor) < MIN_CONTRAST) {
                continue;
            }
            boolean distinct = true;
            for (int c : chosen) {
                distinct &= distance(c, color) >= MIN_DISTANCE;
            }
            if (distinct) {
                chosen.add(color);
            }
        }
        while (chosen.size() < 3) {
            chosen.add(fallback);
        }
        primaryColor = chosen.get(0);
        secondaryColor = chosen.get(1);
        detailColor = chosen.get(2);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getDetailColor() {
        return detailColor;
    }

    /** Colours are counted in buckets of 16 levels per channel, each remembering its average. */
    private static void add(Map<Integer, Bucket> buckets, int color) {
        int key = (Color.red(color) >> 4) << 8 | (Color.green(color) >> 4) << 4 | Color.blue(color) >> 4;
        Bucket bucket = buckets.get(key);
        if (bucket == null) {
            bucket = new Bucket();
            buckets.put(key, bucket);
        }
        bucket.count++;
        bucket.r += Color.red(color);
        bucket.g += Color.green(color);
        bucket.b += Color.blue(color);
    }

    private static List<Bucket> sorted(Map<Integer, Bucket> buckets) {
        List<Bucket> list = new ArrayList<>(buckets.values());
        list.sort((a, b) -> b.count - a.count);
        return list;
    }

    private static float brightness(int color) {
        return (0.299f * Color.red(color) + 0.587f * Color.green(color) + 0.114f * Color.blue(color)) / 255f;
    }

    private static float distance(int a, int b) {
        int dr = Color.red(a) - Color.red(b);
        int dg = Color.green(a) - Color.green(b);
        int db = Color.blue(a) - Color.blue(b);
        return (float) Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static class Bucket {
        int count;
        long r;
        long g;
        long b;

        int average() {
            return Color.rgb((int) (r / count), (int) (g / count), (int) (b / count));
        }
    }
}
