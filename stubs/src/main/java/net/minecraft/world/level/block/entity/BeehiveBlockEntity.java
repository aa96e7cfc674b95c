// Stand-in for Minecraft's BeehiveBlockEntity: holds bees and releases them into the level.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class BeehiveBlockEntity extends BlockEntity {
    public final List<Bee> stored = new ArrayList<>();

    public BeehiveBlockEntity(BlockPos pos) { super(pos); }

    /** Releases every stored bee next to the hive; in an emergency they target the player. */
    public List<Bee> m_58748_(Player player, BlockState state, BeeReleaseStatus status) {
        List<Bee> released = new ArrayList<>(stored);
        for (Bee bee : released) {
            bee.m_6034_(worldPosition.m_123341_() + 0.5, worldPosition.m_123342_() + 1, worldPosition.m_123343_() + 0.5);
            bee.m_9236_().m_7967_(bee);
            if (status == BeeReleaseStatus.EMERGENCY && player != null) bee.m_6710_(player);
        }
        stored.clear();
        return released;
    }

    public enum BeeReleaseStatus { HONEY_DELIVERED, BEE_RELEASED, EMERGENCY }
}
