// Stand-in for Bukkit's PlayerInventory.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {
    private final ItemStack[] items = new ItemStack[41];
    private int held;

    public ItemStack getItem(int i) { return items[i]; }
    public void setItem(int i, ItemStack s) { items[i] = s == null || s.isEmpty() ? null : s.clone(); }
    private int slot(EquipmentSlot s) { return switch (s) { case HAND -> held; case OFF_HAND -> 40; default -> 34 + s.ordinal(); }; }
    public ItemStack getItem(EquipmentSlot s) { ItemStack i = items[slot(s)]; return i == null ? ItemStack.empty() : i; } // never null, as in Paper
    public void setItem(EquipmentSlot s, ItemStack i) { setItem(slot(s), i); }
    public ItemStack getItemInMainHand() { return getItem(EquipmentSlot.HAND); }
    public void setItemInMainHand(ItemStack s) { setItem(EquipmentSlot.HAND, s); }
    /**
     * No range check; Bukkit rejects slots outside 0 to 8.
     */
    public void setHeldItemSlot(int s) { held = s; }
    public ItemStack[] getContents() { return items.clone(); }
    // First pass (i < 36) tops up similar stacks, second fills empty storage slots; returns what did not fit, by argument index.
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < stacks.length; a++) {
            ItemStack s = stacks[a];
            // A null stack throws NullPointerException here; Bukkit throws
            // IllegalArgumentException.
            int n = s.getAmount(), max = s.getType().getMaxStackSize();
            for (int i = 0; i < 72 && n > 0; i++) {
                ItemStack c = items[i % 36];
                if (i < 36 ? c == null || !c.isSimilar(s) : c != null) continue;
                if (c == null) (items[i % 36] = c = s.clone()).setAmount(0);
                int m = Math.min(n, max - c.getAmount());
                c.setAmount(c.getAmount() + m);
                n -= m;
            }
            if (n > 0) { ItemStack r = s.clone(); r.setAmount(n); left.put(a, r); }
        }
        return left;
    }
}
