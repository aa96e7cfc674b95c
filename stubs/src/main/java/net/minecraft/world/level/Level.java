// Stand-in for Minecraft's Level: blocks, entities and light in maps; sounds, particles, game events and explosions are recorded in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockAndTintGetter {
    public final boolean f_46443_;
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources(registryAccess);
    private final RandomSource random = new RandomSource();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    /** Block light by position; sky light is one value for the whole level. */
    public final Map<BlockPos, Integer> blockLight = new HashMap<>();
    public int skyLight = 15;
    /** What happened in the world, in order: kind is sound, particle, game_event, explosion or effect. */
    public final List<Recorded> recorded = new ArrayList<>();

    public record Recorded(String kind, Object what, Entity source, Vec3 pos) {}

    protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }

    public RegistryAccess m_9598_() { return registryAccess; }

    public DamageSources m_269111_() { return damageSources; }

    public RandomSource m_213780_() { return random; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        BlockPos key = new BlockPos(pos);
        blocks.put(key, state);
        BlockEntity be = state.m_60734_().newBlockEntity(key, state);
        if (be != null) blockEntities.put(key, be);
        else blockEntities.remove(key);
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        // The drop flag is ignored, so nothing drops and no break effect plays, unlike Minecraft's
        // destroyBlock.
        if (m_8055_(pos).m_60795_()) return false;
        m_46597_(pos, Blocks.AIR.m_49966_());
        return true;
    }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    @Override
    public int m_45517_(LightLayer layer, BlockPos pos) {
        return layer == LightLayer.SKY ? skyLight : blockLight.getOrDefault(new BlockPos(pos), 0);
    }

    public boolean m_7967_(Entity entity) {
        // Always adds and returns true, whereas Minecraft can refuse an entity, as when a join
        // event is cancelled.
        entities.add(entity);
        return true;
    }

    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        // Spectators are not filtered out here, whereas Minecraft's two-argument
        // getEntitiesOfClass skips them.
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box)) found.add(type.cast(e));
        }
        return found;
    }

    public void m_142346_(Entity source, GameEvent event, BlockPos pos) {
        recorded.add(new Recorded("game_event", event, source, Vec3.m_82512_(pos)));
    }

    public void m_6269_(Player except, Entity source, SoundEvent sound, SoundSource category, float volume, float pitch) {
        recorded.add(new Recorded("sound", sound, source, source.m_20182_()));
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        recorded.add(new Recorded("sound", sound, except, new Vec3(x, y, z)));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        recorded.add(new Recorded("particle", particle, null, new Vec3(x, y, z)));
    }

    /** The recorded entries of one kind. */
    public List<Recorded> recorded(String kind) {
        return recorded.stream().filter(r -> r.kind().equals(kind)).toList();
    }
}
