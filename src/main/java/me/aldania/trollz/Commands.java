/*
 * Handles the /trollz command: after a permission check, the first argument picks one action by a
 * case-insensitive match. Each action checks its argument count, looks up the named online player,
 * and then acts on that player or on the world around them. Block changes and the tree go through
 * Misc helper methods. The freeze and health toggles share state with other classes through the
 * static Events.Frozen and Misc.hm collections, which this class only adds to and removes from.
 * Every call for this command returns true, and only a command of another name returns false.
 */
package me.aldania.trollz;

import java.util.Random;

import me.aldania.trollz.event.Events;
import me.aldania.trollz.misc.Misc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so each call builds its own Misc and Random objects and nothing carries over
 * between calls except the shared static collections.
 */
public class Commands implements CommandExecutor {

	/**
	 * The sender p may be a player or the console; no branch casts it to Player, so the console
	 * can run every action as well.
	 */
	public boolean onCommand(CommandSender p, Command cmd,
			String label, String[] args) {
		
		// Matches the registered command name rather than label, so an alias used to type the
		// command still reaches this branch.
		if (cmd.getName().equalsIgnoreCase("trollz")) {
			
			if (!p.hasPermission("trollz.main")) {
				p.sendMessage(ChatColor.RED + "Insufficient Permission!");
				return true;
			}
			
			// With no arguments only the help lines are shown, and this early return makes every
			// later read of args[0] safe.
			if (args.length < 1) {
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
	    		p.sendMessage(ChatColor.GOLD + "/trollz " + ChatColor.GRAY + "- " + ChatColor.GREEN + "Display's Help Information.");
	    		p.sendMessage(ChatColor.GOLD + "/trollz list" + ChatColor.GRAY + "- " + ChatColor.GREEN + "Display's each available Troll to your rank!");
	    		p.sendMessage(ChatColor.GOLD + "/trollz version" + ChatColor.GRAY + "- " + ChatColor.GREEN + "Display's Plugin Information.");
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
				return true;
			}
    	
	    	if (args[0].equalsIgnoreCase("list")) {
	    		// Any extra word after list prints the bare usage line instead of the list.
	    		if (args.length > 1) {
	    			p.sendMessage(ChatColor.YELLOW + "/trollz list");
	    			return true;
	    		}
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
	    		p.sendMessage(ChatColor.GOLD + "Murder " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Murder the targetplayer.");
	    		p.sendMessage(ChatColor.GOLD + "Cage " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Traps the targetplayer in a cage of the item you select.");
	    		p.sendMessage(ChatColor.GOLD + "Ignite " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Lights the targetplayer on Fire.");
	    		p.sendMessage(ChatColor.GOLD + "ConsoleMessage " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Sends a message as if it came from the Console.");
	    		p.sendMessage(ChatColor.GOLD + "Smite " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Strike the targetplayer with Lightning.");
	    		p.sendMessage(ChatColor.GOLD + "Blowup " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Blowup the targetplayer with TNT.");
	    		p.sendMessage(ChatColor.GOLD + "RandomTP " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Sends the targetplayer to a random place.");
	    		p.sendMessage(ChatColor.GOLD + "Lava " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Drowns the targetplayer in Lava.");
	    		p.sendMessage(ChatColor.GOLD + "Freeze " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Toggle - Freezes the targetplayer, also restricts access to tp commands.");
	    		p.sendMessage(ChatColor.GOLD + "Tree " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Grows a Tree at the targetplayer's cursor location.");
	    		p.sendMessage(ChatColor.GOLD + "Launch " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Launches the targetplayer high up in the air.");
	    		p.sendMessage(ChatColor.GOLD + "FakeMessage " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Sends a Fake Message as if you were the targetplayer.");
	    		p.sendMessage(ChatColor.GOLD + "CrazyHealth " + ChatColor.GRAY + "- " + ChatColor.AQUA + "Toggle - Messes with the targetplayer's Health/Hunger Bars.");
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
	    		
	    		return true;
	    	}
	    	

	    	if (args[0].equalsIgnoreCase("reload")) {
	    	}
	    	

	    	if (args[0].equalsIgnoreCase("version")) {
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
	    		p.sendMessage(ChatColor.GOLD + "Version: 1.0");
	    		p.sendMessage(ChatColor.GOLD + "Author: ashgrove");
	    		p.sendMessage(ChatColor.GOLD + "Started Coding On: 8/25/17");
	    		p.sendMessage(ChatColor.GOLD + "Released On: 2/12/18");
	    		p.sendMessage(ChatColor.YELLOW + "" + ChatColor.STRIKETHROUGH + "---------------------------");
	    		
	    		return true;
	    	}
	    	

	    	if (args[0].equalsIgnoreCase("Murder")) {
	    		// Exactly two arguments are needed: the action word and the player name.
	    		if (args.length != 2) {
	    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Murder [Player]");
	    			return true;
	    		}
	    		
	    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
	        	// Bukkit.getPlayer returns null when no online player matches the name, so every
	        	// action stops here for an offline or unknown name.
	        	if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	                }
	        	
	        	tgp.setHealth(0);
	        		
	        	// The reply echoes args[1] as typed, not tgp.getName(), so it can differ from the
	        	// real name when the lookup matched a partial name.
	        	p.sendMessage(ChatColor.RED + args[1] + ChatColor.GREEN + " was Killed.");
	        	return true;
	    	}

	    	if (args[0].equalsIgnoreCase("Cage")) {
	    		// Exactly three arguments are needed: action, player and a numeric block id.
	    		if (args.length != 3) {
	    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Cage [Player] [BlockID]");
	    			return true;
	    		}
	    		
	    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
	        	if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	                }	    	
	        	
	           	 try{
	           		 // A non-numeric id throws NumberFormatException, and the broad catch below
	           		 // turns any exception in this block into the Incorrect Block Value message.
	           		 Material material = Material.getMaterial(Integer.parseInt(args[2]));
	           		 Misc misc = new Misc();
	           		 Location location = tgp.getLocation();
						// The ten offsets, relative to the player's location, wall in the four
						// sides at y 0 and y 1, cap the space above the head at y 2 and replace
						// the block under the feet at y -1. The player's own two blocks at 0,0,0
						// and 0,1,0 are left untouched.
						misc.changeBlock(location, -1, 0, 0,
								material);
						misc.changeBlock(location, 1, 0, 0,
								material);
						misc.changeBlock(location, 0, 0, -1,
								material);
						misc.changeBlock(location, 0, 0, 1,
								material);

						misc.changeBlock(location, -1, 1, 0,
								material);
						misc.changeBlock(location, 1, 1, 0,
								material);
						misc.changeBlock(location, 0, 1, -1,
								material);
						misc.changeBlock(location, 0, 1, 1,
								material);

						misc.changeBlock(location, 0, 2, 0,
								material);
						misc.changeBlock(location, 0, -1, 0,
								material);

				 }catch(Exception e){p.sendMessage(ChatColor.RED + "Incorrect Block Value");}
				return true;
	    	}

	    	if (args[0].equalsIgnoreCase("Ignite")) {
	    		if (args.length != 2) {
	    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Ignite [Player]");
	    			return true;
	    		}
	    		
	    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
	        	if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	                }
	        	
	        	// Fire ticks count server ticks, so 10000 ticks is 500 seconds at the standard 20
	        	// ticks per second.
	        	tgp.setFireTicks(10000);

				return true;
	    	}

	    	if (args[0].equalsIgnoreCase("ConsoleMessage")) {
	    		// At least three arguments are needed: action, player, and one or more message
	    		// words.
	    		if (args.length < 3) {
	    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz ConsoleMessage [Player] [Message]");
	    			return true;
	    		}
	    		
	    		String message = "";
	    		
	    		Player tgp = Bukkit.getPlayer(args[1]);
	    		
	    		if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
			    // Skips the player name so only the message words are joined
			    for (int i = 1 ; i <= args.length - 1 ; i++){
			    	// Trace for args [ConsoleMessage, name, hi, there]: i starts at 1 and is
			    	// bumped to 2 on the first pass, so the loop adds args[2] and args[3]. This
			    	// gives "hi there " with a trailing space.
			    	if (i == 1) {
			    		i++;
			    	}
			    	message += args[i] + " ";
					}
			    // Only the target sees this text, in gray, with nothing added in front of it.
			    tgp.sendMessage(ChatColor.GRAY + message);
					return true;
				}

		    	if (args[0].equalsIgnoreCase("Smite")) {
		    		if (args.length != 2) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Smite [Player]");
		    			return true;
		    		}
				
				    Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
				
		    		World world = tgp.getWorld();
				
		    		Location location = tgp.getLocation();
				
		    		// The damaging form of strikeLightning is used here, not the effect-only one,
		    		// and it strikes at the target's exact location.
		    		world.strikeLightning(location);
				
		    		p.sendMessage(ChatColor.RED + args[1] + ChatColor.GREEN + " has been smited!");
		    		return true;
				}

		    	if (args[0].equalsIgnoreCase("Blowup")) {
		    		if (args.length != 3) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Blowup [Player] [Power]");
		    			return true;
		    		}
				
		    		 // The power is parsed as a float because createExplosion takes a float power,
		    		 // so a decimal such as 2.5 passes. Values up to 15, including negatives, pass.
		    		 float explosionPower;
		    		 try{
		    			 explosionPower = Float.parseFloat(args[2]);
		    		 }catch(NumberFormatException e){p.sendMessage(ChatColor.RED + "Incorrect Power Value"); return true;}
		    		 if (explosionPower > 15) {
		    			 p.sendMessage(ChatColor.RED + "Max Power: 15");
		    			 return true;
		    		 }
				
		    		 // The power is checked before the player lookup, so a bad value is reported
		    		 // even when the target is offline.
		    		 Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		 if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
				
		    		 tgp.getWorld().createExplosion(tgp.getLocation(), explosionPower);
		    		 return true;
				}

		    	if (args[0].equalsIgnoreCase("RandomTP")) {
		    		if (args.length != 3) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz RandomTP [Player] [Radius]");
		    			return true;
		    		}
		    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		if (tgp == null) {
		    			p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
		    			return true;
		    		}
		    		// The radius goes to nextInt, so the offset is 0 to rad-1 and only ever
		    		// positive. With radius 10 from x=100 the new x is 100 to 109. A radius below 1
		    		// or not a number is refused by the catch below.
		    		try{
		    		int rad = Integer.parseInt(args[2]);
		    		Random rand = new Random();
		    		int randx = rand.nextInt(rad) + tgp.getLocation().getBlockX();
		    		int randz = rand.nextInt(rad) + tgp.getLocation().getBlockZ();
		    		// The target is placed at the top of the column found at the new x and z, so
		    		// it does not land inside the ground.
		    		int y = tgp.getWorld().getHighestBlockYAt(randx, randz);
				
		    		// The new location is built only from whole block coordinates, so the target
		    		// arrives at a block corner with yaw and pitch reset to 0.
		    		Location newloc = new Location(tgp.getWorld(), randx, y, randz);
		    		tgp.teleport(newloc);
		    		tgp.sendMessage(ChatColor.GRAY + "You have been teleported to a mysterious new land.");
		    		}catch(IllegalArgumentException e){p.sendMessage(ChatColor.RED + "Incorrect Radius Value");}
		    		return true;
				}

		    	if (args[0].equalsIgnoreCase("Lava")) {
		    		if (args.length != 2) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Lava [Player]");
		    			return true;
		    		}
				
		    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
				
		    		 // The same block type is placed at the y 0 and y 1 offsets, which fills both
		    		 // blocks the target occupies.
		    		 Material material = Material.getMaterial(11);
	           		 Misc misc = new Misc();
	           		 Location location = tgp.getLocation();
	           		misc.changeBlock(location, 0, 1, 0,
	   						material);
	           		misc.changeBlock(location, 0, 0, 0,
	   						material);
		    		return true;
				
				}

		    	if (args[0].equalsIgnoreCase("Tree")) {
		    		if (args.length != 2) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Tree [Player]");
		    			return true;
		    		}
				
		    		 Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		 if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
				
		    		 Misc misc = new Misc();
		    		// Misc finds the location from the target player with 15 as the limit, and the
		    		// same Misc object then grows the tree at that spot.
		    		Location loc = misc.getTargetBlock(tgp, 15);		
		    		misc.Tree(loc);
		    		return true;
				}

		    	if (args[0].equalsIgnoreCase("Launch")) {
		    		if (args.length != 2) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz Launch [Player]");
		    			return true;
		    		}
				
		    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		if (tgp == null) {
	                p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
	                return true;
	            }
				
		    		 // getLocation returns a copy, so add moves only that copy, 300 blocks
		    		 // straight up, while the player's yaw and pitch carry over.
		    		 Location newloc = tgp.getLocation().add(0, 300, 0);
				 	// The message is sent before the teleport, so the target reads it as the jump
				 	// happens.
				 	tgp.sendMessage("To infinity and beyond!");
				    tgp.teleport(newloc);
				    return true;
				}

		    	if (args[0].equalsIgnoreCase("FakeMessage")) {
		    		if (args.length < 3) {
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz FakeMessage [Player] [Message]");
		    			return true;
		    		}
				
		    		Player tgp = Bukkit.getPlayer(args[1]);
	        	
		    		if (tgp == null) {
		    			p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
		    			return true;
		    		}
		    		String text = "";
				
		    		// Joining starts at index 2 so the player name is left out, and each word is
		    		// followed by a space, including the last one.
		    		for(int i = 2 ; i < args.length ; i++) {
		    			text += args[i] + " ";
						}
				
		    		// chat() sends the text as if the target typed it, and text that starts with
		    		// "/" would run as a command for the target, so it is refused.
		    		if (text.startsWith("/")) {
		    			p.sendMessage(ChatColor.RED + "A Fake Message can't be a command.");
		    			return true;
		    		}
		    		tgp.chat(text);
		    		return true;
				}
	    	
		    	if(args[0].equalsIgnoreCase("freeze")){
		    		if(args.length != 2){
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz freeze [Player]");
		    			return true;
		    		}
		    		Player tgp = Bukkit.getPlayer(args[1]);
		    		if(tgp == null){
		    			p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
		    			return true;
		    		}
		    		// A second freeze on the same player takes them out of the static Frozen
		    		// collection again, because Events reaches that collection through the class
		    		// rather than through an instance.
		    		if(Events.Frozen.contains(tgp)){
		    			Events.Frozen.remove(tgp);
		    			p.sendMessage(ChatColor.RED + tgp.getName() + ChatColor.GREEN + " has been Unfrozen");
		    			return true;
		    		}
		    		else {
		    			Events.Frozen.add(tgp);
		    			p.sendMessage(ChatColor.RED + tgp.getName() + ChatColor.GREEN + " is now Frozen");
		    		return true;
				}
			}
		    	
		    	if(args[0].equalsIgnoreCase("CrazyHealth")){
		    		if(args.length != 2){
		    			p.sendMessage(ChatColor.RED + "Correct Usage: " + ChatColor.GOLD + "/Trollz CrazyHealth [Player]");
		    			return true;
		    		}
		    		Player tgp = Bukkit.getPlayer(args[1]);
		    		if(tgp == null){
		    			p.sendMessage(ChatColor.RED + args[1] + " is Offline.");
		    			return true;
		    		}		    			
		    		// The on/off state is kept per player in Misc.hm.
		    		if(!Misc.hm.contains(tgp)){
		    			Misc.hm.add(tgp);	
		    			// HealthMess gets true when the player is added and false when the player
		    			// is removed, so set membership and the flag passed always agree.
		    			Misc.HealthMess(tgp, true);
		    			p.sendMessage(ChatColor.RED + tgp.getName() + ChatColor.GREEN + " is experiencing Craazy Health!");
			    		return true;
		    		}
		    		else if(Misc.hm.contains(tgp)){
		    			Misc.hm.remove(tgp);
		    			Misc.HealthMess(tgp, false);
		    			p.sendMessage(ChatColor.RED + tgp.getName() + ChatColor.GREEN + "'s Health has been restored");
			    		return true;
		    		}
		    	}
		    	// An unknown first argument, including reload, ends here; returning true stops
		    	// Bukkit from printing the usage text.
		    	return true;
		}
		// Returning false lets Bukkit print the command's usage from plugin.yml, and only a call
		// for a command of another name reaches this line.
		return false;
	}
}
