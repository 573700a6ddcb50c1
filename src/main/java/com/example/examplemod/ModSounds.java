/*
 * Declares the mod's three sound events in a deferred register under the "tornado" namespace. Each
 * holder resolves to its SoundEvent only after register has attached the register to the mod event
 * bus and registration has run.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, "tornado");

    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADO_AMBIENT = registerSoundEvent("tornado_ambient");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADO_ROAR = registerSoundEvent("tornado_roar");
    public static final DeferredHolder<SoundEvent, SoundEvent> TORNADO_SIREN = registerSoundEvent("tornado_siren");

    private static DeferredHolder<SoundEvent, SoundEvent> registerSoundEvent(String name) {
        // Builds the tornado:name id for each sound, so the name tornado_roar becomes the
        // variable-range event tornado:tornado_roar.
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("tornado", name);
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(id));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
