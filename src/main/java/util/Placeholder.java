/*
 * Declares an empty final class with no members or behavior.
 */
package util;

public final class Placeholder {
}
