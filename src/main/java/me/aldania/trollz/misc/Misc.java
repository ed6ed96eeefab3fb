/*
 * Places blocks around a given location, finds the block a player is looking at, and runs a
 * repeating task that swings a player's health and hunger up and down. changeBlock is the single
 * write path, and Tree calls it with fixed offsets from one base location. getTargetBlock walks
 * the player's line of sight. HealthMess works with the static list hm: a task keeps running only
 * while its player is in that list, and restores the saved health and hunger once they leave it.
 */
package me.aldania.trollz.misc;

import java.util.ArrayList;

import me.aldania.trollz.Main;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.BlockIterator;

public class Misc
{
    
   
    public void changeBlock(Location location,  double shiftX, double shiftY,
            double shiftZ, Material material)
    {
       
        // A new Location is built so that shifting never changes the caller's object, which Tree
        // passes unchanged to every call.
        Location shiftedLocation = new Location(location.getWorld(),
                location.getX(), location.getY(), location.getZ());
        shiftedLocation.setX(shiftedLocation.getX() + shiftX);
        shiftedLocation.setY(shiftedLocation.getY() + shiftY);
        shiftedLocation.setZ(shiftedLocation.getZ() + shiftZ);
      
        // getBlock picks the block holding the shifted point, so fractional shifts round down by
        // position: x 10.5 shifted by 1 gives 11.5, which lands in block 11. Whatever was there is
        // overwritten.
        Block block = shiftedLocation.getBlock(); 
        block.setType(material);   
    }
    
    /**
     * Builds a fixed shape from the materials held in wood and leave: a trunk at y 0 to 3, a 3 by
     * 3 layer at y 4, and a plus of five at y 5, all relative to location.
     */
    public void Tree(Location location)
    {
       Material wood = Material.getMaterial(17);
       Material leave = Material.getMaterial(18);
       changeBlock(location, 0, 0, 0, wood);
       changeBlock(location, 0, 1, 0, wood);
       changeBlock(location, 0, 2, 0, wood);
       changeBlock(location, 0, 3, 0, wood);
       changeBlock(location, 0, 5, 0, leave);
       changeBlock(location, 1, 5, 0, leave);
       changeBlock(location, -1, 5, 0, leave);
       changeBlock(location, 0, 5, 1, leave);
       changeBlock(location, 0, 5, -1, leave);
       changeBlock(location, 0, 4, 0, leave);
       changeBlock(location, 1, 4, 0, leave);
       changeBlock(location, -1, 4, 0, leave);
       changeBlock(location, 0, 4, 1, leave);
       changeBlock(location, 0, 4, -1, leave);
       changeBlock(location, -1, 4, -1, leave);
       changeBlock(location, 1, 4, 1, leave);
       changeBlock(location, -1, 4, 1, leave);
       changeBlock(location, 1, 4, -1, leave);
       
       // This ring at y 3 fills a 5 by 5 square without its four corners, and never includes
       // (0,3,0), so the trunk's top block placed earlier stays wood.
       changeBlock(location, -2, 3, 0, leave);
       changeBlock(location, -2, 3, 1, leave);
       changeBlock(location, -2, 3, -1, leave);
       changeBlock(location, -1, 3, 0, leave);
       changeBlock(location, -1, 3, 1, leave);
       changeBlock(location, -1, 3, -1, leave);
       changeBlock(location, 0, 3, -2, leave);
       changeBlock(location, 1, 3, -2, leave);
       changeBlock(location, -1, 3, -2, leave);
       changeBlock(location, 0, 3, 2, leave);
       changeBlock(location, 1, 3, 2, leave);
       changeBlock(location, -1, 3, 2, leave);
       
       changeBlock(location, 2, 3, 0, leave);
       changeBlock(location, -2, 3, 1, leave);
       changeBlock(location, 2, 3, 0, leave);
       changeBlock(location, 2, 3, 1, leave);
       changeBlock(location, 2, 3, -1, leave);
       changeBlock(location, 1, 3, 0, leave);
       changeBlock(location, 1, 3, 1, leave);
       changeBlock(location, 1, 3, -1, leave);
       changeBlock(location, -1, 3, 0, leave);
       changeBlock(location, 1, 3, 0, leave);
       changeBlock(location, 0, 3, 1, leave);
       changeBlock(location, 0, 3, -1, leave);

       

    }
    public Location getTargetBlock(Player p, int range)
    {
        BlockIterator iter = new BlockIterator(p, range);
        // The first block from the iterator is kept without an air check, so it is returned when
        // no other block lies within range.
        Block lastBlock = iter.next();
        while (iter.hasNext()) 
        {
            lastBlock = iter.next();
            // Stops at the first non-air block along the sight line; if every later block is air,
            // the last block within range is returned.
            if (lastBlock.getType() != Material.AIR) {
                break;
            }
        }
        return lastBlock.getLocation();
    }
    
