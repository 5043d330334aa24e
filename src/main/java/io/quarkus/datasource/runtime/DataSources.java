/*
 * Caches one DataSource per configured JDBC URL, set up from the quarkus.datasource settings on
 * first request.
 */
package io.quarkus.datasource.runtime;

import io.quarkus.runtime.generated.Config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

// The default datasource ("<default>") that Flyway, Hibernate ORM and the JDBC realm share: the driver's own DataSource.
public final class DataSources {

    private static final Map<String, DataSource> BY_URL = new ConcurrentHashMap<>();

    private DataSources() {
    }

    public static DataSource defaultDataSource() {
        // The URL is read on each call, so a changed URL gets its own DataSource; it must be set,
        // because ConcurrentHashMap refuses a null key.
        return BY_URL.computeIfAbsent(Config.get("quarkus.datasource.jdbc.url", null), url -> {
            JdbcDataSource dataSource = new JdbcDataSource();
            dataSource.setURL(url);
            dataSource.setUser(Config.get("quarkus.datasource.username", ""));
            dataSource.setPassword(Config.get("quarkus.datasource.password", ""));
            return dataSource;
        });
    }
}
