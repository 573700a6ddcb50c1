// Stand-in for Registries.
package net.minecraft.core.registries;

public class Registries {
    /**
     * Plain strings here, not ResourceKeys.
     */
    public static final String SOUND_EVENT = "sound_event";
    public static final String ENTITY_TYPE = "entity_type";
}
