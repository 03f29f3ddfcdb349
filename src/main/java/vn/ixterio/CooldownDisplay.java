/*
 * Converts a cooldown into a filled bar width: filledPixels(200, 800, 100) gives 75, and a zero or
 * negative total or width gives 0.
 */
package vn.ixterio;

public final class CooldownDisplay {
    public static int filledPixels(int remaining, int total, int width) {
        if (total <= 0 || width <= 0) return 0;
        double elapsed = 1.0 - remaining / (double) total;
        return (int) (width * Math.max(0.0, Math.min(1.0, elapsed)));
    }
}
