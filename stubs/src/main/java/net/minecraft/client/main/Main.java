// Stand-in for the game's client main: the example host.
package net.minecraft.client.main;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.example.examplemod.TornadoEntity;
import com.example.examplemod.tornado;
import com.example.examplemod.tornadoClient;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    public final ModContainer container = new ModContainer();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final Level level = new Level(false);
    public final Level clientLevel = new Level(true);
    public final Player survival = new Player(level, false);
    public final Player creative = new Player(level, true);
    public final Entity mob = EntityType.PIG.create(level);
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<Entity, Entity> clientCopies = new HashMap<>();

    // Loads the mod as NeoForge does, into a flat world
    public static Main load() {
        Main game = new Main();
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) {
                for (int y = 0; y <= 5; y++) {
                    game.level.setBlock(new BlockPos(x, y, z), y == 0 ? Blocks.BEDROCK : y < 4 ? Blocks.DIRT : y == 4 ? Blocks.GRASS_BLOCK
                            : x > 5 && x < 11 && z > 5 && z < 11 ? Blocks.OAK_PLANKS : Blocks.AIR);
                }
            }
        }
        game.survival.moveTo(new Vec3(0.5, 5, 0.5));
        game.creative.moveTo(new Vec3(-12.5, 5, 0.5));
        game.mob.moveTo(new Vec3(4.5, 5, -3.5));
        game.level.getAllEntities().addAll(Set.of(game.survival, game.creative, game.mob));
        Minecraft.getInstance().player = game.survival;
        IEventBus modBus = new IEventBus();
        // NeoForge finds and builds @Mod classes itself; here both entry classes are constructed
        // directly.
        new tornado(modBus, game.container);
        new tornadoClient(game.container);
        modBus.register(tornadoClient.class);
        modBus.post(new RegisterEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers(game.renderers));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(game.dispatcher));
        return game;
    }

    // Each tornado gets a synced client-side copy
    public void tick() {
        for (Entity entity : level.getAllEntities()) {
            if (entity instanceof TornadoEntity && !clientCopies.containsKey(entity)) {
                clientCopies.put(entity, entity.getType().create(clientLevel));
                clientCopies.get(entity).load(entity.saveWithoutId(new CompoundTag()));
                clientLevel.addFreshEntity(clientCopies.get(entity));
            }
        }
        // After the first tick only the position reaches each copy; Minecraft also sends synced
        // data and motion.
        clientCopies.forEach((server, copy) -> copy.moveTo(server.position()));
        level.tick();
        clientLevel.tick();
    }

    @SuppressWarnings("unchecked")
    public Map<RenderType, VertexConsumer> renderFrame(Entity entity) {
        Map<RenderType, VertexConsumer> buffers = new HashMap<>();
        ((EntityRenderer<Entity>) renderers.get(entity.getType())).render(entity, 0.0F, 0.0F, new PoseStack(), type -> buffers.computeIfAbsent(type, t -> new VertexConsumer()), 15728880);
        return buffers;
    }

    /**
     * Minecraft's main parses launch options and starts the client. This one runs each argument as
     * a level-4 command from the survival player, ticks 200 times and prints what happened.
     */
    public static void main(String[] args) {
        Main game = load();
        for (String input : args) {
            try {
                game.dispatcher.execute(input, new CommandSourceStack(game.level, game.survival.position(), reply -> System.out.println(reply.getString()), 4));
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
        Set<Entity> seen = new HashSet<>();
        for (int tick = 0; tick < 200; tick++) {
            game.tick();
            seen.addAll(game.level.getAllEntities());
        }
        System.out.println("Mob at " + game.mob.position() + ", survival at " + game.survival.position() + ", creative at " + game.creative.position());
        System.out.println("Blocks torn up: " + seen.stream().filter(entity -> entity.getType() == EntityType.FALLING_BLOCK).count()
                + ", thrown out at the top: " + seen.stream().filter(entity -> entity.getTags().contains("TornadoEjected")).count());
        game.clientLevel.sounds.forEach(sound -> System.out.println("Sound " + sound));
        game.clientLevel.getAllEntities().forEach(copy -> game.renderFrame(copy).forEach((type, buffer) -> System.out.println("Rendered " + buffer.vertices + " vertices with " + type.texture())));
        System.out.println("Mods list > Tornado > Config: " + game.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(game.container, null).getTitle().getString());
    }
}
