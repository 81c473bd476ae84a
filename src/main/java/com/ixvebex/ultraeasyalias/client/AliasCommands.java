/*
 * Registers a client-side "/alias" command tree that lists, sets and deletes entries in the
 * AliasStore held by AliasRuntime. Each handler first fetches the store through requireStore,
 * which reports why it is missing and makes the handler return 0. Output goes through two
 * caller-supplied callbacks, one for normal feedback and one for errors, so the class stays
 * generic over the command source type S. Handlers return 1 after reporting a result and 0 on any
 * failure.
 */
package com.ixvebex.ultraeasyalias.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.ixvebex.ultraeasyalias.alias.AliasAssignment;
import com.ixvebex.ultraeasyalias.alias.AliasStore;

import java.io.IOException;
import java.util.List;
import java.util.function.BiConsumer;

public final class AliasCommands {
    private static final System.Logger LOGGER = System.getLogger("ultraeasyalias");

    private AliasCommands() {
    }

    /**
     * The bare "/alias" and "/alias list" both run the listing handler; "set" takes a greedy
     * string so the definition may contain spaces, while "del" takes a single word as the name.
     */
    public static <S> void register(
        CommandDispatcher<S> dispatcher,
        BiConsumer<S, String> feedback,
        BiConsumer<S, String> error
    ) {
        LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.<S>literal("alias")
            .executes(context -> list(context, feedback, error));

        root.then(LiteralArgumentBuilder.<S>literal("list")
            .executes(context -> list(context, feedback, error)));

        root.then(LiteralArgumentBuilder.<S>literal("set")
            .then(RequiredArgumentBuilder.<S, String>argument("definition", StringArgumentType.greedyString())
                .executes(context -> set(context, feedback, error))));

        root.then(LiteralArgumentBuilder.<S>literal("del")
            .then(RequiredArgumentBuilder.<S, String>argument("name", StringArgumentType.word())
                .executes(context -> delete(context, feedback, error))));

        dispatcher.register(root);
    }

    private static <S> int list(
        CommandContext<S> context,
        BiConsumer<S, String> feedback,
        BiConsumer<S, String> error
    ) {
        AliasStore store = requireStore(context.getSource(), error);
        if (store == null) {
            return 0;
        }

        List<AliasStore.AliasEntry> aliases = store.list();
        // An empty store still counts as success and returns 1, printing one notice instead of the
        // header.
        if (aliases.isEmpty()) {
            feedback.accept(context.getSource(), "No hay alias configurados.");
            return 1;
        }

        feedback.accept(context.getSource(), "Alias disponibles:");
        for (AliasStore.AliasEntry alias : aliases) {
            // Entries flagged personal are labelled "personal", all others "default", so a
            // personal entry named home with command "tp 0 64 0" prints "home = tp 0 64 0
            // (personal)".
            String origin = alias.personal() ? "personal" : "default";
            feedback.accept(
                context.getSource(),
                alias.name() + " = " + alias.command() + " (" + origin + ")"
            );
        }
        return 1;
    }

    private static <S> int set(
        CommandContext<S> context,
        BiConsumer<S, String> feedback,
        BiConsumer<S, String> error
    ) {
        AliasStore store = requireStore(context.getSource(), error);
        if (store == null) {
            return 0;
        }

        try {
            AliasAssignment assignment = AliasAssignment.parse(
                StringArgumentType.getString(context, "definition")
            );
            // Checked before the edit so the message reflects whether the name was a default
            // beforehand, which selects the "Override" wording.
            boolean overridesDefault = store.isDefault(assignment.name());
            store.edit(assignment);

            String action = overridesDefault
                ? "Override personal guardado o actualizado"
                : "Alias personal guardado o actualizado";
            feedback.accept(
                context.getSource(),
                action + ": " + assignment.name() + " = " + assignment.command()
            );
            return 1;
        } catch (IllegalArgumentException exception) {
            error.accept(context.getSource(), exception.getMessage());
        } catch (IOException exception) {
            LOGGER.log(System.Logger.Level.ERROR, "No se pudo guardar el alias personal.", exception);
            error.accept(context.getSource(), "No se pudo guardar el alias: " + exception.getMessage());
        }
        return 0;
    }

    private static <S> int delete(
        CommandContext<S> context,
        BiConsumer<S, String> feedback,
        BiConsumer<S, String> error
    ) {
        AliasStore store = requireStore(context.getSource(), error);
        if (store == null) {
            return 0;
        }

        String name = StringArgumentType.getString(context, "name");
        try {
            // Read before deleting: if the name is a default, removing the personal entry lets the
            // default apply again, which the message tells the player.
            boolean revealsDefault = store.isDefault(name);
            store.delete(name);
            String message = revealsDefault
                ? "Override eliminado; vuelve a estar activo el default '" + name + "'."
                : "Alias personal eliminado: " + name;
            feedback.accept(context.getSource(), message);
            return 1;
        } catch (IllegalArgumentException exception) {
            error.accept(context.getSource(), exception.getMessage());
        } catch (IOException exception) {
            LOGGER.log(System.Logger.Level.ERROR, "No se pudo eliminar el alias personal.", exception);
            error.accept(context.getSource(), "No se pudo eliminar el alias: " + exception.getMessage());
        }
        return 0;
    }

    /**
     * Returns the runtime store or null; on null it has already sent an error naming the recorded
     * load failure, or a generic unavailability message when none was recorded, so callers only
     * need to return 0.
     */
    private static <S> AliasStore requireStore(S source, BiConsumer<S, String> error) {
        AliasStore store = AliasRuntime.store();
        if (store == null) {
            String loadError = AliasRuntime.loadError();
            error.accept(
                source,
                loadError == null
                    ? "La configuración local de alias no está disponible."
                    : "No se pudo cargar la configuración local: " + loadError
            );
        }
        return store;
    }
}
