/*
 * Main plugin class that ties the catalyst, commands and listeners together and runs the dragon
 * respawn. onEnable stores the shared instance, prepares the config files, registers listeners,
 * commands and the glow enchantment, builds the catalyst, picks the end world and loads the saved
 * crystal positions. spawnSequence uses those positions to respawn crystals one at a time before
 * it creates a dragon.
 */
package com.telvobex.dragonloot;

import com.telvobex.dragonloot.Command.CommandManager;
import com.telvobex.dragonloot.Listeners.blockEndCrystal;
import com.telvobex.dragonloot.Listeners.dragonDeathEvent;
import com.telvobex.dragonloot.Listeners.interactEvent;
import com.telvobex.dragonloot.Util.messaging;
import com.telvobex.dragonloot.Util.nullEnch;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.minecraft.server.v1_12_R1.DragonControllerPhase;
import net.minecraft.server.v1_12_R1.EntityEnderDragon;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class DragonLoot extends JavaPlugin {

    /**
     * Centred spawn points that loadCrystals builds and spawnSequence reads; the list is cleared
     * and refilled on each load.
     */
    private ArrayList<Location> crystalLocations = new ArrayList<>();

    private static DragonLoot instance;

    public CommandManager command;

    public Catalyst catalyst;

    @Override
    public void onEnable() {
        // This is set before anything else because Catalyst and the command classes call
        // getInstance in their field initialisers when they are constructed.
        instance = this;

        //Setup the CommandManager
        command = new CommandManager();

        //Load config from file
        loadConfig();
        //Simply prints text to the console
        messaging.consoleMSG(messaging.msgTypes.INFO, "Loading...");
        registerEvents();
        command.setup();

        // This runs before the catalyst is built, so the nullEnch that formulateItem may add is
        // already registered by then.
        registerEnch();

        catalyst = new Catalyst();
        catalyst.setup();

        // Uses the default end world name and falls back to a world named DIM1.
        if (getServer().getWorld("world_the_end") != null) {
            end = getServer().getWorld("world_the_end");
        } else {
            end = getServer().getWorld("DIM1");
        }

        // This must follow the assignment of end, because each loaded Location is bound to that
        // world.
        loadCrystals();
        messaging.consoleMSG(messaging.msgTypes.INFO, "Done :)");
    }

    @Override
    public void onDisable() {
        //If our config says to persist the dragon through server restarts we just skip all of this
        if (! getConfig().getBoolean("dragonSettings.persistDragon")) {
            wipeCrystals();

            //Find the dragon and destroy it
            for (Chunk c : end.getLoadedChunks()) {
                for (Entity e : c.getEntities()) {
                    if (e instanceof EnderDragon) {
                        e.remove();
                    }
                }
            }
        }
    }

    //Register all of our listeners

    private void registerEvents() {
        PluginManager pm = Bukkit.getServer().getPluginManager();
        pm.registerEvents(new interactEvent(), this);
        pm.registerEvents(new dragonDeathEvent(), this);
        pm.registerEvents(new blockEndCrystal(), this);
    }

    //This enables us to add enchanted glow to our item if the config says to.
    //It registers the nullEnch (created with 1000) to the Enchantment class.

    private void registerEnch() {
        try {
            // Setting the private acceptingNew flag through reflection lets registerEnchantment
            // accept nullEnch after the server has started.
            Field f = Enchantment.class.getDeclaredField("acceptingNew");
            f.setAccessible(true);
            f.set(null, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            nullEnch ench = new nullEnch(1000);
            Enchantment.registerEnchantment(ench);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getServer().getRecipesFor(new ItemStack(Material.END_CRYSTAL));
    }


    private void loadConfig() {
        if (! getDataFolder().exists()) {
            getDataFolder().mkdir();
        }

        saveDefaultConfig();

        File f = new File(getDataFolder(), "data.yml");

        // data.yml is copied from the jar only when it is missing, so saved crystal positions
        // survive restarts.
        if (!f.exists()) {
            saveResource("data.yml", false);
        }

    }

    /**
     * Stops at the first dragon found, and dragons in unloaded chunks count as absent.
     */
    public boolean dragonExists() {
        //Look for a dragon in the loaded chunks
        for (Chunk c : end.getLoadedChunks()) {
            for (Entity e : c.getEntities()) {
                if (e instanceof EnderDragon) {
                    return true;
                }
            }
        }

        return false;
    }

    public void wipeCrystals() {
        for (Chunk c : end.getLoadedChunks()) {
            for (Entity e : c.getEntities()) {
                if (e instanceof EnderCrystal) {
                    e.remove();
                }
            }
        }
    }

    public World end;

    //Spawn sequence handles spawning crystals back in.
    //It also handles the particle effects of the ender crystals popping back in.

    public void spawnSequence(Location spawnLoc) {
        // Crystals respawn only when the config enables it and at least one position is saved;
        // otherwise the dragon spawns at once.
        if (getConfig().getBoolean("respawnSettings.respawnEndCrystals") && !crystalLocations.isEmpty()) {

            new BukkitRunnable() {
                // Index of the next crystal to place; as a field of the task it keeps its value
                // between runs.
                int numDone = 0;

                @Override
                public void run() {

                    // One crystal is placed per run, at once and then every 40 ticks, so four
                    // positions fill at ticks 0, 40, 80 and 120.
                    end.spawnEntity(crystalLocations.get(numDone), EntityType.ENDER_CRYSTAL);

                    Location loc = crystalLocations.get(numDone);

                    if (getConfig().getBoolean("respawnSettings.doParticles")) {
                        new BukkitRunnable() {
                            double phi = 0;

                            @Override
                            public void run() {
                                // phi grows by π/10 each tick and y = 1.5·cos(phi) + 1.5 drops
                                // from near 3 to near 0, so rings sweep down a sphere of radius
                                // 1.5 until phi passes π.
                                phi += Math.PI / 10;
                                for (double theta = 0; theta <= 2 * Math.PI; theta += Math.PI / 40) {
                                    double r = 1.5;
                                    double x = r * StrictMath.cos(theta) * StrictMath.sin(phi);
                                    double y = r * StrictMath.cos(phi) + 1.5;
                                    double z = r * StrictMath.sin(theta) * StrictMath.sin(phi);


                                    // loc is the same Location object stored in crystalLocations,
                                    // so each add is undone by the matching subtract to keep the
                                    // saved position.
                                    loc.add(x, y, z);
                                    end.playEffect(loc, Effect.INSTANT_SPELL, 0);
                                    loc.subtract(x, y, z);
                                }

                                if (phi > Math.PI) {
                                    cancel();
                                }
                            }

                        }.runTaskTimer(getInstance(), 0, 1L);
                    }

                    numDone++;

                    // After the last crystal the dragon is created through server internals in
                    // controller phase a at spawnLoc's block coordinates with a random yaw, and
                    // the task stops.
                    if (numDone >= crystalLocations.size()) {
                        net.minecraft.server.v1_12_R1.World w = ((CraftWorld) end).getHandle();
                        EntityEnderDragon dragon = new EntityEnderDragon(w);
                        dragon.getDragonControllerManager().setControllerPhase(DragonControllerPhase.a);
                        dragon.setLocation(spawnLoc.getBlockX(), spawnLoc.getBlockY(), spawnLoc.getBlockZ(), w.random.nextFloat() * 360.0F, 0.0F);
                        w.addEntity(dragon);
                        cancel();
                    }
                }
            }.runTaskTimer(this, 0L, 40L);


        } else {
            net.minecraft.server.v1_12_R1.World w = ((CraftWorld) end).getHandle();
            EntityEnderDragon dragon = new EntityEnderDragon(w);
            dragon.getDragonControllerManager().setControllerPhase(DragonControllerPhase.a);
            dragon.setLocation(spawnLoc.getBlockX(), spawnLoc.getBlockY(), spawnLoc.getBlockZ(), w.random.nextFloat() * 360.0F, 0.0F);
            w.addEntity(dragon);
        }
    }

    //Load the crystals from the plugin's data.yml file

    @SuppressWarnings("ALL")
    public void loadCrystals() {
        File dataFile = new File(getDataFolder(), "data.yml");
        YamlConfiguration data = YamlConfiguration.loadConfiguration(dataFile);

        // The list is cleared first, so a reload replaces the positions instead of appending
        // duplicates.
        crystalLocations.clear();
        data.getStringList("endCrystals").forEach(s -> {
            String[] split = s.split(";");
            // Entries read x;y;z, and 0.5 is added to x and z to centre the crystal on its block,
            // so 3;76;-43 becomes 3.5, 76, -42.5.
            Location l = new Location(end, Integer.valueOf(split[0]) + 0.5, Integer.valueOf(split[1]), Integer.valueOf(split[2]) + 0.5);
            crystalLocations.add(l);
        });
    }

    public static DragonLoot getInstance() {
        return instance;
    }
}
