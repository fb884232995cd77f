package wtf.flonxi;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.GameClient;
import wtf.flonxi.config.HitColorConfig;

/** The mod started once, as the loader does; each test then gets the default settings and a new world. */
final class TestGame {

    static final Path CONFIG = Path.of("config", "hitcolor.json");
    static final GameClient GAME = new GameClient();
    static final String CONFIG_AT_START;

    static {
        try {
            Files.deleteIfExists(CONFIG);
            GAME.start();
            CONFIG_AT_START = Files.readString(CONFIG);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    static GameClient fresh() throws Exception {
        Files.writeString(CONFIG, "{}");
        HitColorConfig.load();
        GAME.join();
        return GAME;
    }
}
