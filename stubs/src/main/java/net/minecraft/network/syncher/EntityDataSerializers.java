// Stand-in for EntityDataSerializers: a serializer is the value's class.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final Class<Integer> INT = Integer.class;
}
