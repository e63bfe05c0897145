/*
 * Static helpers that fail fast with IllegalStateException, naming the property or value in the
 * message; the private constructor means the class is never instantiated.
 */
package unnamed;

/**
 * Checks on values the activities set before use; each throws instead of letting a null through.
 */
public final class Checks {

    /** A property was read before it was set. */
    public static void throwNotInitialized(String name) {
        throw new IllegalStateException("Property " + name + " has not been initialized");
    }

    public static void assertNotNullValue(Object value, String name) {
        if (value == null) {
            throw new IllegalStateException(name + " must not be null");
        }
    }

    private Checks() {
    }
}
