package com.elrotia.aniruddhamalpani.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.elrotia.aniruddhamalpani.core.enums.EditorTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor's pixel work. Every method reads the source bitmap's pixels and returns a new ARGB_8888
 * bitmap of the same size; the source is left as it was. Colour values are 0..255 per channel.
 */
public class BitmapUtil {
    private static final String PREVIEW_PREFIX = "editor_preview_";

    /**
     * Writes the bitmap to a new JPEG file in the app's cache (older ones are deleted) and returns
     * its Uri. Each call gives a new name, so image loaders never show a stale picture.
     */
    public static Uri getUriOfBitmap(@NonNull Context context, @NonNull Bitmap bitmap) {
        File dir = context.getCacheDir();
        File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                if (file.getName().startsWith(PREVIEW_PREFIX)) {
                    file.delete();
                }
            }
        }
        File file = new File(dir, PREVIEW_PREFIX + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(file);
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap bitmap(int[] pixels, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    private static int argb(float a, float r, float g, float b) {
        return clamp(a) << 24 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    /**
     * Applies the 4x5 colour matrix: R' = m0 R + m1 G + m2 B + m3 A + m4, and so on for G, B, A.
     */
    public static Bitmap applyColorMatrix(@NonNull Bitmap source, @NonNull ColorMatrix colorMatrix) {
        float[] m = colorMatrix.getArray();
        int[] p = pixels(source);
        for (int i = 0; i < p.length; i++) {
            float a = p[i] >>> 24, r = p[i] >> 16 & 0xFF, g = p[i] >> 8 & 0xFF, b = p[i] & 0xFF;
            p[i] = argb(m[15] * r + m[16] * g + m[17] * b + m[18] * a + m[19],
                    m[0] * r + m[1] * g + m[2] * b + m[3] * a + m[4],
                    m[5] * r + m[6] * g + m[7] * b + m[8] * a + m[9],
                    m[10] * r + m[11] * g + m[12] * b + m[13] * a + m[14]);
        }
        return bitmap(p, source.getWidth(), source.getHeight());
    }

    /**
     * The colour matrix of a linear adjustment at value -100..100 (FADE 0..100), t = value / 100:
     * BRIGHTNESS adds 128 t to R, G, B; CONTRAST scales them by 1 + t around 128; SATURATION scales
     * the distance from grey by 1 + t; WARMTH adds 50 t to red and takes it from blue; EXPOSURE
     * multiplies by 2^t; TINT takes 50 t from green (positive is magenta, negative green); FADE
     * lifts black to 100 t and leaves white. Null for SHADOWS, VIGNETTE and other tools.
     */
    public static ColorMatrix adjustMatrix(EditorTool tool, int value) {
        float t = value / 100f;
        ColorMatrix matrix = new ColorMatrix();
        switch (tool) {
            case BRIGHTNESS:
                return scale(matrix, 1, 128 * t, 128 * t, 128 * t);
            case CONTRAST:
                return scale(matrix, 1 + t, -128 * t, -128 * t, -128 * t);
            case SATURATION:
                matrix.setSaturation(1 + t);
                return matrix;
            case WARMTH:
                return scale(matrix, 1, 50 * t, 0, -50 * t);
            case EXPOSURE:
                return scale(matrix, (float) Math.pow(2, t), 0, 0, 0);
            case TINT:
                return scale(matrix, 1, 0, -50 * t, 0);
            case FADE:
                return scale(matrix, 1 - 100 * t / 255, 100 * t, 100 * t, 100 * t);
            default:
                return null;
        }
    }

    private static ColorMatrix scale(ColorMatrix matrix, float scale, float red, float green, float blue) {
        matrix.set(new float[]{
                scale, 0, 0, 0, red,
                0, scale, 0, 0, green,
                0, 0, scale, 0, blue,
                0, 0, 0, 1, 0});
        return matrix;
    }

    /**
     * One adjustment at value -100..100 (FADE and VIGNETTE 0..100). SHADOWS adds 128 t w to each
     * channel, w = (1 - luminance / 255)^2, so dark pixels move most and white not at all; VIGNETTE
     * darkens each pixel by t d^2, d its distance from the centre over the half diagonal. The
     * others go through adjustMatrix.
     */
    public static Bitmap adjust(@NonNull Bitmap source, EditorTool tool, int value) {
        ColorMatrix matrix = adjustMatrix(tool, value);
        if (matrix != null) {
            return applyColorMatrix(source, matrix);
        }
        float t = value / 100f;
        int width = source.getWidth(), height = source.getHeight();
        float cx = (width - 1) / 2f, cy = (height - 1) / 2f, maxSquared = cx * cx + cy * cy;
        int[] p = pixels(source);
        for (int i = 0; i < p.length; i++) {
            float a = p[i] >>> 24, r = p[i] >> 16 & 0xFF, g = p[i] >> 8 & 0xFF, b = p[i] & 0xFF;
            if (tool == EditorTool.SHADOWS) {
                float w = 1 - (0.2126f * r + 0.7152f * g + 0.0722f * b) / 255;
                float lift = 128 * t * w * w;
                p[i] = argb(a, r + lift, g + lift, b + lift);
            } else if (tool == EditorTool.VIGNETTE && maxSquared > 0) {
                float dx = i % width - cx, dy = i / width - cy;
                float k = 1 - t * (dx * dx + dy * dy) / maxSquared;
                p[i] = argb(a, r * k, g * k, b * k);
            }
        }
        return bitmap(p, width, height);
    }

    /**
     * Draws the image stretched over the whole picture (nearest pixel), mixed by the image's own
     * alpha: out = image a + picture (1 - a). Used for overlays and frames.
     */
    public static Bitmap drawOver(@NonNull Bitmap picture, @NonNull Bitmap image) {
        int width = picture.getWidth(), height = picture.getHeight();
        int imageWidth = image.getWidth(), imageHeight = image.getHeight();
        int[] p = pixels(picture), top = pixels(image);
        for (int y = 0; y < height; y++) {
            int row = (int) ((long) y * imageHeight / height) * imageWidth;
            for (int x = 0; x < width; x++) {
                int i = y * width + x, q = top[row + (int) ((long) x * imageWidth / width)];
                float k = (q >>> 24) / 255f;
                int s = p[i];
                p[i] = argb((s >>> 24) + (255 - (s >>> 24)) * k,
                        (s >> 16 & 0xFF) * (1 - k) + (q >> 16 & 0xFF) * k,
                        (s >> 8 & 0xFF) * (1 - k) + (q >> 8 & 0xFF) * k,
                        (s & 0xFF) * (1 - k) + (q & 0xFF) * k);
            }
        }
        return bitmap(p, width, height);
    }

    /**
     * Box blur of the given radius, once across and once down.
     */
    public static Bitmap blur(@NonNull Bitmap source, int radius) {
        int width = source.getWidth(), height = source.getHeight();
        int[] p = pixels(source);
        int[] across = new int[p.length];
        for (int y = 0; y < height; y++) {
            blurLine(p, across, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            blurLine(across, p, x, width, height, radius);
        }
        return bitmap(p, width, height);
    }

    /**
     * Averages each of the line's count pixels (start, start + step, ...) with its neighbours up
     * to radius away, those inside the line.
     */
    private static void blurLine(int[] in, int[] out, int start, int step, int count, int radius) {
        long a = 0, r = 0, g = 0, b = 0;
        int n = 0;
        for (int j = 0; j < Math.min(radius, count); j++) {
            int q = in[start + j * step];
            a += q >>> 24; r += q >> 16 & 0xFF; g += q >> 8 & 0xFF; b += q & 0xFF; n++;
        }
        for (int j = 0; j < count; j++) {
            if (j + radius < count) {
                int q = in[start + (j + radius) * step];
                a += q >>> 24; r += q >> 16 & 0xFF; g += q >> 8 & 0xFF; b += q & 0xFF; n++;
            }
            if (j - radius - 1 >= 0) {
                int q = in[start + (j - radius - 1) * step];
                a -= q >>> 24; r -= q >> 16 & 0xFF; g -= q >> 8 & 0xFF; b -= q & 0xFF; n--;
            }
            out[start + j * step] = argb((float) a / n, (float) r / n, (float) g / n, (float) b / n);
        }
    }

    /**
     * Tilt shift: the sharp picture around (x, y) and the blurred one elsewhere, with a soft edge.
     * LINEAR_TILT_SHIFT keeps a horizontal band of half height size sharp, RADIAL_TILT_SHIFT a
     * circle of radius size; the blur grows over the next size / 2 pixels.
     */
    public static Bitmap tiltShift(@NonNull Bitmap sharp, @NonNull Bitmap blurred, EditorTool tool,
                                   float x, float y, float size) {
        int width = sharp.getWidth(), height = sharp.getHeight();
        int[] p = pixels(sharp), q = pixels(blurred);
        for (int row = 0; row < height; row++) {
            for (int column = 0; column < width; column++) {
                float distance = tool == EditorTool.LINEAR_TILT_SHIFT ? Math.abs(row - y)
                        : (float) Math.hypot(column - x, row - y);
                float k = Math.max(0, Math.min(1, (distance - size) / (size / 2)));
                int i = row * width + column, s = p[i], u = q[i];
                p[i] = argb((s >>> 24) * (1 - k) + (u >>> 24) * k,
                        (s >> 16 & 0xFF) * (1 - k) + (u >> 16 & 0xFF) * k,
                        (s >> 8 & 0xFF) * (1 - k) + (u >> 8 & 0xFF) * k,
                        (s & 0xFF) * (1 - k) + (u & 0xFF) * k);
            }
        }
        return bitmap(p, width, height);
    }

    /**
     * Transform at amount -1..1. TRANSFORM_HORIZONTAL turns the picture about its vertical axis:
     * the right edge grows (amount > 0) or the left one (amount < 0), by up to a quarter of the
     * height at each end. TRANSFORM_VERTICAL does the same about the horizontal axis for the
     * bottom or top edge. TRANSFORM_STRAIGHTEN turns it by amount x 15 degrees about its centre,
     * enlarged just enough to leave no empty corner. The result has the source's size.
     */
    public static Bitmap transform(@NonNull Bitmap source, EditorTool tool, float amount) {
        int width = source.getWidth(), height = source.getHeight();
        int[] in = pixels(source), out = new int[in.length];
        float w = width - 1, h = height - 1;
        // corners of the source area shown: top left, top right, bottom right, bottom left
        float[] quad = {0, 0, w, 0, w, h, 0, h};
        float shiftY = Math.abs(amount) * h / 4, shiftX = Math.abs(amount) * w / 4;
        if (tool == EditorTool.TRANSFORM_HORIZONTAL) {
            quad[amount > 0 ? 3 : 1] += shiftY;
            quad[amount > 0 ? 5 : 7] -= shiftY;
        } else if (tool == EditorTool.TRANSFORM_VERTICAL) {
            quad[amount > 0 ? 6 : 0] += shiftX;
            quad[amount > 0 ? 4 : 2] -= shiftX;
        }
        // square-to-quad projective mapping: x = (a u + b v + c) / (g u + h v + 1), likewise y
        float dx1 = quad[2] - quad[4], dx2 = quad[6] - quad[4], dx3 = quad[0] - quad[2] + quad[4] - quad[6];
        float dy1 = quad[3] - quad[5], dy2 = quad[7] - quad[5], dy3 = quad[1] - quad[3] + quad[5] - quad[7];
        float den = dx1 * dy2 - dx2 * dy1;
        float g = den == 0 ? 0 : (dx3 * dy2 - dx2 * dy3) / den, hh = den == 0 ? 0 : (dx1 * dy3 - dx3 * dy1) / den;
        float a = quad[2] - quad[0] + g * quad[2], b = quad[6] - quad[0] + hh * quad[6];
        float d = quad[3] - quad[1] + g * quad[3], e = quad[7] - quad[1] + hh * quad[7];
        double angle = Math.toRadians(amount * 15);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float zoom = Math.max((width * Math.abs(cos) + height * Math.abs(sin)) / width,
                (width * Math.abs(sin) + height * Math.abs(cos)) / height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float fx, fy;
                if (tool == EditorTool.TRANSFORM_STRAIGHTEN) {
                    float px = (x - w / 2) / zoom, py = (y - h / 2) / zoom;
                    fx = w / 2 + px * cos + py * sin;
                    fy = h / 2 - px * sin + py * cos;
                } else {
                    float u = w > 0 ? x / w : 0, v = h > 0 ? y / h : 0, z = g * u + hh * v + 1;
                    fx = (a * u + b * v + quad[0]) / z;
                    fy = (d * u + e * v + quad[1]) / z;
                }
                out[y * width + x] = sample(in, width, height, fx, fy);
            }
        }
        return bitmap(out, width, height);
    }

    /**
     * The colour at (x, y) mixed from the four nearest pixels (bilinear), clamped to the picture.
     */
    private static int sample(int[] p, int width, int height, float x, float y) {
        x = Math.max(0, Math.min(width - 1, x));
        y = Math.max(0, Math.min(height - 1, y));
        int x0 = (int) x, y0 = (int) y, x1 = Math.min(x0 + 1, width - 1), y1 = Math.min(y0 + 1, height - 1);
        float fx = x - x0, fy = y - y0;
        int c00 = p[y0 * width + x0], c10 = p[y0 * width + x1], c01 = p[y1 * width + x0], c11 = p[y1 * width + x1];
        float[] channel = new float[4];
        for (int shift = 24, k = 0; shift >= 0; shift -= 8, k++) {
            float top = (c00 >>> shift & 0xFF) * (1 - fx) + (c10 >>> shift & 0xFF) * fx;
            float bottom = (c01 >>> shift & 0xFF) * (1 - fx) + (c11 >>> shift & 0xFF) * fx;
            channel[k] = top * (1 - fy) + bottom * fy;
        }
        return argb(channel[0], channel[1], channel[2], channel[3]);
    }
}
