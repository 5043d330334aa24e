/*
 * Builds the session factory lazily from the default datasource and the configured entity list,
 * and hands out suppliers for the factory and for the current thread's session.
 */
package io.quarkus.hibernate.orm.runtime;

import io.quarkus.datasource.runtime.DataSources;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;

public class HibernateOrmRecorder {

    /**
     * Written only inside the synchronized sessionFactory method, which builds it once.
     */
    private SessionFactory sessionFactory;

    public Supplier<SessionFactory> sessionFactorySupplier(String persistenceUnitName) {
        return this::sessionFactory;
    }

    // The current thread's session, bound to its transaction.
    public Supplier<Session> sessionSupplier(String persistenceUnitName) {
        return () -> sessionFactory().getCurrentSession();
    }

    // The default persistence unit maps the entity classes named in quarkus.hibernate-orm.entities.
    private synchronized SessionFactory sessionFactory() {
        // If building throws, the field stays null and the next call tries again.
        if (sessionFactory == null) {
            Configuration configuration = new Configuration();
            configuration.getProperties().put(AvailableSettings.DATASOURCE, DataSources.defaultDataSource());
            // The thread context keeps one current session per thread, which sessionSupplier hands
            // out.
            configuration.setProperty(AvailableSettings.CURRENT_SESSION_CONTEXT_CLASS, "thread");
            configuration.setProperty(AvailableSettings.HBM2DDL_AUTO, Config.get("quarkus.hibernate-orm.database.generation", "none"));
            // Comma-separated class names, trimmed: a.Book, a.Author, yields two classes and a
            // skipped blank entry; the empty default maps no class.
            for (String entity : Config.get("quarkus.hibernate-orm.entities", "").split(",")) {
                if (!entity.isBlank()) {
                    try {
                        configuration.addAnnotatedClass(Class.forName(entity.trim()));
                    } catch (ClassNotFoundException e) {
                        // A class that cannot be loaded aborts the factory build.
                        throw new IllegalStateException("Entity class not found: " + entity, e);
                    }
                }
            }
            sessionFactory = configuration.buildSessionFactory();
        }
        return sessionFactory;
    }
}
