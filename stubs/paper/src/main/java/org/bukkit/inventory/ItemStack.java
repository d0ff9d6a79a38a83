// Stand-in for Paper's ItemStack.
package org.bukkit.inventory;

import java.util.*;
import java.util.function.Consumer;
import io.papermc.paper.datacomponent.DataComponentType;
import org.bukkit.Material;
import org.bukkit.persistence.PersistentDataContainer;

/**
 * Holds only type, amount, data components and a persistent data container; there is no ItemMeta.
 */
public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final Map<DataComponentType, Object> data = new HashMap<>();
    private final PersistentDataContainer pdc = new PersistentDataContainer();

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public static ItemStack of(Material type, int amount) {
        if (!type.isItem()) throw new IllegalArgumentException(type + " isn't an item");
        return new ItemStack(type, amount);
    }
    public static ItemStack empty() { return new ItemStack(Material.AIR, 0); }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int a) { amount = a; }
    public boolean isEmpty() { return type.isAir() || amount <= 0; }
    @SuppressWarnings("unchecked")
    public <T> T getData(DataComponentType.Valued<T> t) { return (T) data.get(t); }
    public <T> void setData(DataComponentType.Valued<T> t, T value) { data.put(t, value); }
    public PersistentDataContainer getPersistentDataContainer() { return pdc; }
    public boolean editPersistentDataContainer(Consumer<PersistentDataContainer> edit) { edit.accept(pdc); return true; }
    // Equal but for the amount.
    public boolean isSimilar(ItemStack o) { return o != null && o.type == type && o.data.equals(data) && o.pdc.equals(pdc); }
    public boolean equals(Object o) { return o instanceof ItemStack s && isSimilar(s) && s.amount == amount; }
    public int hashCode() { return Objects.hash(type, amount, data, pdc); }
    public ItemStack clone() {
        ItemStack s = new ItemStack(type, amount);
        s.data.putAll(data);
        pdc.copyTo(s.pdc, true);
        return s;
    }
    public String toString() { return "ItemStack{" + type + " x " + amount + ", " + pdc + "}"; }
}
