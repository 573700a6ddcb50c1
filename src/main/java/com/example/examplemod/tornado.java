/*
 * Sets up the mod at load. The constructor queues sound and entity registration on the mod bus,
 * then subscribes this instance to the game bus so that the non-static onRegisterCommands handler
 * adds the tornado command to the dispatcher.
 */
package com.example.examplemod;

import org.slf4j.Logger;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@Mod("tornado")
public class tornado {
    public static final Logger LOGGER = LogUtils.getLogger();

    public tornado(IEventBus modEventBus, ModContainer modContainer) {
        ModSounds.register(modEventBus);
        ModEntities.register(modEventBus);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        TornadoCommand.register(event.getDispatcher());
    }
}
