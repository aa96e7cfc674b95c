/*
 * Covers integrations with other mods on the client: ParCool actions refused or allowed depending
 * on the held gun, its aim and reload state and the Alt key; tooltip border colours from
 * attachments and skins; border colours read from attachment JSON; JEI recipes pairing each gun
 * with its attachments; and the ammo pouch drawn as a Curios item on humanoid models only. Most
 * tests start from holding, which gives a fresh client player carrying the named item.
 */
package com.selnoro.vpbe.event.compat;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrex.parcool.common.action.Action;
import com.alrex.parcool.common.action.impl.ChargeJump;
import com.alrex.parcool.common.action.impl.ClimbPoles;
import com.alrex.parcool.common.action.impl.ClingToCliff;
import com.alrex.parcool.common.action.impl.FastRun;
import com.alrex.parcool.common.action.impl.FastSwim;
import com.alrex.parcool.common.action.impl.HorizontalWallRun;
import com.alrex.parcool.common.action.impl.Slide;
import com.alrex.parcool.common.action.impl.VerticalWallRun;
import com.alrex.parcool.common.action.impl.WallJump;
import com.alrex.parcool.common.action.impl.WallSlide;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.selnoro.vpbe.GameFixture;
import com.selnoro.vpbe.PointBlankExpanded;
import com.selnoro.vpbe.access.AttachmentBorderColorAccess;
import com.selnoro.vpbe.access.AttachmentBorderColorBuilderAccess;
import com.selnoro.vpbe.init.ModItems;
import com.selnoro.vpbe.jei.CompatibleAttachmentsCategory;
import com.selnoro.vpbe.jei.CompatibleAttachmentsRecipe;
import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ItemBuilder;

