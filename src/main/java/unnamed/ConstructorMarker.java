/*
 * Has no instances: its only constructor is private.
 */
package unnamed;

/**
 * Marks a public constructor apart from a private one of the same class; only null is passed.
 */
public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
