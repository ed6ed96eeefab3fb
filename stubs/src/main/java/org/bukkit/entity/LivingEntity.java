// Stand-in for Bukkit's LivingEntity, holding the members that Bukkit spreads over Entity and Damageable.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public interface LivingEntity {
    Location getLocation();

    Location getEyeLocation();

    World getWorld();

    boolean teleport(Location location);

    int getFireTicks();

    void setFireTicks(int ticks);

    double getHealth();

    void setHealth(double health);
}
