// Stand-in for Minecraft's Entity: position, rotation, pose, box and level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private int id = ++nextId;
    private final EntityType<?> type;
    private final Level level;
    private final RandomSource random = new RandomSource();
    private Vec3 position = Vec3.f_82478_;
    private Pose pose = Pose.STANDING;
    private Pose forcedPose;
    private boolean removed;
    /** Pitch and yaw in degrees. */
    public float f_19858_;
    public float f_19857_;
    public int f_19797_;
    public boolean onGround = true;
    public Entity vehicle;
    public boolean shiftKeyDown;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() { f_19797_++; }

    public int m_19879_() { return id; }

    /** The client's copy of an entity takes the server's id. */
    public void m_20234_(int id) { this.id = id; }

    public Level m_9236_() { return level; }

    public RandomSource m_217043_() { return random; }

    public void m_6034_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 m_20182_() { return position; }

    /**
     * Ignores partialTick; Minecraft blends the previous and current positions.
     */
    public Vec3 m_20318_(float partialTick) { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public BlockPos m_20183_() { return BlockPos.m_274446_(position); }

    /**
     * Always 0.85 of the type's height; Minecraft's eye height depends on pose and entity kind.
     */
    public float m_20192_() { return type.height() * 0.85F; }

    public Vec3 m_146892_() { return position.m_82520_(0, m_20192_(), 0); }

    public float m_146909_() { return f_19858_; }

    public Vec3 m_20252_(float partialTick) {
        float pitch = f_19858_ * ((float) Math.PI / 180F);
        float yaw = -f_19857_ * ((float) Math.PI / 180F);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20154_() { return m_20252_(1.0F); }

    /**
     * Built from the type's size on each call, ignoring pose; Minecraft keeps a stored box sized
     * by pose.
     */
    public AABB m_20191_() {
        double w = type.width() / 2;
        return new AABB(position.f_82479_ - w, position.f_82480_, position.f_82481_ - w,
                position.f_82479_ + w, position.f_82480_ + type.height(), position.f_82481_ + w);
    }

    public double m_20275_(double x, double y, double z) { return position.m_82557_(new Vec3(x, y, z)); }

    public double m_20238_(Vec3 v) { return position.m_82557_(v); }

    public double m_20280_(Entity e) { return position.m_82557_(e.position); }

    /**
     * Always in the neutral category with no silence check; Minecraft uses the entity's own sound
     * source and skips silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6269_(null, this, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public boolean m_6084_() { return !removed; }

    public boolean m_213877_() { return removed; }

    public void m_146870_() { removed = true; }

    public Pose m_20089_() { return forcedPose != null ? forcedPose : pose; }

    public void m_20124_(Pose pose) { this.pose = pose; }

    public void setForcedPose(Pose pose) { this.forcedPose = pose; }

    public Pose getForcedPose() { return forcedPose; }

    /**
     * Checks only the fluid in the block at the feet; Minecraft tests the whole box against water
     * each tick.
     */
    public boolean m_20069_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); }

    public boolean m_20159_() { return vehicle != null; }

    public boolean m_20096_() { return onGround; }

    public boolean m_6047_() { return m_20089_() == Pose.CROUCHING; }

    public boolean m_6144_() { return shiftKeyDown; }

    public boolean m_5833_() { return false; }
}
