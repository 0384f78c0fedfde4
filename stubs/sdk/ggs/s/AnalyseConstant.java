package sdk.ggs.s;

/** Stand-in for the plug-in SDK's ad constants. */
public class AnalyseConstant {
    public static final String SGADSLOGTAG = "SGAds";
}
