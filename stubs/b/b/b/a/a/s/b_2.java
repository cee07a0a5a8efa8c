package b.b.b.a.a.s;

import b.b.b.a.e.a.gd;

/**
 * Stand-in for the ad SDK's second listener interface. Nothing here calls these callbacks, as no
 * ad network is reached.
 */
public interface b_2 {
    void a(gd errorCode);

    void C();

    void j();

    void k();

    void u();

    void v();

    void z();
}
