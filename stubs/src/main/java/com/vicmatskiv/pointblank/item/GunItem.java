// Stand-in for the gun mod's GunItem: fire modes, ammo in NBT, reload, hit-scan hits, attachments and its own tooltip.
package com.vicmatskiv.pointblank.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vicmatskiv.pointblank.attachment.Attachment;
import com.vicmatskiv.pointblank.attachment.AttachmentHost;
import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.client.effect.EffectLauncher;
import com.vicmatskiv.pointblank.feature.Feature;
import com.vicmatskiv.pointblank.feature.FeatureBuilder;
import com.vicmatskiv.pointblank.registry.EffectRegistry;
import com.vicmatskiv.pointblank.registry.ItemRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.registries.ForgeRegistries;

public class GunItem extends HurtingItem implements AttachmentHost {
    private final Set<Supplier<AmmoItem>> compatibleBullets;
    private final int rpm;
    private int maxAmmoCapacity;
    private EffectLauncher effectLauncher;
    private final List<FireModeInstance> fireModes = new ArrayList<>();
    private final Set<String> compatibleAttachments;
    private final Set<String> compatibleAttachmentGroups;
    private final List<String> defaultAttachments;
    private final Set<String> hitScanBreakableBlocks;
    private final String fireSound;
    private final List<Feature> features;
    private final double inaccuracy;
    private final boolean dualWielding;
    private final boolean enabled;

    private GunItem(Builder b) {
        super(new Properties().m_41487_(1), b.damage, b.explosion);
        this.rpm = b.rpm;
        this.maxAmmoCapacity = b.maxAmmoCapacity;
        Set<Supplier<AmmoItem>> bullets = new LinkedHashSet<>();
        for (String ammo : b.compatibleAmmo) bullets.add(() -> (AmmoItem) ItemRegistry.ITEMS.getItemsByName().get(ammo).get());
        this.compatibleBullets = bullets;
        for (FireMode mode : b.fireModes) {
            fireModes.add(new FireModeInstance(mode.name().toLowerCase(), mode, b.rpm, b.damage, b.maxShootingDistance, b.pelletCount, b.pelletSpread));
        }
        Map<FirePhase, List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>>> effects = new EnumMap<>(FirePhase.class);
        b.effects.forEach((phase, names) -> {
            List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>> list = new ArrayList<>();
            for (String n : names) list.add(() -> EffectRegistry.getEffectBuilderSupplier(n).get());
            effects.put(phase, list);
        });
        this.effectLauncher = new EffectLauncher(effects);
        this.compatibleAttachments = Set.copyOf(b.compatibleAttachments);
        this.compatibleAttachmentGroups = Set.copyOf(b.compatibleAttachmentGroups);
        this.defaultAttachments = List.copyOf(b.defaultAttachments);
        this.hitScanBreakableBlocks = Set.copyOf(b.hitScanBreakableBlocks);
        this.fireSound = b.fireSound;
        this.inaccuracy = b.inaccuracy;
        this.dualWielding = b.dualWielding;
        this.enabled = b.enabled;
        List<Feature> built = new ArrayList<>();
        for (FeatureBuilder<?, ?> f : b.features) built.add(f.build());
        this.features = built;
    }

    public enum FirePhase { FIRING, HIT_SCAN_ACQUIRED, HIT_TARGET }

    public record OperableGunContext(ItemStack itemStack, int slotIndex, boolean offhand) {}

    public boolean isEnabled() { return enabled; }

    public List<Feature> getFeatures() { return features; }

    public double getInacuracy() { return inaccuracy; }

    public boolean isDualWieldingEnabled(ItemStack stack) { return dualWielding; }

    public SoundEvent getFireSound() { return fireSound == null ? null : SoundRegistry.getSoundEvent(fireSound); }

    public float getFireSoundVolume() { return fireSound == null ? 0.0F : 1.0F; }

    public List<AmmoItem> getCompatibleAmmo() {
        List<AmmoItem> ammo = new ArrayList<>();
        for (Supplier<AmmoItem> s : compatibleBullets) ammo.add(s.get());
        return ammo;
    }

