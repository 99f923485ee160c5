package com.mojang.brigadier.context;

/** Stand-in for Brigadier's command context. */
public final class CommandContext {
}
