// Stand-in for a Minecraft server: loads the plug-in as a real server loads its jar and holds the
// players, commands, listeners and ticks. Each message and each change goes to out as one line.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Serves as server, plugin manager and scheduler in one. It holds a single world, players keyed by
 * lower-case name, plugin.yml commands, annotated handlers and tick-counted tasks. Constructing
 * one replaces Bukkit's static server.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {
    final Consumer<String> out;
    final StandInWorld world = new StandInWorld(this);
    private final File folder;
    private final Map<String, StandInPlayer> players = new LinkedHashMap<String, StandInPlayer>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    // The server's console: it holds every permission.
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.accept("[console] " + ChatColor.stripColor(message));
        }

        public String getName() {
            return "CONSOLE";
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    public StandInServer(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    // Reads plugin.yml from the class path, creates the main class, registers its commands and
    // enables it.
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
        }
        plugin.onEnable();
        return plugin;
    }

    public StandInPlayer join(String name) {
        StandInPlayer player = new StandInPlayer(this, name);
        players.put(name.toLowerCase(), player);
        return player;
    }

    /**
     * Plain text goes to every player, including the speaker. Slash text runs only if no
     * preprocess handler cancels it.
     */
    void chat(Player player, String message) {
        if (!message.startsWith("/")) {
            for (Player each : players.values()) {
                each.sendMessage("<" + player.getName() + "> " + message);
            }
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
        callEvent(event);
        if (!event.isCancelled()) {
            dispatchCommand(player, message.substring(1));
        }
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // Splitting on single spaces turns a double space into an empty argument.
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (Throwable ex) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            ex.printStackTrace();
        }
        return true;
    }

    // The player walks there unless a listener cancels the move.
    public void move(StandInPlayer player, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(player, to);
        callEvent(event);
        if (!event.isCancelled()) {
            player.moveTo(event.getTo(), "walked");
        }
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            currentTick++;
            // The copy lets a task add or cancel tasks while running, and the contains check skips
            // one cancelled earlier in this tick.
            for (Task task : new ArrayList<Task>(tasks)) {
                if (task.next <= currentTick && tasks.contains(task)) {
                    task.next += task.period;
                    task.runnable.run();
                }
            }
        }
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                handlers.put(method, listener);
            }
        }
    }

    public void callEvent(Event event) {
        // Every matching handler runs in registration order, without Bukkit's priority or
        // ignoreCancelled checks.
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(runnable, currentTick + delay, period);
        tasks.add(task);
        return task;
    }

    private class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }

        public void cancel() {
            tasks.remove(this);
        }
    }
}
