/*
 * Completes only the first argument, offering whichever of overworld, nether and end start with
 * the typed text, which is lower-cased first; any other argument count gets an empty list.
 */
package hello;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /rtp with the destinations that RTPCommand accepts.
 */
public class RTPTabCompleter implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        List<String> matches = new ArrayList<>();
        if (args.length != 1) return matches;
        for (String target : new String[]{"overworld", "nether", "end"}) {
            // For example "E" becomes "e" and matches only end, while an empty argument matches
            // all three.
            if (target.startsWith(args[0].toLowerCase())) matches.add(target);
        }
        return matches;
    }
}