    /**
     * The players whose health is being messed with; each running task checks its player on every
     * run, and cancels and restores the player once they are no longer in it.
     */
    public static ArrayList<Player> hm = new ArrayList<Player>();
    public static void HealthMess(final Player p,Boolean b){
        if(b){
         // These values are captured once per call and put back when the task stops. A second call
         // made while a task is still running would capture the already altered values.
         final double hearts = p.getHealth();
         final int hunger =p.getFoodLevel();
         
        // Cycles the player's health and hunger every two ticks until the player leaves hm
        new BukkitRunnable(){
         // i is the step index from 0 to 17, so one full cycle is 18 runs, or 36 ticks at the
         // two-tick period.
         int i = 0;
             public void run(){
                 // The first run comes one tick after scheduling, so the caller must already have
                 // p in hm by then; otherwise the task stops at once and only restores the saved
                 // values.
                 if(!hm.contains(p)){
                     cancel();
                     p.setFoodLevel(hunger);
                     p.setHealth(hearts);
                     return;
                 }
                 // Step 17 sets i back to 0 so the cycle repeats while the player stays in hm.
                 if(i==17){
                     p.setHealth(18);
                     p.setFoodLevel(4);
                     i = 0;
                     return;
                 }
                 // Checks run from high to low while i only grows, so each run applies exactly one
                 // step: after i==16 sets i to 17, no later test matches.
                 if(i==16){
                     p.setHealth(16);
                     p.setFoodLevel(14);
                     i++;
                 }if(i==15){
                     p.setHealth(14);
                     p.setFoodLevel(14);
                     i++;
                 }
                 if(i==14){
                     p.setHealth(12);
                     p.setFoodLevel(10);
                     i++;
                 }
                 if(i==13){
                     p.setHealth(10);
                     p.setFoodLevel(12);
                     i++;
                 }
                 if(i==12){
                     p.setHealth(8);
                     p.setFoodLevel(14);
                     i++;
                 }
                 if(i==11){
                     p.setHealth(6);
                     p.setFoodLevel(16);
                     i++;
                 }
                 if(i==10){
                     p.setHealth(4);
                     p.setFoodLevel(18);
                     i++;
                 }
                 // Step 9 is the low point (health 2, food 20). From step 10 on, health climbs
                 // back by 2 per step, reaching 18 at step 17.
                 if(i==9){
                     p.setHealth(2);
                     p.setFoodLevel(20);
                     i++;
                 }
                 if(i==8){
                     p.setHealth(4);
                     p.setFoodLevel(18);
                     i++;
                 }
                 if(i==7){
                     p.setHealth(6);
                     p.setFoodLevel(16);
                     i++;
                 }
                 
                 if(i==6){
                     p.setHealth(8);
                     p.setFoodLevel(14);
                     i++;
                 }
                  if(i==5){
                     p.setHealth(10);
                     p.setFoodLevel(12);
                     i++;
                 }
                  if(i==4){
                     p.setHealth(12);
                     p.setFoodLevel(10);
                     i++;
                 }
                   if(i==3){
                     p.setHealth(14);
                     p.setFoodLevel(8);
                     i++;
                 }
                    if(i==2){
                     p.setHealth(16);
                     p.setFoodLevel(6);
                     i++;
                 }
                     if(i==1){
                     p.setHealth(18);
                     p.setFoodLevel(4);
                     i++;
                 }
                      if(i==0){
                     p.setHealth(20);
                     p.setFoodLevel(2);
                     i++;
                 }
                      
                      
                          
             }
            
         }.runTaskTimer(Main.getInstance(), 1, 2);
    }
    }
    
    
}
