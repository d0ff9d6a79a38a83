// Stand-in for Bukkit's InvalidConfigurationException.
package org.bukkit.configuration;

/**
 * Only Bukkit's message constructor.
 */
public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) { super(message); }
}
