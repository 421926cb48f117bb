// The start of the stand-in for Forge 47 (not Forge): does the loader's part. It finds the mod that META-INF/mods.toml
// lists, builds it, posts the loading events in Forge's order, then starts a server level or a client, prints what
// loaded and stops: no console and no game loop.
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StandInLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInLoader.class);
    /** Forge fills the registers in this order. */
    private static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.ENTITY_TYPES, ForgeRegistries.SOUND_EVENTS, BuiltInRegistries.CREATIVE_MODE_TAB);
    private final Path gameDir;
    private final IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
    private final String modId;
    private final Object mod;
    private final List<CreativeModeTab> tabs = new ArrayList<>();
    private ServerLevel level;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    private final Map<EntityType<?>, ResourceLocation> textures = new LinkedHashMap<>();
    private JsonObject lang;

    public static void main(String[] args) throws IOException {
        boolean client = false;
        String username = "Dev";
        Path gameDir = Path.of("run");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--client" -> client = true;
                case "--username" -> username = args[++i];
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        StandInLoader loader = client ? startClient(gameDir, username) : startServer(gameDir);
        loader.printLoaded();
    }

    /** Builds the mod and runs every loading step both sides share. */
    private StandInLoader(Path gameDir, Dist dist) throws IOException {
        this.gameDir = gameDir;
        Bootstrap.bootStrap();
        URL modsToml = StandInLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        List<String> modIds;
        try (InputStream in = modsToml.openStream()) {
            List<UnmodifiableConfig> mods = new TomlParser().parse(in).get("mods");
            modIds = mods.stream().map(entry -> entry.<String>get("modId")).toList();
        }
        List<Class<?>> classes = classesBeside(modsToml);
        // Only the first @Mod class whose id mods.toml lists is built, so further listed mods
        // never load, unlike Forge, which builds one for each listed mod.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && modIds.contains(c.getAnnotation(Mod.class).value()))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modIds));
        this.modId = modClass.getAnnotation(Mod.class).value();
        ModLoadingContext.get().setActiveModId(modId);
        try {
            this.mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to build " + modClass.getName(), e);
        }
        for (Class<?> subscriber : classes) {
            Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
            if (annotation != null && (annotation.modid().isEmpty() || annotation.modid().equals(modId)) && Arrays.asList(annotation.value()).contains(dist)) {
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        REGISTRIES.forEach(registry -> modBus.post(new RegisterEvent(registry)));
        // Every registered config, CLIENT and SERVER ones included, is read here from
        // gameDir/config on either side; Forge reads CLIENT configs only on the client and SERVER
        // configs per world, from the world's serverconfig folder.
        loadConfigs();
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        modBus.post(new FMLCommonSetupEvent());
        buildTabs();
    }

    /** The classes stored in the same classpath root as mods.toml, found without running them. */
    private static List<Class<?>> classesBeside(URL modsToml) throws IOException {
        Path root;
        try {
            URI uri = modsToml.toURI();
            root = "jar".equals(uri.getScheme()) ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, StandInLoader.class.getClassLoader()));
            }
            return classes;
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** Reads each registered config file, filling and correcting it as Forge does, then tells the mod. */
    public void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            try {
                Files.createDirectories(file.getParent());
            } catch (IOException e) {
                throw new IllegalStateException("Cannot create " + file.getParent(), e);
            }
            CommentedFileConfig data = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build();
            data.load();
            int corrected = config.getSpec().correct(data);
            if (corrected > 0) {
                LOGGER.warn("Configuration file {} had {} missing or incorrect values, set to their defaults", file, corrected);
            }
            data.save();
            config.getSpec().setConfig(data);
            modBus.post(new ModConfigEvent.Loading(config));
        }
    }

    /** Orders the tabs as their withTabsBefore asks, fills each from its generator, then lets mods add to it. */
    private void buildTabs() {
        ForgeRegistry<CreativeModeTab> registry = BuiltInRegistries.CREATIVE_MODE_TAB;
        for (CreativeModeTab tab : registry.getValues()) {
            // Placement is one pass in registry order that reads only withTabsBefore: a tab named
            // there but registered later gives indexOf -1, so that constraint adds nothing,
            // whereas Forge sorts all tabs together and honours withTabsAfter as well.
            int at = tab.getTabsBefore().isEmpty() ? tabs.size() : 0;
            for (ResourceKey<CreativeModeTab> before : tab.getTabsBefore()) {
                at = Math.max(at, tabs.indexOf(registry.getValue(before.location())) + 1);
            }
            tabs.add(at, tab);
        }
        for (CreativeModeTab tab : tabs) {
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
            modBus.post(new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.f_279569_, registry.getKey(tab))));
        }
    }

    /** Server mode: the mod loaded, then a server with one level starts. */
    public static StandInLoader startServer(Path gameDir) throws IOException {
        StandInLoader loader = new StandInLoader(gameDir, Dist.DEDICATED_SERVER);
        MinecraftServer server = new MinecraftServer();
        loader.level = new ServerLevel(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return loader;
    }

    /** Client mode: the client for this user, the mod loaded, then client setup, models and renderers. */
    public static StandInLoader startClient(Path gameDir, String username) throws IOException {
        new Minecraft(new User(username));
        StandInLoader loader = new StandInLoader(gameDir, Dist.CLIENT);
        loader.modBus.post(new FMLClientSetupEvent());
        Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new LinkedHashMap<>();
        loader.modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
        Map<ModelLayerLocation, LayerDefinition> baked = new LinkedHashMap<>();
        layers.forEach((location, definition) -> baked.put(location, definition.get()));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        loader.modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(baked));
        ClientLevel clientLevel = new ClientLevel();
        providers.forEach((type, provider) -> {
            @SuppressWarnings("unchecked")
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) provider.create(context);
            loader.renderers.put(type, renderer);
            ResourceLocation texture = renderer.m_5478_(type.m_20615_(clientLevel));
            loader.textures.put(type, texture);
            if (!resourceExists(texture)) {
                LOGGER.warn("Missing texture {} for {}", texture, type);
            }
        });
        JsonObject sounds = loader.readJson("sounds.json");
        for (SoundEvent sound : ForgeRegistries.SOUND_EVENTS.getValues()) {
            ResourceLocation id = sound.getLocation();
            if (id.getNamespace().equals(loader.modId) && (sounds == null || !sounds.has(id.getPath()))) {
                LOGGER.warn("Missing sound for event: {}", id);
            }
        }
        return loader;
    }

    public static boolean resourceExists(ResourceLocation location) {
        return StandInLoader.class.getClassLoader().getResource("assets/" + location.getNamespace() + "/" + location.getPath()) != null;
    }

    private JsonObject readJson(String path) throws IOException {
        URL url = StandInLoader.class.getClassLoader().getResource("assets/" + modId + "/" + path);
        if (url == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    /** The mod's en_us.json text for a key, or the key itself, as the game shows an untranslated one. */
    public String translate(String key) throws IOException {
        if (lang == null) {
            lang = Objects.requireNonNullElseGet(readJson("lang/en_us.json"), JsonObject::new);
        }
        return lang.has(key) ? lang.get(key).getAsString() : key;
    }

    public void printLoaded() throws IOException {
        System.out.println("Loaded " + modId + " (" + mod.getClass().getName() + ")");
        for (ForgeRegistry<?> registry : REGISTRIES) {
            System.out.println("  " + registry.key().location() + ": " + registry.getKeys().stream()
                    .filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).collect(Collectors.joining(", ")));
        }
        System.out.println("Creative tabs, in order:");
        for (CreativeModeTab tab : tabs) {
            System.out.println("  " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + translate(tab.getDisplayName().getString()) + "\": "
                    + tab.getDisplayItems().stream().map(stack -> stack.m_41720_().toString()).collect(Collectors.joining(", ")));
        }
        textures.forEach((type, texture) -> System.out.println("Renderer for " + type + ": " + texture + (resourceExists(texture) ? "" : " (missing)")));
    }

    public Object getMod() {
        return mod;
    }

    public List<CreativeModeTab> getTabs() {
        return tabs;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return renderers;
    }

    public Map<EntityType<?>, ResourceLocation> getTextures() {
        return textures;
    }
}
