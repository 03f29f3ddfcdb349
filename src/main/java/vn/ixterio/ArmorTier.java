/*
 * Pure threshold checks: armor qualifies only when level and toughness both meet their minimums,
 * and evolution needs both boss flags true.
 */
package vn.ixterio;

public final class ArmorTier {
    public static boolean atLeastDiamond(int level, float toughness, int requiredLevel, float requiredToughness) {
        return level >= requiredLevel && toughness >= requiredToughness;
    }

    public static boolean evolved(boolean wither, boolean dragon) {
        return wither && dragon;
    }
}
