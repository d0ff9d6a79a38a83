// Stand-in for Brigadier's StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int c) { cursor = c; }
    public String getRemaining() { return string.substring(cursor); }
    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public String readUnquotedString() { return read("[0-9A-Za-z_.+-]"); }
    public int readInt() throws CommandSyntaxException {
        int s = cursor;
        String n = read("[0-9.-]");
        if (n.isEmpty()) throw new CommandSyntaxException("Expected integer", string, s);
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            cursor = s;
            throw new CommandSyntaxException("Invalid integer '" + n + "'", string, s);
        }
    }
    private String read(String charClass) {
        int s = cursor;
        while (canRead() && String.valueOf(peek()).matches(charClass)) skip();
        return string.substring(s, cursor);
    }
}
