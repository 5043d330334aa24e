/*
 * Keeps one Flyway per datasource name in a static map, each built on the default datasource, and
 * migrates them at start when configured.
 */
package io.quarkus.flyway.runtime;

import io.quarkus.datasource.runtime.DataSources;
import io.quarkus.runtime.generated.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.flywaydb.core.Flyway;

public class FlywayRecorder {

    private static final Map<String, Flyway> FLYWAY_CONTAINERS = new ConcurrentHashMap<>();

    public void resetFlywayContainers() {
        FLYWAY_CONTAINERS.clear();
    }

    public Supplier<Flyway> flywaySupplier(String dataSourceName) {
        // Built eagerly and cached, so doStartActions migrates only names already asked for here;
        // locations split on commas, so db/migration,db/seed gives two.
        Flyway flyway = FLYWAY_CONTAINERS.computeIfAbsent(dataSourceName, name -> Flyway.configure()
                .dataSource(DataSources.defaultDataSource())
                .locations(Config.get("quarkus.flyway.locations", "db/migration").split(","))
                .load());
        return () -> flyway;
    }

    public void doStartActions() {
        // parseBoolean yields true only for true in any case, so migration stays off for any other
        // value.
        if (Boolean.parseBoolean(Config.get("quarkus.flyway.migrate-at-start", "false"))) {
            FLYWAY_CONTAINERS.values().forEach(Flyway::migrate);
        }
    }
}
