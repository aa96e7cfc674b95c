// Stand-in for the gun mod's guns: a small set that covers each kind this mod tags.
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.feature.DynamicRpmFeature;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.GunItem;
import java.util.function.Supplier;

public final class GunRegistry {
    private GunRegistry() {}

    public static void init() {
    }

    public static final Supplier<GunItem> M4A1 = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("m4a1")
            .withFireModes(FireMode.SINGLE, FireMode.AUTOMATIC).withRpm(800).withDamage(5.0F).withMaxAmmoCapacity(30)
            .withCompatibleAmmo("ammo556").withCompatibleAttachmentGroup("ar_suppressors", "m4a1_skins").withFireSound("m4a1"));
    public static final Supplier<GunItem> M4SOPMODII = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("m4sopmodii")
            .withFireModes(FireMode.BURST, FireMode.AUTOMATIC).withRpm(850).withDamage(5.0F).withMaxAmmoCapacity(30)
            .withCompatibleAmmo("ammocreative", "ammo556").withCompatibleAttachmentGroup("ar_suppressors", "m4sopmodii_skins"));
    public static final Supplier<GunItem> DESERTEAGLE = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("deserteagle")
            .withRpm(300).withDamage(8.0F).withMaxAmmoCapacity(7).withCompatibleAmmo("ammo50ae")
            .withCompatibleAttachmentGroup("deserteagle_skins").withDualWielding());
    public static final Supplier<GunItem> L96A1 = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("l96a1")
            .withRpm(40).withDamage(20.0F).withMaxAmmoCapacity(5).withCompatibleAmmo("ammo338lapua")
            .withCompatibleAttachment("precisionscope").withCompatibleAttachmentGroup("l96a1_skins").withDefaultAttachment("precisionscope"));
    public static final Supplier<GunItem> M134MINIGUN = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("m134minigun")
            .withFireModes(FireMode.AUTOMATIC).withRpm(3000).withDamage(4.0F).withMaxAmmoCapacity(500).withCompatibleAmmo("ammo556")
            .withFeature(new DynamicRpmFeature.Builder(0.3F, 20)));
    public static final Supplier<GunItem> MP5 = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("mp5")
            .withFireModes(FireMode.SINGLE, FireMode.BURST, FireMode.AUTOMATIC).withRpm(800).withDamage(3.5F)
            .withMaxAmmoCapacity(30).withCompatibleAmmo("ammo9mm"));
    public static final Supplier<GunItem> M870 = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("m870")
            .withRpm(60).withDamage(3.0F).withMaxAmmoCapacity(6).withPellets(8, 3.0).withCompatibleAmmo("ammo12gauge"));
    public static final Supplier<GunItem> JAVELIN = ItemRegistry.ITEMS.register(new GunItem.Builder().withName("javelin")
            .withRpm(20).withDamage(30.0F).withMaxAmmoCapacity(1).withCompatibleAmmo("javelin_rocket")
            .withExplosion(new ExplosionDescriptor(3.0F, false)));
}
