/**
 * Values read from the application descriptor by MyMidlet.readConfig.
 */
public class ConfigValue {

    public static String AppVer, VenderName, AppNAme, SmId, OnOffPath, isOFi, Zid, innerID, WwwPath;
    public static int SmIdint;
}
