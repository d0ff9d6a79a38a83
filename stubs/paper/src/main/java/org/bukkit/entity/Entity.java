// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit, there is no getType or getPassengers, among others.
 */
public interface Entity extends CommandSender {
    Location getLocation();
    World getWorld();
    UUID getUniqueId();
    Vector getVelocity();
    void setVelocity(Vector v);
    boolean hasGravity();
    void setGravity(boolean gravity);
    boolean isValid();
    boolean isDead();
    void remove();
    double getWidth();
    double getHeight();
    boolean teleport(Location to);
    void setRotation(float yaw, float pitch);
    float getFallDistance();
    void setFallDistance(float d);
    boolean isSneaking();
    void setSneaking(boolean s);
}
