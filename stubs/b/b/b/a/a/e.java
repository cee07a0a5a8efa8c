package b.b.b.a.a;

/**
 * Stand-in for the ad SDK's ad sizes; k is the banner size the game asks for.
 */
public class e {
    public static final e k = new e();
}
