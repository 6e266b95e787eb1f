package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in infrastructure (not app code): the seed that the replacement server and the cloud SDK
 * stand-in fill their in-memory state from. The file named by the system property
 * {@code standin.seed} (or the environment variable {@code STANDIN_SEED}) wins; otherwise
 * {@code stubs/seed.json} from the class path.
 */
public final class Seed {
    private static JsonObject current;

    private Seed() {}

    /** The seed in force; loaded once, until {@link #use} or {@link #reset}. */
    public static synchronized JsonObject get() {
        if (current == null) {
            current = load();
        }
        return current;
    }

    /** Replaces the seed (a test's own, say); the stand-ins reload their state from it. */
    public static synchronized void use(JsonObject seed) {
        current = seed;
        AuthCodes.clear();
    }

    /** Forgets the seed in use, so that the next {@link #get} reads the file again. */
    public static synchronized void reset() {
        current = null;
        AuthCodes.clear();
    }

    private static JsonObject load() {
        String path = System.getProperty("standin.seed", System.getenv("STANDIN_SEED"));
        try {
            if (path != null && !path.isEmpty()) {
                try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            try (InputStream in = Seed.class.getResourceAsStream("/seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("no seed.json on the class path");
                }
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read the seed " + path, e);
        }
    }
}
