/*
 * Turns armor and spell power into shot stats; at armor 20 and spell power 50 this gives 26
 * damage, slow amplifier 2 for 60 ticks, cooldown 300.
 */
package vn.ixterio;

public record ShotStats(float damage, int slowAmplifier, int slowTicks, int cooldownTicks) {
    public static ShotStats fromArmor(double armor) { return fromAttributes(armor, 0.0); }
    public static ShotStats fromAttributes(double armor, double bonusSpellPower) {
        double fullness = Math.max(0.0, Math.min(20.0, armor)) / 20.0;
        double spellPower = Double.isFinite(bonusSpellPower) ? Math.max(0.0, bonusSpellPower) : 0.0;
        // The damage term uses unclamped armor, while the slow terms are capped at armor 20.
        return new ShotStats((float) (8.0 + Math.max(0.0, armor) * .65 + spellPower * .1),
                (int) Math.floor(fullness * 2.0), (int) Math.round(40.0 + fullness * 20.0), 300);
    }
}
