// Stand-in for Minecraft's Bee: an animal with an anger countdown.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Bee extends Animal {
    private int angerTime;

    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }

    public void m_27915_(int ticks) { this.angerTime = ticks; }

    public int m_6784_() { return angerTime; }
}
