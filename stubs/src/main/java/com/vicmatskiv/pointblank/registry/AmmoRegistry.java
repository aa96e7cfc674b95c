// Stand-in for the gun mod's ammo.
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import java.util.function.Supplier;

public final class AmmoRegistry {
    private AmmoRegistry() {}

    public static void init() {
    }

    public static final Supplier<AmmoItem> AMMOCREATIVE = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammocreative"));
    public static final Supplier<AmmoItem> AMMO556 = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammo556"));
    public static final Supplier<AmmoItem> AMMO9MM = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammo9mm"));
    public static final Supplier<AmmoItem> AMMO50AE = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammo50ae"));
    public static final Supplier<AmmoItem> AMMO338LAPUA = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammo338lapua"));
    public static final Supplier<AmmoItem> AMMO12GAUGE = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("ammo12gauge"));
    public static final Supplier<AmmoItem> JAVELIN_ROCKET = ItemRegistry.ITEMS.register(new AmmoItem.Builder().withName("javelin_rocket")
            .withProjectile(30.0F, new ExplosionDescriptor(3.0F, false)));
}