    /** Every registered attachment named by this gun or in one of its groups. */
    public Collection<Attachment> getCompatibleAttachments() {
        List<Attachment> found = new ArrayList<>();
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof AttachmentItem a && (compatibleAttachments.contains(a.getName())
                    || a.getGroups().stream().anyMatch(compatibleAttachmentGroups::contains))) {
                found.add(a);
            }
        }
        return found;
    }

    @Override
    public Collection<Attachment> getDefaultAttachments() {
        List<Attachment> found = new ArrayList<>();
        for (String n : defaultAttachments) found.add((Attachment) ItemRegistry.ITEMS.getItemsByName().get(n).get());
        return found;
    }

    public int getMaxAmmoCapacity(ItemStack stack, FireModeInstance mode) { return maxAmmoCapacity; }

    public static UUID getItemStackId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128403_("id") ? tag.m_128342_("id") : null;
    }

    public static List<FireModeInstance> getFireModes(ItemStack stack) {
        return stack.m_41720_() instanceof GunItem gun ? gun.fireModes : List.of();
    }

    public static FireModeInstance getFireModeInstance(ItemStack stack) {
        List<FireModeInstance> modes = getFireModes(stack);
        if (modes.isEmpty()) return null;
        int i = stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("fmi");
        return modes.get(Math.min(i, modes.size() - 1));
    }

    public static FireMode getSelectedFireModeType(ItemStack stack) {
        FireModeInstance mode = getFireModeInstance(stack);
        return mode == null ? null : mode.getType();
    }

    public static int getAmmo(ItemStack stack, FireModeInstance mode) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128469_("ammo").m_128451_(mode.getName());
    }

    public static void setAmmo(ItemStack stack, FireModeInstance mode, int ammo) {
        CompoundTag tag = stack.m_41784_();
        CompoundTag counts = tag.m_128469_("ammo");
        counts.m_128405_(mode.getName(), ammo);
        tag.m_128365_("ammo", counts);
    }

    /** Gives a new gun stack its id, selected mode and default attachments. */
    public void ensureItemStack(ItemStack stack, Level level, Entity entity, boolean isOffhand) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128403_("id")) return;
        tag.m_128362_("id", UUID.randomUUID());
        tag.m_128405_("fmi", 0);
        AttachmentHost host = this;
        for (Attachment a : host.getDefaultAttachments()) Attachments.install(stack, new ItemStack(a));
    }

    public static void initStackForCrafting(ItemStack stack) {
        if (stack.m_41720_() instanceof GunItem gun) gun.ensureItemStack(stack, null, null, false);
    }

    private AmmoItem getFirstCompatibleProjectile(ItemStack stack, FireModeInstance mode) {
        for (AmmoItem a : getCompatibleAmmo()) if (a != null && a.isProjectile()) return a;
        return null;
    }

    /** Rounds the player could load now: all that is missing for a creative player, else what the inventory holds. */
    public int canReloadGun(ItemStack stack, Player player, FireModeInstance mode) {
        int needed = getMaxAmmoCapacity(stack, mode) - getAmmo(stack, mode);
        if (needed <= 0) return 0;
        if (player.m_7500_()) return needed;
        int held = 0;
        List<AmmoItem> ammo = getCompatibleAmmo();
        for (ItemStack s : player.inventory) if (ammo.contains(s.m_41720_())) held += s.m_41613_();
        return Math.min(needed, held);
    }

    /** Loads from the inventory and returns the new count. */
    public int reloadGun(ItemStack stack, Player player, FireModeInstance mode) {
        int load = canReloadGun(stack, player, mode);
        if (!player.m_7500_()) {
            int left = load;
            List<AmmoItem> ammo = getCompatibleAmmo();
            for (ItemStack s : player.inventory) {
                if (left <= 0 || !ammo.contains(s.m_41720_())) continue;
                int take = Math.min(left, s.m_41613_());
                s.m_41774_(take);
                left -= take;
            }
        }
        int count = getAmmo(stack, mode) + load;
        setAmmo(stack, mode, count);
        return count;
    }

    /** Starts a reload when the gun is idle and has rounds to load. */
    public boolean tryReload(Player player, OperableGunContext context) {
        GunClientState state = GunClientState.getState(player, context.itemStack(), context.slotIndex(), context.offhand());
        FireModeInstance mode = getFireModeInstance(context.itemStack());
        if (state == null || mode == null || !state.isIdle() || canReloadGun(context.itemStack(), player, mode) <= 0) return false;
        state.reload();
        reloadGun(context.itemStack(), player, mode);
        return true;
    }

    public Predicate<Block> getDestroyBlockByHitScanPredicate() {
        return block -> hitScanBreakableBlocks.contains(block.id().toString());
    }

    /** The server side of a hit-scan shot: hurt the entity or hit the block, then break the blocks it went through. */
    public void hitScanTarget(Player player, ItemStack stack, int slotIndex, int correlationId, HitResult hit, double maxHitScanDistance,
            List<BlockPos> blockPosToDestroy, boolean alternateMuzzle) {
        if (hit instanceof EntityHitResult e) hurtEntity(player, e, null, stack);
        else if (hit instanceof BlockHitResult b && hit.m_6662_() == HitResult.Type.BLOCK) handleBlockHit(player, b, null);
        for (BlockPos pos : blockPosToDestroy) player.m_9236_().m_46961_(pos, true);
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.CONSUME;
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) { return InteractionResult.CONSUME; }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Damage " + damage));
        tooltip.add(Component.m_237113_("RPM " + rpm));
        tooltip.add(Component.m_237113_("Capacity " + maxAmmoCapacity));
    }

    public static class Builder extends ItemBuilder<Builder> {
        private String name;
        private FireMode[] fireModes = {FireMode.SINGLE};
        private int rpm = 600;
        private float damage = 5.0F;
        private int maxAmmoCapacity = 30;
        private double maxShootingDistance = 200;
        private int pelletCount;
        private double pelletSpread;
        private double inaccuracy;
        private boolean dualWielding;
        private boolean enabled = true;
        private ExplosionDescriptor explosion;
        private String fireSound;
        private final List<String> compatibleAmmo = new ArrayList<>();
        private final List<String> compatibleAttachments = new ArrayList<>();
        private final List<String> compatibleAttachmentGroups = new ArrayList<>();
        private final List<String> defaultAttachments = new ArrayList<>();
        private final List<String> hitScanBreakableBlocks = new ArrayList<>();
        private final List<FeatureBuilder<?, ?>> features = new ArrayList<>();
        private final Map<FirePhase, List<String>> effects = new EnumMap<>(FirePhase.class);

        public Builder withName(String name) { this.name = name; return this; }

        public Builder withFireModes(FireMode... modes) { this.fireModes = modes; return this; }

        public Builder withRpm(int rpm) { this.rpm = rpm; return this; }

        public Builder withDamage(float damage) { this.damage = damage; return this; }

        public Builder withMaxAmmoCapacity(int capacity) { this.maxAmmoCapacity = capacity; return this; }

        public Builder withMaxShootingDistance(double distance) { this.maxShootingDistance = distance; return this; }

        public Builder withPellets(int count, double spread) { this.pelletCount = count; this.pelletSpread = spread; return this; }

        public Builder withDualWielding() { this.dualWielding = true; return this; }

        public Builder withEnabled(boolean enabled) { this.enabled = enabled; return this; }

        public Builder withExplosion(ExplosionDescriptor explosion) { this.explosion = explosion; return this; }

        public Builder withFireSound(String sound) { this.fireSound = sound; return this; }

        public Builder withCompatibleAmmo(String... names) { compatibleAmmo.addAll(List.of(names)); return this; }

        public Builder withCompatibleAttachment(String... names) { compatibleAttachments.addAll(List.of(names)); return this; }

        public Builder withCompatibleAttachmentGroup(String... groups) { compatibleAttachmentGroups.addAll(List.of(groups)); return this; }

        public Builder withDefaultAttachment(String name) { defaultAttachments.add(name); return this; }

        public Builder withFeature(FeatureBuilder<?, ?> feature) { features.add(feature); return this; }

        public Builder withEffect(FirePhase phase, String effectName) {
            effects.computeIfAbsent(phase, p -> new ArrayList<>()).add(effectName);
            return this;
        }

        @Override
        public String getName() { return name; }

        @Override
        public Builder withJsonObject(JsonObject obj) {
            name = obj.get("name").getAsString();
            if (obj.has("rpm")) rpm = obj.get("rpm").getAsInt();
            if (obj.has("damage")) damage = obj.get("damage").getAsFloat();
            if (obj.has("maxAmmoCapacity")) maxAmmoCapacity = obj.get("maxAmmoCapacity").getAsInt();
            if (obj.has("fireModes")) {
                List<FireMode> modes = new ArrayList<>();
                for (JsonElement e : obj.getAsJsonArray("fireModes")) modes.add(FireMode.valueOf(e.getAsString()));
                fireModes = modes.toArray(new FireMode[0]);
            }
            readList(obj, "compatibleAmmo", compatibleAmmo);
            readList(obj, "compatibleAttachments", compatibleAttachments);
            readList(obj, "compatibleAttachmentGroups", compatibleAttachmentGroups);
            if (obj.has("fireSound")) fireSound = obj.get("fireSound").getAsString();
            return this;
        }

        private static void readList(JsonObject obj, String key, List<String> into) {
            if (obj.has(key)) for (JsonElement e : obj.getAsJsonArray(key)) into.add(e.getAsString());
        }

        @Override
        public GunItem build() { return new GunItem(this); }
    }
}
