// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min, max;

    private IntegerArgumentType(int min, int max) { this.min = min; this.max = max; }
    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    @Override public Integer parse(String token) throws CommandSyntaxException {
        int value;
        try { value = Integer.parseInt(token); }
        catch (NumberFormatException e) { throw new CommandSyntaxException("Expected an integer, found " + token); }
        // Brigadier reports low and high values with separate messages; this stub uses one range
        // message.
        if (value < min || value > max)
            throw new CommandSyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
        return value;
    }
}
