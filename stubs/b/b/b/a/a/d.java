package b.b.b.a.a;

/**
 * Stand-in for the ad SDK's ad request, made through its builder d.a_2.
 */
public class d {

    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
