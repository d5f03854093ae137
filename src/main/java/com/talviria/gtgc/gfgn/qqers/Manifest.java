/*
 * Holds the app's custom permission names as string constants, so code can refer to them without
 * repeating the literals. Each name begins with this package name, which keeps it in the app's own
 * namespace.
 */
package com.talviria.gtgc.gfgn.qqers;

public final class Manifest {
  /**
   * These are compile-time String constants, so referencing code inlines the literal values.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.talviria.gtgc.gfgn.qqers.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.talviria.gtgc.gfgn.qqers.permission.MIPUSH_RECEIVE";

    public static final String MESSAGE = "com.talviria.gtgc.gfgn.qqers.push.permission.MESSAGE";

    public static final String TT_PANGOLIN = "com.talviria.gtgc.gfgn.qqers.openadsdk.permission.TT_PANGOLIN";

    public static final String PROCESS_PUSH_MSG = "com.talviria.gtgc.gfgn.qqers.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.talviria.gtgc.gfgn.qqers.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER =
      "com.talviria.gtgc.gfgn.qqers.permission.PUSH_WRITE_PROVIDER";
  }
}
