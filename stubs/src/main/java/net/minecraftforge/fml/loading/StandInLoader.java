// Stands in for Forge's mod loader: finds the mod, constructs it, registers its subscribers and fires the start-up events in Forge's order.
package net.minecraftforge.fml.loading;

import com.vicmatskiv.pointblank.registry.AmmoRegistry;
import com.vicmatskiv.pointblank.registry.AttachmentRegistry;
import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.ItemRegistry;
import com.vicmatskiv.pointblank.registry.MiscItemRegistry;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mezz.jei.library.JeiStarter;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class StandInLoader {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final String JEI_PLUGIN = "Lmezz/jei/api/JeiPlugin;";

    public static final IEventBus MOD_BUS = new EventBus();
    /** Each subscriber class with the bus it went on. */
    public static final Map<String, String> SUBSCRIBERS = new LinkedHashMap<>();
    public static final List<ItemStack> POINTBLANK_TAB = new ArrayList<>();
    public static String modId;
    private static boolean started;

    private StandInLoader() {}

    /** Loads the mod once; later calls do nothing. */
    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        URL toml = StandInLoader.class.getResource("/META-INF/mods.toml");
        // Only the first modId in mods.toml is taken, so exactly one mod is loaded here, whereas
        // Forge loads each mod entry that the file declares.
        Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(toml.openStream().readAllBytes()));
        m.find();
        modId = m.group(1);
        ModList.get().add(modId);
        net.minecraftforge.fml.ModLoadingContext.activeNamespace = modId;

        String modClass = null;
        List<String> jeiPlugins = new ArrayList<>();
        for (byte[] bytes : classFiles(toml)) {
            Map<String, String> found = annotations(bytes);
            String name = new ClassReader(bytes).getClassName().replace('/', '.');
            if (found.containsKey(MOD)) modClass = name;
            if (found.containsKey(JEI_PLUGIN)) jeiPlugins.add(name);
            if (found.containsKey(SUBSCRIBER)) {
                // Only the bus value of the subscriber annotation is read, so every subscriber is
                // registered whatever sides or modid it names; Forge skips subscribers whose sides
                // exclude the running one.
                boolean modBus = "MOD".equals(found.get(SUBSCRIBER));
                (modBus ? MOD_BUS : MinecraftForge.EVENT_BUS).register(Class.forName(name));
                SUBSCRIBERS.put(name, modBus ? "MOD" : "FORGE");
            }
        }

        Class<?> main = Class.forName(modClass);
        main.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(MOD_BUS));

        // RegisterEvent is posted for these three registries only, whereas Forge posts one for
        // every registry.
        for (ResourceKey<?> key : List.of(Registries.ITEM, Registries.f_256827_, Registries.SOUND_EVENT)) {
            MOD_BUS.post(new RegisterEvent((ResourceKey) key));
        }
        GunRegistry.init();
        AmmoRegistry.init();
        AttachmentRegistry.init();
        MiscItemRegistry.init();
        ItemRegistry.ITEMS.complete();

        // No FMLCommonSetupEvent is posted here, unlike Forge, so listeners for it never run.
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new net.minecraftforge.client.event.RegisterGuiOverlaysEvent(net.minecraftforge.client.gui.overlay.ForgeGui.OVERLAYS));
        Set<ResourceLocation> models = new HashSet<>();
        MOD_BUS.post(new ModelEvent.RegisterAdditional(models));
        Minecraft.m_91087_().m_91304_().bake(models);

        // Here the event goes to this one tab only, already holding every ItemRegistry.ITEMS item,
        // whereas Forge posts it for each creative tab.
        BuildCreativeModeTabContentsEvent tab = new BuildCreativeModeTabContentsEvent(
                ResourceKey.m_135785_(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse("pointblank:pointblank")));
        for (var item : ItemRegistry.ITEMS.getItemsByName().values()) {
            tab.getEntries().put(new ItemStack((Item) item.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
        MOD_BUS.post(tab);
        tab.getEntries().forEach(e -> POINTBLANK_TAB.add(e.getKey()));

        if (ModList.get().isLoaded("jei")) JeiStarter.start(jeiPlugins);
    }

    /** The .class files beside the mod's mods.toml, in its jar or folder. */
    private static List<byte[]> classFiles(URL toml) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        String url = toml.toString();
        if (url.startsWith("jar:")) {
            try (JarFile jar = new JarFile(Paths.get(java.net.URI.create(url.substring(4, url.indexOf("!/")))).toFile())) {
                for (var e : java.util.Collections.list(jar.entries())) {
                    if (!e.getName().endsWith(".class")) continue;
                    try (InputStream in = jar.getInputStream(e)) {
                        classes.add(in.readAllBytes());
                    }
                }
            }
        } else {
            Path root = Paths.get(java.net.URI.create(url)).getParent().getParent();
            try (var files = Files.walk(root)) {
                for (Path p : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) classes.add(Files.readAllBytes(p));
            }
        }
        return classes;
    }

    /** The class's visible annotations, with the EventBusSubscriber's bus value; read without loading the class. */
    private static Map<String, String> annotations(byte[] bytes) {
        Map<String, String> found = new LinkedHashMap<>();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                found.put(desc, "FORGE");
                return new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public void visitEnum(String name, String enumDesc, String value) {
                        if ("bus".equals(name)) found.put(desc, value);
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return found;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Loaded mod " + modId);
        net.minecraftforge.registries.ForgeRegistries.ITEMS.getEntries().forEach((id, item) -> {
            if (id.m_135827_().equals(modId) || id.m_135815_().startsWith("expanded/")) System.out.println("  item " + id);
        });
        net.minecraftforge.registries.ForgeRegistries.get(Registries.f_256827_).getEntries().forEach((id, e) -> System.out.println("  game event " + id));
        net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS.getEntries().forEach((id, e) -> System.out.println("  sound " + id));
        net.minecraftforge.network.NetworkRegistry.CHANNELS.forEach(c -> c.describe().forEach(l -> System.out.println("  packet " + c.getName() + " " + l)));
        SUBSCRIBERS.forEach((c, bus) -> System.out.println("  subscriber " + c + " on the " + bus + " bus"));
        System.out.println("Creative tab pointblank:pointblank:");
        for (ItemStack s : POINTBLANK_TAB) System.out.println("  " + net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(s.m_41720_()));
    }
}
