/*
 * Drives the whole mod through Main.load(), which builds a flat world holding a survival player, a
 * creative player and a pig, then loads the mod. Each test spawns tornadoes by running the tornado
 * command through that game's dispatcher. It advances time with game.tick(), which also moves the
 * client copies, and then checks positions, tags, debris, render buffers or sounds. JUnit makes a
 * new instance per test, so every test gets its own game and an empty replies list.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class TornadoTest {
    private final Main game = Main.load();
    private final List<String> replies = new ArrayList<>();

    /**
     * Runs the command from a source at (x, 5, z), standing on the grass layer at y 4, with
     * permission level 2 and replies collected in replies. It then returns the last entity in the
     * level's list, which assumes the command appends the new tornado at the end.
     */
    private TornadoEntity spawn(String command, double x, double z) throws Exception {
        game.dispatcher.execute(command, new CommandSourceStack(game.level, new Vec3(x, 5, z), reply -> replies.add(reply.getString()), 2));
        return (TornadoEntity) game.level.getAllEntities().get(game.level.getAllEntities().size() - 1);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) game.tick();
    }

    @Test
    void loadingRegistersTheCommandSoundsEntityTypeAndConfigScreen() throws Exception {
        List.of(ModSounds.TORNADO_AMBIENT, ModSounds.TORNADO_ROAR, ModSounds.TORNADO_SIREN, ModEntities.TORNADO).forEach(holder -> assertNotNull(holder.get()));
        assertInstanceOf(ConfigurationScreen.class, game.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(game.container, null));
    }

    @Test
    void commandSpawnsTheTypedTierWhereItWasRunAndTheTierIsSaved() throws Exception {
        TornadoEntity tornado = spawn("tornado f3", 20.5, 20.5);
        assertEquals(3, tornado.getTier());
        assertEquals("(20.5, 5.0, 20.5)", tornado.position().toString());
        assertEquals(List.of("Spawned F3 Tornado!"), replies);
        // An unknown tier word still spawns a tornado, falling back to tier 1.
        assertEquals(1, spawn("tornado xyz", 0, 0).getTier());
        assertThrows(CommandSyntaxException.class, () -> spawn("tornado", 0, 0));
        assertThrows(CommandSyntaxException.class, () -> game.dispatcher.execute("tornado f1", new CommandSourceStack(null, null, null, 0)));
        // The dispatcher cuts the input after its last space, so "tornado " resolves to the
        // command's own node, and the five names must come back from that node's children in
        // order.
        assertEquals(List.of("f1", "f2", "f3", "f4", "f5"), game.dispatcher.getCompletionSuggestions("tornado ", new CommandSourceStack(null, null, null, 2)));
        TornadoEntity loaded = ModEntities.TORNADO.get().create(game.level);
        loaded.load(tornado.saveWithoutId(new CompoundTag()));
        assertEquals(3, loaded.getTier());
    }

    @Test
    void wandersOverTheGrassButDoesNotClimbOntoPlanks() throws Exception {
        // In Main's world, planks fill y 5 wherever x and z both lie between 6 and 10. onPlanks
        // therefore starts inside that patch at ground level and is then lifted one block onto its
        // top.
        TornadoEntity onGrass = spawn("tornado f1", -30.5, -30.5);
        TornadoEntity onPlanks = spawn("tornado f1", 8.5, 8.5);
        onPlanks.moveTo(onPlanks.position().add(0, 1, 0));
        tick(20);
        assertEquals(5.0, onPlanks.getY(), 0.2);
        tick(20);
        // Over open grass the tornado must drift more than 5 blocks (squared distance 25) in 40
        // ticks, without rising or sinking more than half a block.
        assertTrue(onGrass.position().distanceToSqr(new Vec3(-30.5, 5, -30.5)) > 25);
        assertEquals(5.0, onGrass.getY(), 0.5);
    }

    @Test
    void pullsAndLiftsAMobButNotACreativePlayerOrAnEjectedEntity() throws Exception {
        // The tornado spawns 8 blocks from the survival player, about 12.6 from the pig and 15.3
        // from the creative player. Only the pig may move: the ejected tag must hold the survival
        // player in place, and creative mode must hold the other player.
        game.survival.addTag("TornadoEjected");
        TornadoEntity tornado = spawn("tornado f1", 0.5, 8.5);
        double mobDistance = game.mob.distanceToSqr(tornado);
        tick(10);
        assertTrue(game.mob.distanceToSqr(tornado) < mobDistance && game.mob.getY() > 5.5);
        assertEquals("(-12.5, 5.0, 0.5) (0.5, 5.0, 0.5)", game.creative.position() + " " + game.survival.position());
    }

    @Test
    void tearsUpBlocksButNotBedrockAndFlingsDebrisOutAtTheTop() throws Exception {
        spawn("tornado f5", -30.5, -30.5);
        tick(10);
        assertTrue(game.level.getAllEntities().stream().anyMatch(FallingBlockEntity.class::isInstance));
        for (int x = -45; x <= -15; x++) {
            for (int z = -45; z <= -15; z++) assertTrue(game.level.getBlockState(new BlockPos(x, 0, z)).is(Blocks.BEDROCK));
        }
        // Both dirt blocks sit about 10 blocks east of the F5's centre. After one tick only the
        // one at y 75 is tagged and thrown further east, so for an F5 the ejection height lies
        // between y 60 and 75.
        FallingBlockEntity high = FallingBlockEntity.fall(game.level, new BlockPos(-20, 75, -30), Blocks.DIRT);
        FallingBlockEntity low = FallingBlockEntity.fall(game.level, new BlockPos(-20, 60, -30), Blocks.DIRT);
        game.tick();
        assertTrue(high.getTags().contains("TornadoEjected") && high.getDeltaMovement().x > 0);
        assertFalse(low.getTags().contains("TornadoEjected"));
    }

    @Test
    void drawsTheFunnelWithTheCoreTexture() throws Exception {
        spawn("tornado f2", 0.5, 0.5);
        game.tick();
        // Renders the client copy that Main made on the first tick, not the server entity; frame
        // maps each render type to its counting buffer.
        var frame = game.renderFrame(game.clientLevel.getAllEntities().get(0));
        assertEquals(1, frame.size());
        frame.forEach((type, buffer) -> {
            assertEquals("tornado:textures/entity/tornado/core.png", type.texture().toString());
            assertNotNull(getClass().getResource("/assets/tornado/" + type.texture().path()));
            // For this F2 the expected count works out to 60 * 16 * 4 = 3840 vertices.
            assertEquals((30 + 15 * 2) * 16 * 4, buffer.vertices);
        });
    }

    @Test
    void roarsAtTheTornadoAndSoundsTheSirenOnlyAtANearbyPlayer() throws Exception {
        List<String> sounds = game.clientLevel.sounds;
        spawn("tornado f1", 40.5, 40.5);
        tick(60);
        // Only the roar arrives in the first 60 ticks, although the survival player starts about
        // 57 blocks from the tornado.
        assertEquals(List.of("tornado:tornado_roar at " + game.clientLevel.getAllEntities().get(0).position()), sounds);
        tick(40);
        assertEquals("tornado:tornado_siren at " + game.survival.position(), sounds.get(1));
        game.survival.moveTo(new Vec3(-60.5, 5, -60.5));
        tick(100);
        assertEquals(4, sounds.size());
    }
}
