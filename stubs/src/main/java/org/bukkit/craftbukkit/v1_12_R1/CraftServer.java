// Stand-in for the 1.12.2 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The host: worlds "world" and "world_the_end", plugins loaded from plugins/ by their plugin.yml,
 * tasks run 20 times a second and console commands read from standard input until "stop".
 */
public class CraftServer implements Server, PluginManager {
    public final Console console = new Console();
    public final List<Recipe> recipes = new ArrayList<>();
    private final File root;
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Consumer<Event>> handlers = new ArrayList<>();
    private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private long ticks;

    public CraftServer(File root) {
        this.root = root;
        worlds.put("world", new CraftWorld());
        worlds.put("world_the_end", new CraftWorld());
        Enchantment.stopAcceptingRegistrations();
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(jar);
        }
        new Timer(true).scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (server) {
                    server.tick();
                }
            }
        }, 50, 50);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            synchronized (server) {
                server.dispatchCommand(server.console, line);
            }
        }
        synchronized (server) {
            server.disable();
        }
        System.exit(0);
    }

    /** Loads a plugin jar, or a folder of its classes, in a class loader of its own, and enables it. */
    public void load(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        YamlConfiguration description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = YamlConfiguration.loadConfiguration(in);
        }
        ConfigurationSection declared = description.getConfigurationSection("commands");
        // Only the command names are registered; plugin.yml aliases are not, unlike Bukkit.
        for (String name : declared == null ? Collections.<String>emptySet() : declared.getKeys(false)) {
            commands.put(name, new PluginCommand());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.getString("name")));
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void disable() {
        // Calls onDisable again each time; Bukkit disables a plugin once and drops its tasks and
        // listeners.
        plugins.forEach(Plugin::onDisable);
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        // Every task repeats until cancelled, since a negative period becomes 1; Bukkit runs such
        // a task once.
        tasks.put(task, new long[] {ticks + Math.max(1, delay), Math.max(1, period)});
    }

    public void tick() {
        ticks++;
        for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
            if (!task.getKey().isCancelled() && task.getValue()[0] <= ticks) {
                task.getValue()[0] += task.getValue()[1];
                try {
                    task.getKey().run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        tasks.keySet().removeIf(BukkitRunnable::isCancelled);
    }

    @Override
    public World getWorld(String name) {
        return worlds.get(name);
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        return recipes.add(recipe);
    }

    @Override
    public List<Recipe> getRecipesFor(ItemStack result) {
        // Matches type only; Bukkit also compares durability unless the result's is -1.
        return recipes.stream().filter(r -> r.getResult().getType() == result.getType()).collect(Collectors.toList());
    }

    @Override
    public Iterator<Recipe> recipeIterator() {
        return recipes.iterator();
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    @Override
    public int broadcastMessage(String message) {
        // Console only, returning 1; Bukkit also sends to permitted players and counts receivers.
        console.sendMessage(message);
        return 1;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                // Handlers run in registration order with no priority or ignoreCancelled handling,
                // unlike Bukkit.
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's exception reaches callEvent's caller; Bukkit logs it and
                            // carries on.
                            throw new IllegalStateException("Could not pass event to " + listener, e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void callEvent(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    /** Keeps what it is sent and prints it without colours; holds every permission when op. */
    public static class Sender implements CommandSender {
        public final List<String> messages = new ArrayList<>();
        public final Set<String> permissions = new HashSet<>();
        private final boolean op;

        Sender(boolean op) {
            this.op = op;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println(message.replaceAll("\u00a7.", ""));
        }

        @Override
        public boolean hasPermission(String permission) {
            // An op passes every check; Bukkit grants ops only op-default permissions and applies
            // declared defaults to everyone.
            return op || permissions.contains(permission);
        }
    }

    public static class Console extends Sender implements ConsoleCommandSender {
        Console() {
            super(true);
        }
    }

    public static class Player extends Sender implements org.bukkit.entity.Player {
        public Player(boolean op) {
            super(op);
        }
    }
}
