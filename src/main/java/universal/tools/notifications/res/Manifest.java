/*
 * Exposes one permission name as a string constant inside a nested permission class.
 */
package universal.tools.notifications.res;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.atelierin8.febus.permission.C2D_MESSAGE";
	}
}
