/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package dk.oblarel.oplev_danmark;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "dk.oblarel.oplev_danmark.permission.C2D_MESSAGE";
  }
}
