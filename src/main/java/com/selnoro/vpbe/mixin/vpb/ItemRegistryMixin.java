/*
 * Hooks the start of the gun library's registry completion to add this mod's content before that
 * method's own body runs. It initialises effects, sounds and items, and registers three extra
 * items described by bundled JSON resources. It then makes two reflective passes over the
 * registry's queued registrations. One pass gives border colours to specific attachment skins by
 * name, and the other reorders gun fire modes so AUTOMATIC comes first when SINGLE was first.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.PointBlankExpanded;
import com.selnoro.vpbe.access.AttachmentBorderColorBuilderAccess;
import com.selnoro.vpbe.init.vpb.ExpandedEffects;
import com.selnoro.vpbe.init.vpb.ExpandedItems;
import com.selnoro.vpbe.init.vpb.ExpandedSounds;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ItemBuilder;
import com.vicmatskiv.pointblank.registry.ItemRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemRegistry.class)
public class ItemRegistryMixin {

    @Unique
    private static void pointBlankExpanded$register(String path) {
        // The path is absolute on the mod's classpath; a missing file returns null and that item
        // is silently skipped.
        InputStream stream = PointBlankExpanded.class.getResourceAsStream(path);
        if (stream == null) return;
        // Closing the reader also closes the stream; an IOException while reading or parsing is
        // rethrown unchecked and aborts the completion hook.
        try (InputStreamReader reader = new InputStreamReader(stream)) {
            ItemBuilder<?> builder = ItemBuilder.fromReader(reader);
            ItemRegistry.ITEMS.register(builder);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Guns whose first fire mode is SINGLE get AUTOMATIC moved to the front, if they have it.
    @Unique
    private static void pointBlankExpanded$fixDefaultFireModes() {
        try {
            // Reads private fields by reflection; any failure, such as a field not found or a
            // wrong type, is caught below and printed, and the rest of the pass is abandoned.
            Field deferredRegistrationsField = ItemRegistry.class.getDeclaredField("deferredRegistrations");
            deferredRegistrationsField.setAccessible(true);
            Field fireModesField = GunItem.Builder.class.getDeclaredField("fireModes");
            fireModesField.setAccessible(true);

            for (Object registration : (List<?>) deferredRegistrationsField.get(ItemRegistry.ITEMS)) {
                // The field is looked up on each registration's runtime class, since the list
                // elements are typed only as Object.
                Field itemBuilderField = registration.getClass().getDeclaredField("itemBuilder");
                itemBuilderField.setAccessible(true);
                if (!(itemBuilderField.get(registration) instanceof GunItem.Builder builder)) continue;
                // This is the builder's own array, so the swap below changes that gun's fire modes
                // in place.
                FireMode[] fireModes = (FireMode[]) fireModesField.get(builder);
                // Guns with no modes or only one mode have nothing to reorder.
                if (fireModes == null || fireModes.length < 2) continue;
                if (fireModes[0] != FireMode.SINGLE) continue;

                // Only the first AUTOMATIC found trades places with the leading SINGLE; for
                // example [SINGLE, AUTOMATIC] becomes [AUTOMATIC, SINGLE], and any modes between
                // them stay where they are.
                for (int i = 1; i < fireModes.length; i++) {
                    if (fireModes[i] == FireMode.AUTOMATIC) {
                        fireModes[i] = fireModes[0];
                        fireModes[0] = FireMode.AUTOMATIC;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Unique
    private static void pointBlankExpanded$setSkinBorderColors() {
        try {
            Field deferredRegistrationsField = ItemRegistry.class.getDeclaredField("deferredRegistrations");
            deferredRegistrationsField.setAccessible(true);

            for (Object registration : (List<?>) deferredRegistrationsField.get(ItemRegistry.ITEMS)) {
                Field itemBuilderField = registration.getClass().getDeclaredField("itemBuilder");
                itemBuilderField.setAccessible(true);
                if (!(itemBuilderField.get(registration) instanceof AttachmentItem.Builder attachmentBuilder)) continue;

                // Attachments are matched by the builder's private name field; null names are
                // skipped.
                Field nameField = AttachmentItem.Builder.class.getDeclaredField("name");
                nameField.setAccessible(true);
                String name = (String) nameField.get(attachmentBuilder);
                if (name == null) continue;

                // The cast succeeds only if AttachmentItem.Builder implements this access
                // interface at runtime; a failure lands in the catch below and ends the pass.
                AttachmentBorderColorBuilderAccess access = (AttachmentBorderColorBuilderAccess) attachmentBuilder;
                // Five skin names each get a pair of colours written as hex with FF in the top
                // byte; any other attachment keeps its default border.
                switch (name) {
                    case "m4a1_asiimov" -> access.pointblankExpanded$setBorderColors(0xFFD15703, 0xFFC8CACD);
                    case "expanded/deserteagle_gold_plate" -> access.pointblankExpanded$setBorderColors(0xFFB8860B, 0xFF3A2A00);
                    case "l96a1_hyperbeast" -> access.pointblankExpanded$setBorderColors(0xFF6F1353, 0xFF2E2E2E);
                    case "m4sopmodii_bartender" -> access.pointblankExpanded$setBorderColors(0xFF931031, 0xFF1A0000);
                    case "expanded/compound_crossbow_army_camo" -> access.pointblankExpanded$setBorderColors(0xFF355E3B, 0xFF111B14);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Inject(
            method = "complete",
            at = @At("HEAD"),
            remap = false
    )
    private void beforeComplete(CallbackInfo ci) {
        // Runs at HEAD of complete, so everything here is set up before the library's completion
        // logic proceeds.
        ExpandedEffects.register();
        ExpandedSounds.init();
        ExpandedItems.init();
        pointBlankExpanded$register("/data/pointblank_expanded/items/bolt.json");
        pointBlankExpanded$register("/data/pointblank_expanded/items/compound_crossbow.json");
        pointBlankExpanded$register("/data/pointblank_expanded/items/hunting_scope.json");
        // Both reflective passes run after the three JSON items are registered, so they also see
        // those builders if register queues them in deferredRegistrations.
        pointBlankExpanded$setSkinBorderColors();
        pointBlankExpanded$fixDefaultFireModes();
    }
}
