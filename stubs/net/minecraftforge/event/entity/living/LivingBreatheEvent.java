// Stand-in for Forge's LivingBreatheEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingBreatheEvent extends LivingEvent {
    private boolean canBreathe, canRefillAir;
    private int consumeAirAmount, refillAirAmount;

    public LivingBreatheEvent(LivingEntity entity, boolean canBreathe, int consumeAirAmount, int refillAirAmount) {
        super(entity);
        this.canBreathe = canRefillAir = canBreathe;
        this.consumeAirAmount = consumeAirAmount;
        this.refillAirAmount = refillAirAmount;
    }

    public boolean canBreathe() { return canBreathe; }
    public void setCanBreathe(boolean value) { canBreathe = value; }
    public boolean canRefillAir() { return canRefillAir; }
    public void setCanRefillAir(boolean value) { canRefillAir = value; }
    public int getConsumeAirAmount() { return consumeAirAmount; }
    public void setConsumeAirAmount(int value) { consumeAirAmount = value; }
    public int getRefillAirAmount() { return refillAirAmount; }
    public void setRefillAirAmount(int value) { refillAirAmount = value; }
}
