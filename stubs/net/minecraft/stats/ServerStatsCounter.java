// Stand-in for Minecraft's ServerStatsCounter.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> counts = new HashMap<>();

    public int m_13015_(Stat<?> stat) { return counts.getOrDefault(stat, 0); }
    public void increment(Stat<?> stat, int amount) { counts.merge(stat, amount, Integer::sum); }
}
