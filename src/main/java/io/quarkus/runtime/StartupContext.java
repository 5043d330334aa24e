/*
 * Holds named values and the current step name shared by the startup tasks, kept in a plain map.
 */
package io.quarkus.runtime;

import java.util.HashMap;
import java.util.Map;

public class StartupContext {

    private final Map<String, Object> values = new HashMap<>();
    private String currentBuildStepName;

    public void setCurrentBuildStepName(String name) {
        currentBuildStepName = name;
    }

    public String getCurrentBuildStepName() {
        return currentBuildStepName;
    }

    public void putValue(String name, Object value) {
        values.put(name, value);
    }

    public Object getValue(String name) {
        // Null for a name never put; putting the same name again replaces its value.
        return values.get(name);
    }
}
