/**
 * Declares an empty top-level class containing an empty inner class.
 */
public class Guardian {
	class guard{
	}
}
