/*
 * Advances a cast cooldown by one tick, keeping the remaining count within 0..PillarWave.COOLDOWN.
 */
package vn.ixterio;

public record CastCooldown(int remaining, int total) {
    public static CastCooldown tick(int remaining, int total) {
        int current = Math.max(0, Math.min(PillarWave.COOLDOWN, remaining));
        // An out-of-range total is replaced by the larger of 300 and current: tick(900, 100) gives
        // (799, 800), while tick(50, 600) keeps its total and gives (49, 600).
        int maximum = total < Math.max(300, current) || total > PillarWave.COOLDOWN ? Math.max(300, current) : total;
        return new CastCooldown(Math.max(0, current - 1), maximum);
    }
}