import java.io.StringReader;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.JeiStarter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class CompatTest {

    /**
     * Builds a fresh client player, clears held keys so an Alt press from an earlier test cannot
     * leak in, and puts the stack in MAIN_HAND.
     */
    private static LocalPlayer holding(String id) {
        LocalPlayer player = clientPlayer();
        Minecraft.m_91087_().m_91268_().keysDown.clear();
        ItemStack held = stack(id, 1);
        // Only GunItem stacks go through ensureItemStack before being held; other items such as
        // ammo are held as made.
        if (held.m_41720_() instanceof GunItem gun) gun.ensureItemStack(held, player.m_9236_(), player, false);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player;
    }

    @Test
    void chargeJumpCancelledWithAGunUnlessAltInteractionIsPossible() {
        // Holding the m4a1 or the grenade refuses ChargeJump.
        assertFalse(new ChargeJump().tryToStart(holding("pointblank:m4a1")));
        assertFalse(new ChargeJump().tryToStart(holding("pointblank:grenade")));
        LocalPlayer player = holding("pointblank:m4a1");
        // Holding left Alt lets ChargeJump start with the same gun; the keys are cleared again
        // afterwards.
        Minecraft.m_91087_().m_91268_().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        assertTrue(new ChargeJump().tryToStart(player));
        Minecraft.m_91087_().m_91268_().keysDown.clear();
    }

    @Test
    void parcoolRestrictionsFollowTheGunAndItsState() {
        // The minigun blocks FastRun and FastSwim, while the m4a1 still allows FastSwim.
        assertFalse(new FastRun().tryToStart(holding("pointblank:m134minigun")));
        assertFalse(new FastSwim().tryToStart(holding("pointblank:m134minigun")));
        LocalPlayer player = holding("pointblank:m4a1");
        assertTrue(new FastSwim().tryToStart(player));
        List<Action> wallActions = List.of(new ClingToCliff(), new WallJump(), new WallSlide(), new HorizontalWallRun(),
                new VerticalWallRun(), new ClimbPoles());
        // Every wall and pole action starts with the m4a1 until the held gun state is set to
        // aiming, after which each must be refused; the class name labels any failing one.
        wallActions.forEach(a -> assertTrue(a.tryToStart(player)));
        GunClientState.getMainHeldState().setAiming(true);
        wallActions.forEach(a -> assertFalse(a.tryToStart(player), a.getClass().getSimpleName()));

        LocalPlayer runner = holding("pointblank:m4a1");
        FastRun run = new FastRun();
        assertTrue(run.tryToStart(runner));
        // FastRun continues while the gun is idle, but reloading stops it and refuses a new start.
        assertTrue(run.tryToContinue(runner));
        GunClientState.getMainHeldState().reload();
        assertFalse(run.tryToContinue(runner));
        assertFalse(new FastRun().tryToStart(runner));

        // Ammo is not a gun, so neither ChargeJump nor FastRun is restricted.
        LocalPlayer other = holding("pointblank:ammo556");
        assertTrue(new ChargeJump().tryToStart(other));
        assertTrue(new FastRun().tryToStart(other));
    }

    @Test
    void slideFinishResetsTheCrawlLatch() {
        LocalPlayer player = holding("pointblank:m4a1");
        // Setting SWIMMING and ticking leaves a forced SWIMMING pose; Slide.finish must clear it
        // so that the next tick leaves no forced pose.
        player.m_20124_(Pose.SWIMMING);
        player.tick();
        assertEquals(Pose.SWIMMING, player.getForcedPose());
        new Slide().finish(player);
        player.tick();
        assertNull(player.getForcedPose());
    }

    private static List<Integer> border(ItemStack stack) {
        // Posts a tooltip Color event for the stack at 0,0 and reads back the border colours the
        // handlers set.
        RenderTooltipEvent.Color event = new RenderTooltipEvent.Color(stack, 0, 0);
        MinecraftForge.EVENT_BUS.post(event);
        return List.of(event.getBorderStart(), event.getBorderEnd());
    }

    @Test
    void tooltipBorderTakesTheAttachmentOrSkinColours() {
        List<Integer> asiimov = List.of(0xFFD15703, 0xFFC8CACD);
        // A skin item carries its own start and end colours.
        assertEquals(asiimov, border(stack("pointblank:m4a1_asiimov", 1)));
        ItemStack gun = stack("pointblank:m4a1", 1);
        // A bare gun reads 0, 0; installing the skin gives the gun the skin's colours, and ammo
        // also reads 0, 0.
        assertEquals(List.of(0, 0), border(gun));
        Attachments.install(gun, stack("pointblank:m4a1_asiimov", 1));
        assertEquals(asiimov, border(gun));
        assertEquals(List.of(0, 0), border(stack("pointblank:ammo556", 1)));
    }

    private static List<Integer> jsonColours(String keys) {
        // A minimal SCOPE attachment builder is made from JSON, given preset colours through the
        // access interface, then fed a second JSON object before build, so the test shows which
        // values survive.
        var builder = (AttachmentItem.Builder) ItemBuilder.fromReader(new StringReader(
                "{\"type\":\"attachment\",\"name\":\"t\",\"category\":\"SCOPE\"}"));
        ((AttachmentBorderColorBuilderAccess) builder).pointblankExpanded$setBorderColors(0xFF6F1353, 0xFF2E2E2E);
        builder.withJsonObject(JsonParser.parseString("{\"name\":\"t\",\"category\":\"SCOPE\"" + keys + "}").getAsJsonObject());
        var item = (AttachmentBorderColorAccess) builder.build();
        return List.of(item.pointblankExpanded$getBorderStartColor(), item.pointblankExpanded$getBorderEndColor());
    }

    @Test
    void jsonBorderColoursOrDefaults() {
        // Both a hex string and a plain integer are accepted: 305419896 is 0x12345678.
        assertEquals(List.of(0xFF112233, 0x12345678), jsonColours(",\"borderStartColor\":\"0xFF112233\",\"borderEndColor\":305419896"));
        // With neither key present the result is 0x5000A0FF and 0x50005077, not the preset
        // 0xFF6F1353 and 0xFF2E2E2E, so reading JSON replaces missing colours with these defaults.
        assertEquals(List.of(0x5000A0FF, 0x50005077), jsonColours(""));
    }

    @Test
    void jeiListsEachGunWithItsAttachments() {
        GameFixture.start();
        var type = CompatibleAttachmentsCategory.COMPATIBLE_ATTACHMENTS_RECIPE_TYPE;
        // The category must be registered, exactly one recipe must exist for the m4a1, none for
        // the mp5, and each recipe's initialized stack must carry a GunItem id.
        assertNotNull(JeiStarter.CATEGORIES.get(type));
        List<CompatibleAttachmentsRecipe> recipes = JeiStarter.RECIPES.get(type).stream().map(r -> (CompatibleAttachmentsRecipe) r).toList();
        List<CompatibleAttachmentsRecipe> m4a1 = recipes.stream().filter(r -> r.gun().m_41720_() == item("pointblank:m4a1")).toList();
        assertEquals(1, m4a1.size());
        assertTrue(recipes.stream().noneMatch(r -> r.gun().m_41720_() == item("pointblank:mp5")));
        assertTrue(recipes.stream().allMatch(r -> GunItem.getItemStackId(r.getInitializedStack()) != null));

        // Laid out, the m4a1 recipe gives the gun as input, then the suppressor and the asiimov
        // skin as outputs, in that order.
        List<JeiStarter.SlotLayout> slots = JeiStarter.layout(type, m4a1.get(0));
        assertEquals(List.of(RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT, RecipeIngredientRole.OUTPUT),
                slots.stream().map(JeiStarter.SlotLayout::role).toList());
        assertEquals(List.of(item("pointblank:m4a1"), item("pointblank:ar_suppressor"), item("pointblank:m4a1_asiimov")),
                slots.stream().map(slot -> slot.stacks().get(0).m_41720_()).toList());
    }

    @Test
    void pouchDrawnOnHumanoidModelsOnly() {
        LocalPlayer player = clientPlayer();
        ItemStack pouch = new ItemStack(ModItems.AMMO_POUCH.get());
        List<ItemRenderer.Drawn> drawn = Minecraft.m_91087_().m_91291_().drawn;
        // Cleared so only draws from the two renders below are counted.
        drawn.clear();
        PoseStack pose = new PoseStack();
        // Two parents, one returning a HumanoidModel and one an anonymous EntityModel, are
        // rendered with the same pouch and slot.
        RenderLayerParent<LivingEntity, HumanoidModel<LivingEntity>> humanoid = HumanoidModel::new;
        RenderLayerParent<LivingEntity, EntityModel<LivingEntity>> other = () -> new EntityModel<>() {};
        for (RenderLayerParent<LivingEntity, ?> parent : List.of(humanoid, other)) {
            CuriosRendererRegistry.getRenderer(ModItems.AMMO_POUCH.get()).orElseThrow().render(pouch,
                    new SlotContext("belt", player, 0, false, true), pose, parent, new MultiBufferSource() {}, 15, 0, 0, 0, 0, 0, 0);
        }
        // Only the humanoid parent draws, once, using the mod's ammo_pouch_curio model, which must
        // be found.
        assertEquals(1, drawn.size());
        assertEquals(PointBlankExpanded.id("ammo_pouch_curio"), drawn.get(0).model().location());
        assertFalse(drawn.get(0).model().missing());
        // The draw happened at depth 2 while the pose stack is back at 1 afterwards, so the
        // renderer pushes once and pops before returning.
        assertEquals(List.of(2, 1), List.of(drawn.get(0).depth(), pose.depth()));
    }
}
