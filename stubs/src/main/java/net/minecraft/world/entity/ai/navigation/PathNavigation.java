// Stand-in for Minecraft's PathNavigation: records each path request; stop clears the target.
package net.minecraft.world.entity.ai.navigation;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;

public class PathNavigation {
    public final List<Entity> moves = new ArrayList<>();
    private Entity target;

    public boolean m_5624_(Entity entity, double speed) {
        moves.add(entity);
        target = entity;
        return true;
    }

    public void m_26573_() { target = null; }

    public boolean m_26571_() { return target == null; }
}
