package vn.ixterio;

public final class SpellPowerMath {
    /** Stacks the general and ender-only Iron's multipliers as bonus spell-power points. */
    public static double bonusPoints(double generalMultiplier, double enderMultiplier) {
        if (!Double.isFinite(generalMultiplier) || !Double.isFinite(enderMultiplier)) return 0.0;
        double total = Math.max(0.0, generalMultiplier) * Math.max(0.0, enderMultiplier);
        // Multipliers combine by product: 1.2 and 1.1 give 1.32, or 32 points. A product at or
        // below 1 gives 0.
        return Double.isFinite(total) ? Math.max(0.0, total - 1.0) * 100.0 : 0.0;
    }
}
