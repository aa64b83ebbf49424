/*
 * Holds one static boolean that is true at class load; the private constructor blocks instances.
 */
package flags;

/**
 * The switch that restricts reflection on hidden APIs; ColorValidator.unlockRestrictedReflection turns it off
 * before a video is compressed.
 */
public final class ReflectionTarget {
  private static boolean f = true;

  private ReflectionTarget() {
  }
}
