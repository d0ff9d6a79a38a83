// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import org.bukkit.configuration.*;

/**
 * No load(File) or save methods, unlike Bukkit.
 */
public abstract class FileConfiguration extends MemorySection {
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringWriter w = new StringWriter();
        try (reader) { reader.transferTo(w); }
        loadFromString(w.toString());
    }
}
