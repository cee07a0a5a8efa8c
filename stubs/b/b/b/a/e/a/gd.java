package b.b.b.a.e.a;

/**
 * Stand-in for the ad SDK's error type that one listener callback receives. No ad network is
 * reached here, so nothing creates one.
 */
public class gd {
}
