// Stand-in for the gun mod's ItemBuilder: builds an item from code or from a JSON description ("type": gun, ammo or attachment).
package com.vicmatskiv.pointblank.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import net.minecraft.world.item.Item;

public abstract class ItemBuilder<T extends ItemBuilder<T>> {
    public abstract String getName();

    public abstract T withJsonObject(JsonObject obj);

    public abstract Item build();

    public static ItemBuilder<?> fromReader(Reader reader) {
        JsonObject obj = JsonParser.parseReader(reader).getAsJsonObject();
        String type = obj.get("type").getAsString();
        ItemBuilder<?> builder = switch (type) {
            case "gun" -> new GunItem.Builder();
            case "ammo" -> new AmmoItem.Builder();
            case "attachment" -> new AttachmentItem.Builder();
            default -> throw new IllegalArgumentException("Unknown item type: " + type);
        };
        builder.withJsonObject(obj);
        return builder;
    }
}
