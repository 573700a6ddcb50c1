/*
 * Registers the mod's one entity type under the "tornado" namespace: a 6 by 6 block entity of the
 * MISC category, built by TornadoEntity's constructor. TORNADO can be read only after register has
 * attached ENTITY_TYPES to the mod event bus and registration has run.
 */
package com.example.examplemod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "tornado");

    public static final DeferredHolder<EntityType<?>, EntityType<TornadoEntity>> TORNADO = ENTITY_TYPES.register("tornado",
            () -> EntityType.Builder.of(TornadoEntity::new, MobCategory.MISC).sized(6.0F, 6.0F).build("tornado"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
