/*
 * Drives the plugin only through what a server offers: commands sent with dispatchCommand, events
 * passed to callEvent, scheduler ticks and the YAML files under plugins/DragonLoot. It then checks
 * the replies with colour codes stripped, the entities in the end world and the registered
 * recipes. write edits a file without the plugin noticing; set also sends "dragon reload" from the
 * console, so the value applies at once. A test that needs a file read at enable writes it first
 * and then calls start again on the same folder.
 */
package com.telvobex.dragonloot;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftEntity;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test loads the plugin by its plugin.yml into a new stand-in server. */
class DragonLootTest {
    /**
     * JUnit gives each test a new empty folder, so the files one test writes never reach another.
     */
    @TempDir
    File root;
    CraftServer server;
    CraftWorld end;
    /**
     * An op passes every permission check; guest passes only the names added to its permissions
     * set.
     */
    CraftServer.Player op = new CraftServer.Player(true);
    CraftServer.Player guest = new CraftServer.Player(false);

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(root);
        // target/classes must already hold the compiled plugin and its plugin.yml, which load
        // reads to create the commands and the plugin folder.
        server.load(new File("target/classes"));
        end = (CraftWorld) server.getWorld("world_the_end");
    }

    private File file(String name) {
        return new File(root, "plugins/DragonLoot/" + name);
    }

    /**
     * Reads the file, changes one path and saves, so the other keys survive and a missing file
     * starts empty; the plugin sees nothing until a reload or restart.
     */
    private void write(String file, String path, Object value) throws IOException {
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file(file));
        yaml.set(path, value);
        yaml.save(file(file));
    }

    /**
     * The console holds every permission, so the reload always runs; several write calls followed
     * by one set share that single reload.
     */
    private void set(String path, Object value) throws IOException {
        write("config.yml", path, value);
        run(server.console, "dragon reload");
    }

    /**
     * A § and the character after it are dropped, so "§cThis item is disabled!" reads "This item
     * is disabled!".
     */
    private static List<String> got(CraftServer.Sender sender) {
        return sender.messages.stream().map(m -> m.replaceAll("\u00a7.", "")).collect(Collectors.toList());
    }

    /**
     * Returns the sender's newest message, which is the command's reply only if the command sent
     * one; a sender with no messages makes get throw IndexOutOfBoundsException.
     */
    private String run(CraftServer.Sender sender, String command) {
        server.dispatchCommand(sender, command);
        return got(sender).get(sender.messages.size() - 1);
    }

    private <T extends Entity> List<T> in(Class<T> type) {
        return end.entities.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /**
     * Floors each coordinate, so an entity at 3.5, 70, -2.5 reads as 3, 70, -3.
     */
    private static List<Integer> block(Entity entity) {
        Location l = entity.getLocation();
        return asList(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }

    /**
     * Reads the last recipe added, which after a reload is the one built last.
     */
    private ItemStack catalyst() {
        return server.recipes.get(server.recipes.size() - 1).getResult();
    }

    /**
     * The op right-clicks a block of the given type at 3, 64, 4, and the result tells whether a
     * listener cancelled the event, as the catalyst listener does for a catalyst on the respawn
     * block in the end.
     */
    private boolean click(ItemStack hand, Material block, World world) {
        PlayerInteractEvent click = new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, hand, new CraftWorld.CraftBlock(new Location(world, 3, 64, 4), block));
        server.callEvent(click);
        return click.isCancelled();
    }

    /**
     * The drops are copied into an ArrayList because asList is fixed-size and death handlers must
     * be able to clear it.
     */
    private EntityDeathEvent dragonDies() {
        EntityDeathEvent death = new EntityDeathEvent(new CraftEntity.Dragon(new Location(end, 0, 80, 0)), new ArrayList<>(asList(new ItemStack(Material.ELYTRA))), 500);
        server.callEvent(death);
        return death;
    }

    @Test
    void startWritesFilesAndRegistersTheGlow() {
        assertTrue(file("config.yml").exists() && file("data.yml").exists());
        // Enabling prints exactly these two console lines, in this order.
        assertEquals(asList("DragonLoot Loading...", "DragonLoot Done :)"), got(server.console));
        // Found by name, so the glow enchantment got registered even though CraftServer closes
        // enchantment registration when it is built.
        assertNotNull(Enchantment.getByName("nullEnch"));
    }

    @Test
    void helpShowsALinePerPermissionHeld() {
        // The guest holds only the kill permission and sends an unknown word, so the help ends
        // with the kill entry. Help gives the guest 2 messages and the op, who holds all
        // permissions, 6.
        guest.permissions.add("cd.killdragon");
        assertEquals("  > /dragon kill | Kill any dragons in the end.", run(guest, "dragon nothing"));
        run(op, "dragon");
        assertEquals(asList(2, 6), asList(guest.messages.size(), op.messages.size()));
    }

    @Test
    void reloadRereadsConfigAndRebuildsTheCatalyst() throws IOException {
        // Both files change behind the plugin's back; only the reload below makes it read them.
        write("config.yml", "messaging.spawnCMDsuccess", "coming");
        write("config.yml", "spawnCatalyst.name", "Egg");
        assertEquals("DragonLoot Configuration reloaded.", run(op, "dragon reload"));
        assertEquals("coming", run(op, "dragon spawn"));
        assertEquals("Egg", catalyst().getItemMeta().getDisplayName());
    }

    @Test
    void saveCrystalsWritesBlockPositionsForPlayersOnly() {
        end.spawnEntity(new Location(end, 3.5, 70, -2.5), EntityType.ENDER_CRYSTAL);
        end.spawnEntity(new Location(end, 40, 80, 40), EntityType.ENDER_CRYSTAL);
        // The console is refused because only a player may save. The op's save records each
        // crystal as x;y;z of its block in spawn order, so 3.5, 70, -2.5 becomes 3;70;-3.
        assertEquals("Only players can run that command!", run(server.console, "dragon savecrystals"));
        assertEquals("DragonLoot End crystal locations saved.", run(op, "dragon savecrystals"));
        assertEquals(asList("3;70;-3", "40;80;40"), YamlConfiguration.loadConfiguration(file("data.yml")).getStringList("endCrystals"));
    }

    @Test
    void killCrystalsRemovesThem() {
        end.spawnEntity(new Location(end, 0, 70, 0), EntityType.ENDER_CRYSTAL);
        assertEquals("DragonLoot End crystals removed.", run(op, "dragon killcrystals"));
        assertTrue(end.entities.isEmpty());
    }

    @Test
    void killRemovesTheDragon() {
        // There is no spawnEntity call: building the Dragon is what puts it in the end, as
        // World.addEntity also does.
        new CraftEntity.Dragon(new Location(end, 0, 80, 0));
        assertEquals("DragonLoot Ender dragons removed.", run(op, "dragon kill"));
        assertTrue(end.entities.isEmpty());
    }

    @Test
    void spawnPutsTheDragonAtTheCentre() throws IOException {
        set("respawnSettings.respawnEndCrystals", true);
        // Crystal respawning is on but nothing is saved, so the dragon is there at once; the
        // uppercase word checks case-insensitive matching.
        assertEquals("DragonLoot The Ender Dragon is coming.", run(op, "dragon SPAWN"));
        // The spawn command places the dragon at block 0, 100, 0.
        assertEquals(asList(0, 100, 0), block(in(EnderDragon.class).get(0)));
    }

    @Test
    void spawnBringsBackTheSavedCrystalsFirst() throws Exception {
        // Both files are written before start runs again on the same folder, so the new plugin
        // reads the saved crystals and the flag at enable.
        write("data.yml", "endCrystals", asList("3;70;-3", "40;80;40"));
        write("config.yml", "respawnSettings.respawnEndCrystals", true);
        start();
        run(op, "dragon spawn");
        // After each of ticks 1 to 40 there is one crystal and no dragon; tick 41 brings the
        // second crystal and the dragon together.
        for (int tick = 1; tick <= 41; tick++) {
            server.tick();
            assertEquals(asList(tick < 41 ? 1 : 2, tick < 41 ? 0 : 1), asList(in(EnderCrystal.class).size(), in(EnderDragon.class).size()));
        }
        assertEquals(asList(40, 80, 40), block(in(EnderCrystal.class).get(1)));
        // The sequence also plays at least one effect in the end world.
        assertTrue(end.effects > 0);
    }

    @Test
    void catalystRecipeGivesTheConfiguredItem() throws IOException {
        // Index 0 is the recipe registered at enable: a nether star in the centre, with E on the
        // edges and O in the corners.
        ShapedRecipe recipe = (ShapedRecipe) server.recipes.get(0);
        assertEquals(asList("OEO", "ENE", "OEO"), asList(recipe.getShape()));
        assertEquals(Material.NETHER_STAR, recipe.getIngredientMap().get('N').getType());
        ItemMeta meta = catalyst().getItemMeta();
        // The default catalyst is an eye of ender with a colour-coded name and lore, carrying one
        // enchantment whose id is 1000.
        assertEquals(asList(Material.EYE_OF_ENDER, "\u00a75\u00a7lDragon Catalyst", "\u00a77Right-click the BEDROCK in the end", 1000), asList(catalyst().getType(), meta.getDisplayName(), meta.getLore().get(0), meta.getEnchants().keySet().iterator().next().getId()));
        // The item is written as MATERIAL;data, so INK_SACK;5 gives an ink sack of durability 5;
        // set's reload picks up this write too.
        write("config.yml", "spawnCatalyst.item", "INK_SACK;5");
        set("spawnCatalyst.enchanted", false);
        assertEquals(asList(Material.INK_SACK, (short) 5, 0), asList(catalyst().getType(), catalyst().getDurability(), catalyst().getItemMeta().getEnchants().size()));
    }

    @Test
    void catalystOnTheBlockInTheEndSummonsOneDragon() {
        // The same stack is clicked throughout, so the amounts checked below are what the listener
        // left in it.
        ItemStack hand = catalyst();
        // Each click fails one condition: the wrong block, a plain eye of ender, or the right
        // block in the overworld. So none is cancelled and no dragon appears.
        assertFalse(click(hand, Material.OBSIDIAN, end) || click(new ItemStack(Material.EYE_OF_ENDER), Material.BEDROCK, end) || click(hand, Material.BEDROCK, server.getWorld("world")));
        assertTrue(end.entities.isEmpty());
        hand.setAmount(2);
        // With two in hand the click is accepted and the dragon appears on the clicked block.
        assertTrue(click(hand, Material.BEDROCK, end));
        assertEquals(asList(3, 64, 4), block(in(EnderDragon.class).get(0)));
        // This click is still cancelled, but with a dragon alive it uses no catalyst: 2 - 1 leaves
        // 1, and there is still one dragon.
        assertTrue(click(hand, Material.BEDROCK, end));
        assertEquals(asList(1, 1), asList(hand.getAmount(), in(EnderDragon.class).size()));
        // The op received only these two replies, in this order.
        assertEquals(asList("DragonLoot The catalyst awakens the Ender Dragon!", "DragonLoot The Ender Dragon is already alive."), got(op));
    }

    @Test
    void endCrystalCraftingIsRefused() {
        ItemStack result = new ItemStack(Material.END_CRYSTAL);
        // The event reports result as the crafted item, so the refusal both cancels the event and
        // renames that same stack.
        CraftItemEvent craft = new CraftItemEvent(new ShapedRecipe(result), () -> result);
        server.callEvent(craft);
        assertTrue(craft.isCancelled());
        assertEquals("\u00a7cThis item is disabled!", result.getItemMeta().getDisplayName());
    }

    @Test
    void dragonDeathWipesCrystalsAndReplacesTheDrops() throws IOException {
        set("drops.reward.commands", asList("dragon"));
        end.spawnEntity(new Location(end, 0, 70, 0), EntityType.ENDER_CRYSTAL);
        EntityDeathEvent death = dragonDies();
        // The elytra is taken out of the event's drops, and the crystal placed before the death is
        // gone.
        assertTrue(death.getDrops().isEmpty() && in(EnderCrystal.class).isEmpty());
        // The configured 12000 replaces the event's 500.
        assertEquals(12000, death.getDroppedExp());
        // The death broadcast reaches the console, the only receiver of
        // CraftServer.broadcastMessage.
        assertTrue(got(server.console).containsAll(asList("The Ender Dragon has been slain!", "DragonLoot > Version: 1.0.1")));
        // Rewards are dropped as item entities in the end, not through the event's drops list, and
        // they come in order: the sword first, then the apples.
        List<ItemStack> drops = in(Item.class).stream().map(Item::getItemStack).collect(Collectors.toList());
        ItemMeta sword = drops.get(0).getItemMeta();
        assertEquals(asList("\u00a7bDragon Slayer", "\u00a77Taken from the Ender Dragon.", 7), asList(sword.getDisplayName(), sword.getLore().get(0), sword.getEnchants().get(Enchantment.getByName("DAMAGE_ALL"))));
        // The second drop is 2 golden apples of durability 1, among 3 drops in all.
        assertEquals(asList(Material.GOLDEN_APPLE, 2, (short) 1, 3), asList(drops.get(1).getType(), drops.get(1).getAmount(), drops.get(1).getDurability(), drops.size()));
        // "null" sends no death message, -1 keeps the dropped experience
        write("config.yml", "messaging.deathMessage", "null");
        set("dragonSettings.dropppedXP", -1);
        assertEquals(500, dragonDies().getDroppedExp());
        // A count of 1 shows the second death broadcast nothing.
        assertEquals(1, Collections.frequency(got(server.console), "The Ender Dragon has been slain!"));
    }

    @Test
    void stopRemovesDragonsAndCrystalsUnlessPersisted() throws IOException {
        // With persistDragon on, disabling leaves the dragon and the crystal alone; after it is
        // turned off, a second disable on the same server removes both. CraftServer runs onDisable
        // on every call.
        new CraftEntity.Dragon(new Location(end, 0, 80, 0));
        end.spawnEntity(new Location(end, 0, 70, 0), EntityType.ENDER_CRYSTAL);
        set("dragonSettings.persistDragon", true);
        server.disable();
        assertEquals(2, end.entities.size());
        set("dragonSettings.persistDragon", false);
        server.disable();
        assertTrue(end.entities.isEmpty());
    }

    @Test
    void commandsWithoutPermissionAnswerNoPerms() throws IOException {
        // The guest holds no permission, so each of the five words is refused with the prefixed
        // reply.
        end.spawnEntity(new Location(end, 0, 70, 0), EntityType.ENDER_CRYSTAL);
        for (String word : new String[] {"reload", "savecrystals", "killcrystals", "kill", "spawn"}) {
            assertEquals("DragonLoot You do not have permission to do that.", run(guest, "dragon " + word));
        }
        // Still 1, because the refused killcrystals removed nothing.
        assertEquals(1, end.entities.size());
        set("messaging.showPrefixInNP", false);
        // With showPrefixInNP off, the refusal loses its DragonLoot prefix.
        assertEquals("You do not have permission to do that.", run(guest, "dragon kill"));
    }
}
