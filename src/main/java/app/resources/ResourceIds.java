/*
 * Declares int constants, grouped in the nested StringIds class, that name string resource ids
 * keyed by upper- and lower-case letters. Nothing is computed at runtime. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and changing a
 * value means recompiling those classes.
 */
package app.resources;

/**
 * Acts only as a namespace, so callers write ResourceIds.StringIds followed by the field name.
 */
public final class ResourceIds {
  // Raw string resource ids
  public static final class StringIds {

    /**
     * Upper ids A through S are consecutive: stringIdUpperA is 2131886373 and stringIdUpperS is
     * 2131886391, 18 above it.
     */
    public static final int stringIdUpperA = 2131886373;
    public static final int stringIdUpperB = 2131886374;
    public static final int stringIdUpperC = 2131886375;
    public static final int stringIdUpperD = 2131886376;
    public static final int stringIdUpperE = 2131886377;
    public static final int stringIdUpperF = 2131886378;
    public static final int stringIdUpperG = 2131886379;
    public static final int stringIdUpperH = 2131886380;
    public static final int stringIdUpperI = 2131886381;
    public static final int stringIdUpperJ = 2131886382;
    public static final int stringIdUpperK = 2131886383;
    public static final int stringIdUpperL = 2131886384;
    public static final int stringIdUpperM = 2131886385;
    public static final int stringIdUpperN = 2131886386;
    public static final int stringIdUpperO = 2131886387;
    public static final int stringIdUpperP = 2131886388;
    public static final int stringIdUpperQ = 2131886389;
    public static final int stringIdUpperR = 2131886390;
    public static final int stringIdUpperS = 2131886391;
    /**
     * The sequence jumps here: T is 2131886420, 29 above S rather than 1, so no upper id can be
     * derived by adding a letter's offset to stringIdUpperA.
     */
    public static final int stringIdUpperT = 2131886420;
    public static final int stringIdUpperU = 2131886421;
    public static final int stringIdUpperV = 2131886422;
    public static final int stringIdUpperW = 2131886423;
    public static final int stringIdUpperX = 2131886424;
    public static final int stringIdUpperY = 2131886425;

    /**
     * The lower ids lie just below the upper ones: stringIdLowerZ, 2131886372, is one less than
     * stringIdUpperA.
     */
    public static final int stringIdLowerA = 2131886346;
    public static final int stringIdLowerB = 2131886347;
    public static final int stringIdLowerC = 2131886348;
    public static final int stringIdLowerD = 2131886349;
    public static final int stringIdLowerE = 2131886350;
    public static final int stringIdLowerF = 2131886351;
    public static final int stringIdLowerG = 2131886352;
    public static final int stringIdLowerH = 2131886353;
    public static final int stringIdLowerI = 2131886354;
    public static final int stringIdLowerJ = 2131886355;
    public static final int stringIdLowerK = 2131886356;
    /**
     * K is 2131886356 but L is 2131886358, so from L onward each lower id is stringIdLowerA plus
     * the letter's index plus one; for Z, at index 25, that gives 2131886346 + 26 = 2131886372.
     */
    public static final int stringIdLowerL = 2131886358;
    public static final int stringIdLowerM = 2131886359;
    public static final int stringIdLowerN = 2131886360;
    public static final int stringIdLowerO = 2131886361;
    public static final int stringIdLowerP = 2131886362;
    public static final int stringIdLowerQ = 2131886363;
    public static final int stringIdLowerR = 2131886364;
    public static final int stringIdLowerS = 2131886365;
    public static final int stringIdLowerT = 2131886366;
    public static final int stringIdLowerU = 2131886367;
    public static final int stringIdLowerV = 2131886368;
    public static final int stringIdLowerW = 2131886369;
    public static final int stringIdLowerX = 2131886370;
    public static final int stringIdLowerY = 2131886371;
    public static final int stringIdLowerZ = 2131886372;
  }

}
