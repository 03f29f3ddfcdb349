// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private int food = 20;
    private float saturation = 5;

    public int m_38702_() { return food; }
    public void setFoodLevel(int level) { food = level; }
    public float getSaturationLevel() { return saturation; }

    public void m_38707_(int nutrition, float saturationModifier) {
        food = Math.min(food + nutrition, 20);
        saturation = Math.min(saturation + nutrition * saturationModifier * 2, food);
    }
}
