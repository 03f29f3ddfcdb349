// Stand-in for Minecraft's AdvancementProgress.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    public final Set<String> granted = new HashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }
    /**
     * Needs all criteria, without Minecraft's requirement groups; an advancement with no criteria
     * never completes.
     */
    public boolean m_8193_() { return !advancement.criteria().isEmpty() && granted.containsAll(advancement.criteria()); }
}
