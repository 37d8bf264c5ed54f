// Stand-in for the native makeup engine's JdArMakeup (core engine), written for this app: no
// native library can be loaded here. It takes the same static calls as the full engine's
// stand-in, com.jd.jdfacetracker.JdArMakeup, and records them in the same lists.
package com.jd.jdfacetrackercore;

public class JdArMakeup extends com.jd.jdfacetracker.JdArMakeup {
}
