package net.evlaria.content.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import io.papermc.paper.command.brigadier.CommandSourceStack;
import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.command.brigadier.argument.ArgumentTypes;

import java.util.Optional;
import java.util.function.Supplier;

import net.evlaria.content.Messages;
import net.evlaria.content.block.CustomBlocks;
import net.evlaria.content.item.ContentItems;
import net.evlaria.content.model.ContentDefinition;
import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * The {@code /nccontent} command tree: {@code give <player> <id> [amount]}
 * and {@code list}, each behind its own permission.
 */
public final class ContentCommands {

    public static final String PERM_GIVE = "evlaria.content.give";
    public static final String PERM_LIST = "evlaria.content.list";

    private ContentCommands() {
    }

    public static LiteralCommandNode<CommandSourceStack> build(Supplier<ContentItems> items,
                                                               Supplier<CustomBlocks> blocks,
                                                               Messages messages) {
        return Commands.literal("nccontent")
                .then(Commands.literal("give")
                        .requires(src -> src.getSender().hasPermission(PERM_GIVE))
                        .then(Commands.argument("player", StringArgumentType.word())
                                .then(Commands.argument("id", ArgumentTypes.key())
                                        .executes(ctx -> give(ctx, items.get(), messages, 1))
                                        .then(Commands.argument("amount", IntegerArgumentType.integer(1, 64))
                                                .executes(ctx -> give(ctx, items.get(), messages,
                                                        IntegerArgumentType.getInteger(ctx, "amount")))))))
                .then(Commands.literal("list")
                        .requires(src -> src.getSender().hasPermission(PERM_LIST))
                        .executes(ctx -> list(ctx.getSource().getSender(), items.get(), messages)))
                .build();
    }

    private static int give(CommandContext<CommandSourceStack> ctx, ContentItems items, Messages messages,
                            int amount) {
        CommandSender sender = ctx.getSource().getSender();
        String name = StringArgumentType.getString(ctx, "player");
        Key key = ctx.getArgument("id", Key.class);
        // A bare id parses into the minecraft namespace; the pack's own ids are looked up without it.
        String id = Key.MINECRAFT_NAMESPACE.equals(key.namespace()) ? key.value() : key.asString();
        Player target = Bukkit.getPlayerExact(name);
        if (target == null) {
            messages.send(sender, "unknown-player", "player", name);
            return 0;
        }
        Optional<ItemStack> stack = items.create(id, amount);
        if (stack.isEmpty()) {
            messages.send(sender, "unknown-id", "id", id);
            return 0;
        }
        target.getInventory().addItem(stack.get()).values()
                .forEach(rest -> target.getWorld().dropItemNaturally(target.getLocation(), rest));
        messages.send(sender, "given", "amount", amount, "item", items.name(id).orElseThrow(),
                "player", target.getName());
        return Command.SINGLE_SUCCESS;
    }

    private static int list(CommandSender sender, ContentItems items, Messages messages) {
        ContentDefinition content = items.content();
        messages.send(sender, "list-header", "count", content.size(), "namespace", content.namespace());
        for (String id : content.items().keySet()) {
            messages.send(sender, "list-entry", "id", id, "name", items.name(id).orElseThrow());
        }
        for (String id : content.blocks().keySet()) {
            messages.send(sender, "list-entry", "id", id, "name", items.name(id).orElseThrow());
        }
        return Command.SINGLE_SUCCESS;
    }
}
