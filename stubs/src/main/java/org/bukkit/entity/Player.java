// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/**
 * Joins the entity and command-sender members directly, without Bukkit's HumanEntity layer.
 */
public interface Player extends LivingEntity, CommandSender {
    double getHealthScale();

    int getFoodLevel();

    void setFoodLevel(int value);

    void chat(String msg);
}
