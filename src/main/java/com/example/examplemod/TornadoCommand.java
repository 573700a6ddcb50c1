/*
 * Registers an operator-only /tornado command that takes a tier word, turns it into a number from
 * 1 to 5, spawns a tornado entity of that tier at the command source's position and reports
 * success to the sender.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class TornadoCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission level 2 is required, and the suggestions list f1 to f5, but any string is
        // accepted as the argument.
        dispatcher.register(Commands.literal("tornado").requires(source -> source.hasPermission(2))
                .then(Commands.argument("tier", StringArgumentType.string())
                        .suggests((context, builder) -> {
                            builder.suggest("f1"); builder.suggest("f2"); builder.suggest("f3"); builder.suggest("f4"); builder.suggest("f5");
                            return builder.buildFuture();
                        })
                        .executes(context -> {
                            String tierStr = StringArgumentType.getString(context, "tier");
                            // Matching ignores case, and any text other than f2 to f5, including
                            // f1, leaves the tier at 1.
                            int tier = 1;
                            if (tierStr.equalsIgnoreCase("f2")) tier = 2;
                            else if (tierStr.equalsIgnoreCase("f3")) tier = 3;
                            else if (tierStr.equalsIgnoreCase("f4")) tier = 4;
                            else if (tierStr.equalsIgnoreCase("f5")) tier = 5;
                            
                            spawnTornado(context.getSource(), tier);
                            return 1;
                        })
                )
        );
    }
    
    private static void spawnTornado(CommandSourceStack source, int tier) {
        Level level = source.getLevel();
        // If create returns null, the method does nothing and no success message is sent.
        TornadoEntity tornado = ModEntities.TORNADO.get().create(level);
        if (tornado != null) {
            tornado.moveTo(source.getPosition());
            // The tier is set before addFreshEntity, so the entity joins the level already
            // carrying it in its synced data.
            tornado.setTier(tier);
            level.addFreshEntity(tornado);
            source.sendSuccess(() -> Component.literal("Spawned F" + tier + " Tornado!"), true);
        }
    }
}
