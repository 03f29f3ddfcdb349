/*
 * Emergence curve for a pillar: it rises over 5 ticks and sinks over the last 24 before END.
 */
package vn.ixterio;

public final class PillarAnimation {
    public static final int END = 40;

    public static float height(float inWave) {
        // For example, inWave 2.5 gives 0.5, 10 gives 1 after clamping, 28 gives 0.5, and 40 or
        // more gives 0.
        return Math.max(0, Math.min(1, Math.min(inWave / 5.0F, (END - inWave) / 24.0F)));
    }
}
